package utils

import android.app.Activity

/**
 * Keeps the activities that are alive, in the order they were created (BaseActivity registers
 * each one in onCreate and removes it in onDestroy).
 */
object ActivityTracker {
    private val list = ArrayList<Activity>()

    /**
     * Exposes the live list, not a copy, so later register and unregister calls show through.
     */
    val activities: List<Activity>
        get() = list

    fun register(activity: Activity) {
        // Registering an activity already present has no effect, so the order of first creation is
        // kept.
        if (!list.contains(activity)) list.add(activity)
    }

    fun unregister(activity: Activity) {
        list.remove(activity)
    }
}
