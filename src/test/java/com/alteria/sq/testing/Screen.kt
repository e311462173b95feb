package com.alteria.sq.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** What a person sees: the texts of the visible views of an activity and of the dialogs it shows. */
object Screen {

    fun texts(activity: Activity): List<String> {
        val roots = mutableListOf(activity.window.decorView)
        if (activity is FragmentActivity)
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNullTo(roots) { it.dialog?.window?.decorView }
        return roots.flatMap { texts(it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Prints the screen, for the README's start command. */
    fun print(activity: Activity) {
        println("---- ${activity.javaClass.simpleName} ----")
        texts(activity).forEach { println(it) }
    }
}
