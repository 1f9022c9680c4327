package com.android.drinkplus.common.infra;

import java.util.Collection;

/**
 * 任务注册interface
 * 
 */
public interface TaskRegistry {
    /**
     * 返回被注册的任务数目
     * 
     */
    int count();

    /**
     * 注册一个任务
     * 
     * @param task a {@link com.android.drinkplus.common.infra.Task} object.
     * @see #count()
     * @see #registered(Task)
     * @return a {@link com.android.drinkplus.common.infra.Task} object.
     */
    Task register(Task task);

    /**
     * 去注册一个已经注册的任务
     * 
     * @param task a {@link com.android.drinkplus.common.infra.Task} object.
     * @see #count()
     * @see #registered(Task)
     * @return a {@link com.android.drinkplus.common.infra.Task} object.
     */
    Task unregister(Task task);

    /**
     * 询问一个任务是否已经注册.
     * 
     * @param task a {@link com.android.drinkplus.common.infra.Task} object.
     * @see #count()
     * @return a boolean.
     */
    boolean registered(Task task);

    /**
     * 根据名称返回一个任务
     * 
     * @param taskName a {@link java.lang.String} object.
     * @return a {@link com.android.drinkplus.common.infra.Task} object.
     */
    Task query(String taskName);

    /**
     * 返回全部被注册的任务的集合
     * 
     * @see #count()
     * @return a {@link java.util.Collection} object.
     */
    Collection<Task> queryAll();
}
