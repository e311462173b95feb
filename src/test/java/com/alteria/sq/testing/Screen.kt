package com.alteria.sq.testing

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** What a person sees: the texts of the visible views of an activity and of the dialogs it shows. */
object Screen {

    fun texts(activity: Activity): List<String> {
        val roots = mutableListOf(activity.window.decorView)
        if (activity is FragmentActivity)
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNullTo(roots) { it.dialog?.window?.decorView }
        return roots.flatMap { Windows.texts(it) }
    }

    /** Prints the screen, for the README's start command. */
    fun print(activity: Activity) {
        println("---- ${activity.javaClass.simpleName} ----")
        texts(activity).forEach { println(it) }
    }
}
