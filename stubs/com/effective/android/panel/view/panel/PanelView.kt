// Stand-in for PanelSwitchHelper's PanelView (com.effective.android.panel.view.panel, not served by any
// registry), written from the project's calls (SessionFragment, ChatFragmentSessionBinding): one panel
// (e.g. the emoji or the "more" panel) that inflates app:panel_layout into itself and is opened by the
// view whose id is app:panel_trigger.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.effective.android.panel.view.referenceAttr

class PanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Id of the view that opens this panel (app:panel_trigger), 0 if none. */
    val triggerViewId: Int = attrs.referenceAttr("panel_trigger")

    init {
        val layoutId = attrs.referenceAttr("panel_layout")
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true)
        }
        visibility = GONE
    }
}
