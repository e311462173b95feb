/*
 * Implements View.OnTouchListener with a single onTouch override.
 */
package com.alteria.sq.chat.ui.widget

import android.view.MotionEvent
import android.view.View

class RecyclerViewOnTouchListener : View.OnTouchListener{

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }
}
