package com.android.drinkplus.common.infra;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>TaskManagerRegistry class.</p>
 * 
 */
public class TaskManagerRegistry {
    /**
     * Weak references let a manager be collected without unregistering; cleared entries are pruned
     * during cancelAll and idle.
     */
    private static List<WeakReference<TaskManager>> managers = new ArrayList<WeakReference<TaskManager>>();

    /**
     * <p>register.</p>
     * 
     * @param manager a {@link com.android.drinkplus.common.infra.TaskManager} object.
     */
    public static void register(TaskManager manager) {
        synchronized (managers) {
            managers.add(new WeakReference<TaskManager>(manager));
        }
    }

    /**
     * <p>waitAll.</p>
     * 
     * @param context a {@link android.content.Context} object.
     * @param done a {@link java.lang.Runnable} object.
     * @param max a int.
     * @param interval a int.
     */
    public static void waitAll(final Context context, final Runnable done, final int max, final int interval) {
        // Shuts every live manager down; they stay listed so polling waits for their tasks.
        cancelAll(false);
        Handlers.sharedHandler(context).postDelayed(new Runnable() {
            int count = 0;

            @Override
            public void run() {
                // Polls every interval ms until idle or max extra checks; with max 3, done runs
                // after at most 4 checks, even if tasks remain.
                if (!idle() && (count++) < max) {
                    Handlers.sharedHandler(context).postDelayed(this, interval);
                } else {
                    done.run();
                }
            }
        }, interval);
    }

    private static void cancelAll(boolean clear) {
        synchronized (managers) {
            for (int i = 0; i < managers.size(); i++) {
                TaskManager mgr = managers.get(i).get();
                if (mgr != null) {
                    mgr.shutdown();
                } else {
                    // Decrementing i keeps the loop on the element that slid into the removed
                    // slot.
                    managers.remove(i--);
                }
            }
            if (clear) {
                managers.clear();
            }
        }
    }

    /**
     * True when no live manager reports a positive count; an empty list counts as idle.
     */
    private static boolean idle() {
        synchronized (managers) {
            for (int i = 0; i < managers.size(); i++) {
                TaskManager mgr = managers.get(i).get();
                if (mgr != null) {
                    if (mgr.count() > 0) {
                        return false;
                    }
                } else {
                    managers.remove(i--);
                }
            }
        }
        return true;
    }
}
