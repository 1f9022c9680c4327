/*
 * Runs a task on an executor chosen per task, then passes the boolean returned by Task.schedule()
 * to an optional callback. Background tasks use the executor a subclass returns from getTaskHost;
 * other tasks, or a null host, use TaskExecutor.IMMEDIATE_EXECUTOR.
 */
package com.android.drinkplus.common.infra;

import java.util.concurrent.Executor;

public abstract class AbstractTaskWorker {
    private ExecuteCallback executeCallback;

    public void setExecuteCallback(ExecuteCallback executeCallback) {
        this.executeCallback = executeCallback;
    }

    public void execute(final Task task) {
        getExecutor(task).execute(getRunnable(task));
    }

    private final Executor getExecutor(Task task) {
        final Executor exe = (task.info.background) ? getTaskHost(task) : null;

        return exe != null ? exe : TaskExecutor.IMMEDIATE_EXECUTOR;
    }

    private final Runnable getRunnable(final Task task) {
        return new Runnable() {
            @Override
            public void run() {
                // The callback field is read when the runnable runs, not when it was built.
                final boolean unschedule = task.schedule();
                if (executeCallback != null) {
                    executeCallback.onExecuted(task, unschedule);
                }
            }
        };
    }

    protected abstract Executor getTaskHost(Task task);

    public interface ExecuteCallback {
        void onExecuted(Task task, boolean unschedule);
    }
}
