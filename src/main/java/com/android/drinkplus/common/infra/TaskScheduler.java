package com.android.drinkplus.common.infra;

/**
 * 任务调度interface
 * 
 */
public interface TaskScheduler {
    /**
     * 获取调度的任务数.
     * 
     */
    int count();

    /**
     * 调度一个任务,并启动.
     * <ul>
     * <li>{@link Task#prepareTask()} 是第一个被调用</li>
     * <li>任务的实例不能重复调用</li>
     * <li>被调度的任务最终会调用 {@link Task#finishTask()}</li>
     * </ul>
     * 
     * @param background 表明是否在后台执行任务
     * @param taskName 任务名称
     * @param task 任务实例
     * @param args 任务的参数
     * @return a {@link com.android.drinkplus.common.infra.Task} object.
     */

    Task schedule(boolean background, String taskName, Task task, Object... args);

    /**
     * 重复调度一个任务
     * 
     * @param task 任务对象
     */
    void reschedule(Task task);

    /**
     * 取消调度一个任务
     * 
     * @param task a {@link com.android.drinkplus.common.infra.Task} object.
     * @see #reschedule(Task)
     */
    void unschedule(Task task);

    /**
     * 取消所有调度的任务
     * 
     * @see #unschedule(Task)
     */
    void cancelAll();

    /**
     * 返回被调度的任务的实例.
     * 
     * @param taskName a {@link java.lang.String} object.
     * @return a {@link com.android.drinkplus.common.infra.Task} object.
     */
    Task scheduled(String taskName);
}
