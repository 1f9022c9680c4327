package com.android.drinkplus.common.infra;

/**
 * <p>TaskObserver interface.</p>
 * 
 */
public interface TaskObserver {
    /**
     * 这个方法在任务完成时被调用.
     * 任务执行完成后, doAsyncWork()返回的值是数组的第一个元素
     * 
     * @param result
     * @param task {@link Task}
     */
    public void onTaskResult(Task task, Object[] result);

    /**
     * 这个方法调用 {@link Task#updateProgress(Object...)}.
     * 
     * @param progress
     * @param task {@link Task}
     */
    public void onTaskProgress(Task task, Object[] progress);
}
