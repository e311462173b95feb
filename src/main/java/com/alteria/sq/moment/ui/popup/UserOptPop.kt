/*
 * Bottom action sheet with delete-friend and report buttons. Each setter takes a click listener,
 * forwards the click to it, dismisses the sheet and returns this for chaining.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.moment.R
import com.alteria.sq.moment.databinding.MomentPopUserOptBinding

class UserOptPop(context: Context) : HiBasePopup<MomentPopUserOptBinding>(context) {

    override fun setLayoutResId(): Int {
        return R.layout.moment_pop_user_opt
    }


    /**
     * The handler is installed only when isDeleteFriend is true. False hides the button and leaves
     * any earlier handler in place.
     */
    fun setCanDeleteFriend(isDeleteFriend:Boolean,listener:View.OnClickListener):UserOptPop{
        with(getMBinding().btnDeleteFriend){
            if (isDeleteFriend){
                visibility = View.VISIBLE
                setOnClickListener {
                    listener.onClick(it);
                    dismiss();
                }
            }else{
                visibility = View.GONE;
            }
        }
        return this;
    }

    fun setReport(listener:View.OnClickListener):UserOptPop{
        getMBinding().btnReport.setOnClickListener {
            listener.onClick(it);
            dismiss();
        }
        return this;
    }


    /**
     * Gravity is set here rather than in initPopConfig.
     */
    override fun initPopView() {
        setPopupGravity(Gravity.BOTTOM);
    }

    override fun createViewBinding(rootView: View): MomentPopUserOptBinding {
        return MomentPopUserOptBinding.bind(rootView);
    }
}
