/*
 * Keeps one process-wide stack of activities, created lazily under a lock. Callers pair
 * addActivity with removeActivity so currentActivity returns the newest entry still present.
 */
package com.alteria.sq.good.manager

import android.app.Activity

import java.util.Stack

/**
 * 说明 Activity管理器
 */

class ActivityManager {
    companion object {
        val INSTANCE: ActivityManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ActivityManager() }
    }

    private var mActivityStack = Stack<Activity>()

    /**
     * 添加页面
     */
    fun addActivity(activity: Activity) {
        mActivityStack.add(activity)
    }

    /**
     * 移除指定页面
     */
    fun removeActivity(activity: Activity) {
        mActivityStack.remove(activity)
    }

    /**
     * 当前页面 (the last one added and not yet removed)
     */
    fun currentActivity(): Activity? = mActivityStack.lastOrNull()

    /**
     * 关闭所有页面
     */
    fun finishAllActivity() {
        // finish() does not take entries off the stack; they stay until removeActivity is called
        // for each.
        mActivityStack.forEach { activity -> activity.finish() }
    }
}
