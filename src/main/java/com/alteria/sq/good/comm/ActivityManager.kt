/*
 * Keeps one process-wide stack of activities so all can be finished at once; callers add and
 * remove each activity themselves.
 */
package com.alteria.sq.good.comm

import android.app.Activity
import java.util.Stack

class ActivityManager {

    //Activity堆栈管理
    private val mActivityStack : Stack<Activity> = Stack()

    //保存activity
    fun addActivity(activity: Activity){
        mActivityStack.add(activity)
    }

    //移除activity
    fun removeActivity(activity: Activity){
        mActivityStack.remove(activity)
    }

    //关闭所有activity
    fun finishAllActivity(){
        mActivityStack.forEach {
            // finish() leaves entries in the stack until removeActivity is called for each.
            it.finish()
        }
    }

    companion object{
        /**
         * Built on first access under a lock, so one instance exists.
         */
        val INSTANCE:ActivityManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            ActivityManager()
        }
    }

}
