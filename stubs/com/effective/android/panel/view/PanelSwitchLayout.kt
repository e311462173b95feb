// Stand-in for PanelSwitchHelper's PanelSwitchLayout (com.effective.android.panel.view, not served by
// any registry), written from the project's calls (ChatFragmentSessionBinding root, PanelSwitchHelper):
// lays out its content (e.g. a LinearContentContainer) above a PanelContainer and switches between
// nothing, the soft keyboard and one of the PanelViews. The content is shrunk by the open panel, or,
// with content scroll outside enabled, keeps its height and is pushed up.
package com.effective.android.panel.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.content.LinearContentContainer
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var helper: PanelSwitchHelper? = null
    private var editView: View? = null
    private var panelContainer: PanelContainer? = null
    private var shownPanel: PanelView? = null
    private var keyboardShowing = false
    /**
     * The height is kept only in memory, so after a restart the panel opens at its layout height
     * until the keyboard has been seen again; the library stores the keyboard height between runs.
     */
    private var keyboardHeight = 0
    private var panelHeight = 0

    /** NONE, KEYBOARD or PANEL. */
    internal var state = STATE_NONE
        private set

    internal var contentScrollOutsideEnable = false
        set(value) {
            field = value
            requestLayout()
        }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboard() }

    override fun onFinishInflate() {
        super.onFinishInflate()
        panelContainer = (0 until childCount).map { getChildAt(it) }.filterIsInstance<PanelContainer>().firstOrNull()
        panelContainer?.visibility = GONE
    }

    /** Connects the triggers and the input view to the helper that reports the changes. */
    internal fun bind(helper: PanelSwitchHelper) {
        this.helper = helper
        panelContainer?.panels?.forEach { panel ->
            if (panel.triggerViewId != 0) {
                findViewById<View>(panel.triggerViewId)?.setOnClickListener { v ->
                    helper.notifyClickBefore(v)
                    if (state == STATE_PANEL && shownPanel == panel) toKeyboard() else showPanel(panel)
                }
            }
        }
        val editId = (0 until childCount).map { getChildAt(it) }
            .filterIsInstance<LinearContentContainer>().firstOrNull()?.editViewId ?: 0
        editView = if (editId != 0) findViewById(editId) else null
        editView?.setOnClickListener { v ->
            helper.notifyClickBefore(v)
            if (state != STATE_KEYBOARD) toKeyboard()
        }
    }

    private fun log(message: String) {
        if (helper?.logTrack == true) Log.d("PanelSwitchHelper", message)
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow((editView ?: this).windowToken, 0)
    }

    /** Opens the given panel in place of the keyboard. */
    internal fun showPanel(panel: PanelView) {
        hideKeyboard()
        panelContainer?.panels?.forEach { it.visibility = if (it == panel) VISIBLE else GONE }
        panelContainer?.visibility = VISIBLE
        shownPanel = panel
        state = STATE_PANEL
        log("panel ${panel.id}")
        // The switch happens at once, with no animation of the content or the panel, unlike the
        // library, which animates these changes.
        requestLayout()
        helper?.notifyPanel(panel)
    }

    /** Closes any panel and brings up the keyboard for the input view. */
    internal fun toKeyboard() {
        closePanel()
        state = STATE_KEYBOARD
        editView?.let { edit ->
            edit.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        }
        log("keyboard")
        helper?.notifyKeyboard()
    }

    /** Closes the keyboard and any panel. */
    internal fun toNone() {
        hideKeyboard()
        closePanel()
        state = STATE_NONE
        log("none")
        helper?.notifyNone()
    }

    private fun closePanel() {
        shownPanel?.visibility = GONE
        shownPanel = null
        panelContainer?.visibility = GONE
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    // Reads the keyboard (IME) from the window insets and reports changes.
    private fun checkKeyboard() {
        val insets = ViewCompat.getRootWindowInsets(this) ?: return
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val height = if (visible) {
            (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom).coerceAtLeast(0)
        } else 0
        if (visible == keyboardShowing && (!visible || height == keyboardHeight)) return
        keyboardShowing = visible
        if (visible && height > 0) keyboardHeight = height
        log("keyboard visible=$visible height=$height")
        helper?.notifyKeyboardChange(visible, height)
        if (visible && state != STATE_KEYBOARD) {
            closePanel()
            state = STATE_KEYBOARD
            helper?.notifyKeyboard()
        } else if (!visible && state == STATE_KEYBOARD) {
            state = STATE_NONE
            helper?.notifyNone()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val container = panelContainer
        panelHeight = 0
        if (container != null && container.visibility != GONE) {
            val heightSpec = if (keyboardHeight > 0) {
                MeasureSpec.makeMeasureSpec(keyboardHeight, MeasureSpec.EXACTLY)
            } else {
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), 0, container.layoutParams.height)
            }
            container.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec)
            panelHeight = container.measuredHeight
        }
        val contentHeight = if (contentScrollOutsideEnable) height else (height - panelHeight).coerceAtLeast(0)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child == container || child.visibility == GONE) continue
            child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        val contentTop = if (contentScrollOutsideEnable) -panelHeight else 0
        val container = panelContainer
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (child == container) {
                child.layout(0, height - panelHeight, width, height)
            } else {
                child.layout(0, contentTop, width, contentTop + child.measuredHeight)
            }
        }
    }

    internal companion object {
        const val STATE_NONE = 0
        const val STATE_KEYBOARD = 1
        const val STATE_PANEL = 2
    }
}

/** The resource id an attribute of this name refers to (e.g. app:panel_layout="@layout/x"), 0 if absent. */
internal fun AttributeSet?.referenceAttr(name: String): Int {
    if (this == null) return 0
    for (i in 0 until attributeCount) {
        if (getAttributeName(i) == name) return getAttributeResourceValue(i, 0)
    }
    return 0
}
