/*
 * Shows a bottom-anchored share sheet whose list currently holds one WeChat entry; tapping it
 * builds a mini-program card and hands it to Umeng's ShareAction. HiBasePopup gets its layout id
 * and binding from this class, and initPopView wires the cancel button, the list and a debounced
 * click handler. The share result comes back through mUMShareListener, which shows a toast and
 * closes the sheet only on success.
 */
package com.alteria.sq.good.ui.popup

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import com.alteria.sq.good.R
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.bean.ShareBean
import com.alteria.sq.good.databinding.CommPopShareBinding
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.ui.adapter.ShareAdapter
import com.alteria.sq.good.utils.HiToast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import kotlin.math.abs

/**
 * 分享 Pop
 */
class SharePop(context: Context) : HiBasePopup<CommPopShareBinding>(context) {


    override fun createViewBinding(rootView: View) = CommPopShareBinding.bind(rootView)

    override fun setLayoutResId() = R.layout.comm_pop_share

    override fun initPopView() {
        setPopupGravity(Gravity.BOTTOM)
        mBinding.commTvCancel.setOnClickListener { dismiss() }
        val shareBeanList = ArrayList<ShareBean>().apply {
            add(ShareBean(1, R.mipmap.comm_ic_share_wx, R.string.comm_share_wx))
        }
        val adapter = ShareAdapter(shareBeanList)
        mBinding.commRvShare.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            /*防止快速点击*/
            val currentTimes = SystemClock.elapsedRealtime()
            // Drops a click that comes within 1200 ms of the last accepted click on the same item
            // view, unless the adapter is Checkable. For example, clicks at 5000 and 5800 ms are
            // 800 ms apart, so the second is ignored.
            if (abs(currentTimes - view.getLastItemClickTime()) <= 1200 && adapter !is Checkable) {
                return@setOnItemClickListener
            }
            // The time is stored only for accepted clicks, so the 1200 ms window counts from the
            // last click that actually ran.
            view.setLastItemClickTime(currentTimes)
            // Type 1 shares to a WeChat chat and type 2 to WeChat Moments; any other type does
            // nothing.
            when (adapter.getItem(position).type) {
                1 -> shareWx(SHARE_MEDIA.WEIXIN)
                2 -> shareWx(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        }
    }

    fun shareWx(platform: SHARE_MEDIA) {
        val min = UMMin("https://www.app.example/")
        min.setThumb(UMImage(context, R.mipmap.comm_share_xcx_cover)) //小程序消息封面图片
        min.setTitle("慧享生活，惠购同城 —— 示例平台") //小程序消息title
        min.setDescription("回享生活，惠购同城") //小程序消息描述
        min.setPath("pages/dynamic/dynamic") //小程序页面路径
        min.setUserName("YOUR_MINI_PROGRAM_ID")
        ShareAction(context).withMedia(min).setPlatform(platform).setCallback(mUMShareListener).share()
    }

    private val mUMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        // Only success dismisses the sheet; error and cancel leave it open so the user can try
        // again.
        override fun onResult(platform: SHARE_MEDIA) {
            HiToast.success(context, "分享成功！")
            dismiss()
        }
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            HiToast.error(context, "分享出错！")
        }
        override fun onCancel(platform: SHARE_MEDIA) {
            HiToast.success(context, "取消分享")
        }
    }

}
