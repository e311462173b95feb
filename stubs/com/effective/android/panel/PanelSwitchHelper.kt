// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served by any registry), written
// from the project's calls (SessionFragment): Builder(fragment) with keyboard-state, panel-change and
// view-click listeners, contentScrollOutsideEnable and logTrack; build() connects the fragment's
// PanelSwitchLayout. hookSystemBackByPanelSwitcher() closes an open keyboard or panel and says whether
// it did.
package com.effective.android.panel

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.effective.android.panel.view.PanelSwitchLayout

class PanelSwitchHelper private constructor(builder: Builder, private val layout: PanelSwitchLayout) {

    private val keyboardStateListeners = builder.keyboardStateListeners.toList()
    private val panelChangeListeners = builder.panelChangeListeners.toList()
    private val viewClickListeners = builder.viewClickListeners.toList()
    internal val logTrack = builder.logTrack

    init {
        layout.contentScrollOutsideEnable = builder.contentScrollOutside
        layout.bind(this)
    }

    /** Closes the keyboard or panel if one is open; true if something was closed. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (layout.state == PanelSwitchLayout.STATE_NONE) return false
        layout.toNone()
        return true
    }

    fun setContentScrollOutsideEnable(enable: Boolean) {
        layout.contentScrollOutsideEnable = enable
    }

    internal fun notifyKeyboardChange(visible: Boolean, height: Int) =
        keyboardStateListeners.forEach { it.keyboardChange?.invoke(visible, height) }

    internal fun notifyKeyboard() = panelChangeListeners.forEach { it.keyboard?.invoke() }

    internal fun notifyNone() = panelChangeListeners.forEach { it.none?.invoke() }

    internal fun notifyPanel(panel: View) = panelChangeListeners.forEach { it.panel?.invoke(panel) }

    internal fun notifyClickBefore(view: View) = viewClickListeners.forEach { it.clickBefore?.invoke(view) }

    class OnKeyboardStateListenerBuilder {
        internal var keyboardChange: ((visible: Boolean, height: Int) -> Unit)? = null
        fun onKeyboardChange(listener: (visible: Boolean, height: Int) -> Unit) {
            keyboardChange = listener
        }
    }

    class OnPanelChangeListenerBuilder {
        internal var keyboard: (() -> Unit)? = null
        internal var none: (() -> Unit)? = null
        internal var panel: ((View) -> Unit)? = null
        fun onKeyboard(listener: () -> Unit) {
            keyboard = listener
        }

        fun onNone(listener: () -> Unit) {
            none = listener
        }

        fun onPanel(listener: (panelView: View) -> Unit) {
            panel = listener
        }
    }

    class OnViewClickListenerBuilder {
        internal var clickBefore: ((View) -> Unit)? = null
        fun onClickBefore(listener: (view: View) -> Unit) {
            clickBefore = listener
        }
    }

    class Builder(private val fragment: Fragment) {
        internal val keyboardStateListeners = mutableListOf<OnKeyboardStateListenerBuilder>()
        internal val panelChangeListeners = mutableListOf<OnPanelChangeListenerBuilder>()
        internal val viewClickListeners = mutableListOf<OnViewClickListenerBuilder>()
        internal var contentScrollOutside = false
        internal var logTrack = false

        fun addKeyboardStateListener(block: (OnKeyboardStateListenerBuilder) -> Unit): Builder {
            keyboardStateListeners.add(OnKeyboardStateListenerBuilder().also(block))
            return this
        }

        fun addPanelChangeListener(block: (OnPanelChangeListenerBuilder) -> Unit): Builder {
            panelChangeListeners.add(OnPanelChangeListenerBuilder().also(block))
            return this
        }

        fun addViewClickListener(block: (OnViewClickListenerBuilder) -> Unit): Builder {
            viewClickListeners.add(OnViewClickListenerBuilder().also(block))
            return this
        }

        fun contentScrollOutsideEnable(enable: Boolean): Builder {
            contentScrollOutside = enable
            return this
        }

        fun logTrack(enable: Boolean): Builder {
            logTrack = enable
            return this
        }

        /** Needs the fragment's view, which must contain a PanelSwitchLayout. */
        fun build(): PanelSwitchHelper {
            val layout = findLayout(fragment.requireView())
                ?: throw IllegalStateException("no PanelSwitchLayout in the fragment's view")
            return PanelSwitchHelper(this, layout)
        }

        private fun findLayout(view: View): PanelSwitchLayout? {
            if (view is PanelSwitchLayout) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findLayout(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }
    }
}
