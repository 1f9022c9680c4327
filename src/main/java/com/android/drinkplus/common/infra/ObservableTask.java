package com.android.drinkplus.common.infra;

/**
 * <p>ObservableTask class.</p>
 * 
 */
public abstract class ObservableTask extends Task {
    /**
     * Each task owns its own observable, so observers registered on one task never see another's
     * results or progress.
     */
    private TaskObservable observable = new TaskObservable();

    /**
     * <p>registerObserver.</p>
     * 
     * @param observer a {@link com.android.drinkplus.common.infra.TaskObserver} object.
     */
    public void registerObserver(TaskObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * <p>unregisterObserver.</p>
     * 
     * @param observer a {@link com.android.drinkplus.common.infra.TaskObserver} object.
     */
    public void unregisterObserver(TaskObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * <p>notifyTaskResult.</p>
     * 
     * @param values an array of {@link java.lang.Object} objects.
     */
    protected final void notifyTaskResult(Object[] values) {
        // Passes this task as the source so a shared observer can tell which task reported.
        observable.onTaskResult(this, values);
    }

    /**
     * <p>notifyTaskProgress.</p>
     * 
     * @param params an array of {@link java.lang.Object} objects.
     */
    protected final void notifyTaskProgress(Object[] params) {
        observable.onTaskProgress(this, params);
    }
}
