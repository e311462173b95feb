// Stand-in for PanelSwitchHelper's LinearContentContainer (com.effective.android.panel.view.content,
// not served by any registry), written from the project's calls: the content part of a
// PanelSwitchLayout (a LinearLayout) that names its input view with app:edit_view; tapping that
// input switches from a panel back to the keyboard.
package com.effective.android.panel.view.content

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.effective.android.panel.view.referenceAttr

class LinearContentContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Id of the input view (app:edit_view), 0 if none. */
    val editViewId: Int = attrs.referenceAttr("edit_view")
}
