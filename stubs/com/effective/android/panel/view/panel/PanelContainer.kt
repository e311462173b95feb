// Stand-in for PanelSwitchHelper's PanelContainer (com.effective.android.panel.view.panel, not served by
// any registry), written from the project's calls: the area below the content that holds the PanelViews;
// PanelSwitchLayout shows it with one of them, at the keyboard's height once that is known (until then
// at its own layout height).
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PanelContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val panels: List<PanelView>
        get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<PanelView>()
}
