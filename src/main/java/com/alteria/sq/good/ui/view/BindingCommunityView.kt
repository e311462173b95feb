/*
 * Inflates a fixed prompt layout into this LinearLayout and routes its button to the
 * community-binding screen through ARouter. Each of the four constructors calls initView, so the
 * content appears whether the view is built from XML or in code.
 */
package com.alteria.sq.good.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.R

/**
 * 社区绑定
 */
class BindingCommunityView : LinearLayout {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated layout as children of this view, which is
        // why findViewById below finds the button.
        inflate(context, R.layout.comm_view_binding_community, this)

        findViewById<AppCompatButton>(R.id.btnToBinding).setOnClickListener {
            // The route path must match a destination registered with ARouter.
            ARouter.getInstance().build("/user/bindingCommunity").navigation()
        }
    }
}
