/*
 * Shows a bottom-anchored action sheet for managing one user. Posting, commenting and adding
 * friends each have a prohibit button and an allow button, and there are also delete-friend,
 * report and cancel buttons. The caller chains the set* methods to reveal the button in each pair
 * that matches the user's current state, then registers a single listener. initPopView turns
 * clicks into listener calls, passing 1 for prohibit and 0 for allow, and each button dismisses
 * the sheet afterwards.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.moment.R
import com.alteria.sq.moment.databinding.MomentPopQzOptUserBinding

/**
 * 朋友圈用户操作
 */
class QzOptUserPop(context: Context) : HiBasePopup<MomentPopQzOptUserBinding>(context) {
    /**
     * Nullable; until setOnQzOptUserListener is called, the action buttons only dismiss the popup.
     */
    private var mListener:OnQzOptUserListener? = null;

    override fun setLayoutResId(): Int {
        return R.layout.moment_pop_qz_opt_user
    }

    fun setOnQzOptUserListener(listener:OnQzOptUserListener):QzOptUserPop{
        this.mListener = listener;
        return this;
    }

    /**
     * True means the user may post now, so the prohibit button is shown; false shows the allow
     * button. This only sets VISIBLE, so the other button keeps its current visibility.
     */
    fun setCanPosting(isCanPosting:Boolean):QzOptUserPop{
        if (isCanPosting){
            getMBinding().btnProhibitPosting.visibility = View.VISIBLE
        }else{
            getMBinding().btnCanPosting.visibility = View.VISIBLE
        }
        return this;
    }

    /**
     * Follows the same pattern as setCanPosting, for the comment pair.
     */
    fun setCanComment(isCanMoment:Boolean):QzOptUserPop{
        if (isCanMoment){
            getMBinding().btnProhibitComment.visibility = View.VISIBLE
        }else{
            getMBinding().btnCanComment.visibility = View.VISIBLE
        }
        return this;
    }

    fun setCanAddFriend(isAddFriend:Boolean):QzOptUserPop{
        if (isAddFriend){
            getMBinding().btnProhibitAddFriend.visibility = View.VISIBLE
        }else{
            getMBinding().btnCanAddFriend.visibility = View.VISIBLE;
        }
        return this;
    }

    /**
     * Unlike the other setters, this one sets both states explicitly and hides the button on
     * false.
     */
    fun setCanDeleteFriend(isDeleteFriend:Boolean):QzOptUserPop{
        if (isDeleteFriend){
            getMBinding().btnDeleteFriend.visibility = View.VISIBLE
        }else{
            getMBinding().btnDeleteFriend.visibility = View.GONE;
        }

        return this;
    }

    /**
     * The prohibit callbacks receive 1 to impose a prohibition and 0 to lift it, as wired in
     * initPopView.
     */
    interface OnQzOptUserListener{
        fun onProhibitPosting(type:Int);
        fun onProhibitComment(type:Int);
        fun onProhibitAddFriend(type:Int);
        fun onDeleteFriend();
        fun onReport();
    }


    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM);
    }

    override fun createViewBinding(rootView: View): MomentPopQzOptUserBinding {
        return  MomentPopQzOptUserBinding.bind(rootView);
    }

    override fun initPopView() {
        getMBinding().btnProhibitPosting.setOnClickListener{
            mListener?.onProhibitPosting(1);
            dismiss();
        };

        getMBinding().btnProhibitComment.setOnClickListener{
            mListener?.onProhibitComment(1);
            dismiss();
        };

        getMBinding().btnProhibitAddFriend.setOnClickListener{
            mListener?.onProhibitAddFriend(1);
            dismiss()
        };

        // Allow buttons reuse the prohibit callbacks with type 0; for example, btnCanPosting calls
        // onProhibitPosting(0).
        getMBinding().btnCanPosting.setOnClickListener {
            mListener?.onProhibitPosting(0);
            dismiss();
        }

        getMBinding().btnCanComment.setOnClickListener {
            mListener?.onProhibitComment(0);
            dismiss();
        }

        getMBinding().btnCanAddFriend.setOnClickListener {
            mListener?.onProhibitAddFriend(0);
            dismiss();
        }

        getMBinding().btnDeleteFriend.setOnClickListener {
            mListener?.onDeleteFriend();
            dismiss();
        }
        getMBinding().btnReport.setOnClickListener {
            mListener?.onReport();
            dismiss();
        }

        // Cancel closes the sheet without notifying the listener.
        getMBinding().btnCancel.setOnClickListener{
            dismiss();
        };

    }
}
