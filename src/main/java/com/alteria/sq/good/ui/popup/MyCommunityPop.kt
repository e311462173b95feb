/*
 * Lists the signed-in user's bound communities and reports a chosen one through a single switch
 * listener. The list comes from an encrypted POST request whose result is cached per user, and it
 * reaches the adapter only while the popup is showing. Item clicks are throttled per view and then
 * branch on isOnlyShowNoQz. In that mode, communities with isCommunityAdmin == 1 are refused with
 * a notice. Otherwise, choosing a different community must be confirmed in a second popup before
 * the listener is called.
 */
package com.alteria.sq.good.ui.popup

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.alteria.sq.good.R
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.good.databinding.CommPopMyCommunityBinding
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.ui.adapter.MyCommunityPopAdapter
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.abs
import rxhttp.RxHttp
import rxhttp.wrapper.cahce.CacheMode

/**
 * 我的小区
 */
class MyCommunityPop(
    context: Context,
    val isOnlyShowNoQz: Boolean = false
) : HiBasePopup<CommPopMyCommunityBinding>(context) {
    private var mAdapter: MyCommunityPopAdapter? = null
    /**
     * Only one listener is kept; setting another replaces it.
     */
    private var mListener: OnSwitchCommunityListener? = null

    override fun createViewBinding(rootView: View): CommPopMyCommunityBinding {
        return CommPopMyCommunityBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int = R.layout.comm_pop_my_community

    override fun initPopConfig() {
        setBlurBackgroundEnable(false)
    }

    override fun initPopView() {
        mAdapter = MyCommunityPopAdapter()
        mBinding.commRvCommunity.adapter = mAdapter
        mAdapter?.run {
            // Ignore repeated item clicks within 1200 ms
            setOnItemClickListener { _, view, position ->
                val now = SystemClock.elapsedRealtime()
                // A click is accepted when more than 1200 ms have passed since the time stored on
                // this item view. For example, with a stored time of 5000, now 6300 gives 1300 and
                // passes, while now 5800 gives 800 and is dropped. A Checkable receiver bypasses
                // the throttle.
                if (abs(now - view.getLastItemClickTime()) > 1200 || this is Checkable) {
                    // The time is stored only for accepted clicks, so ignored taps do not extend
                    // the wait.
                    view.setLastItemClickTime(now)
                    val bean = mAdapter?.getItem(position)
                    if (null != bean) {
                        if (isOnlyShowNoQz) {
                            // Communities flagged with isCommunityAdmin == 1 cannot be picked in
                            // this mode; the notice has only an OK button with a no-op listener,
                            // and this popup stays open.
                            if (bean.isCommunityAdmin == 1) {
                                HiTipsPop(this@MyCommunityPop.context)
                                    .setTitle()
                                    .setMessage(getString(R.string.comm__community_has_qz_msg))
                                    .hideCancelBtn()
                                    .setOkBtnText(getString(R.string.comm_i_known))
                                    .setOnOkClickListener {}
                                    .showPopupWindow()
                            } else {
                                // An eligible community is reported straight away, without
                                // confirmation, and the list closes.
                                mListener?.onSwitchCommunity(bean.communityId, bean.communityName)
                                dismiss()
                            }
                        } else {
                            // Compares against the stored current community id; picking the
                            // current one just closes the list.
                            if (bean.communityId != SpUserMgr.getInstance().getCommunityId()) {
                                HiTipsPop(this@MyCommunityPop.context)
                                    .setTitle()
                                    .setMessage(
                                        getString(
                                            R.string.comm_switch_community_msg,
                                            bean.communityName
                                        )
                                    )
                                    .setOnOkClickListener {
                                        // The switch is reported only if the user confirms, and
                                        // this list popup is not dismissed on this path.
                                        mListener?.onSwitchCommunity(
                                            bean.communityId,
                                            bean.communityName
                                        )
                                    }
                                    .showPopupWindow()
                            } else {
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initPopData() {
        // Passing false makes this load go to the network and refresh the cache.
        loadMyCommunityList(false)
    }

    /**
     * With the default true, this user's cached list is read first and the network is used only if
     * that read fails; with false, the network is queried and a successful response overwrites the
     * cache.
     */
    fun loadMyCommunityList(isFromCache: Boolean = true) {
        // The key combines the user id and the endpoint, so each user has a separate cached list.
        val cacheKey = SpUserMgr.getInstance().getUserId() + "_" + UrlContract.User.BINDING_COMMUNITY_LIST
        val cacheMode =
            if (isFromCache) CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK else CacheMode.NETWORK_SUCCESS_WRITE_CACHE
        RxHttp.postEncryptJson(UrlContract.User.BINDING_COMMUNITY_LIST)
            .setCacheMode(cacheMode)
            .setCacheKey(cacheKey)
            .asResultResponseList(CommunityBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OnHttpObserver<List<CommunityBean>?>() {

                override fun onSubscribe(d: Disposable) {
                    mBinding.commPbLoading.post {
                        mBinding.commPbLoading.visibility = View.VISIBLE
                    }
                }

                override fun onComplete() {
                    mBinding.commPbLoading.post {
                        mBinding.commPbLoading.visibility = View.GONE
                    }
                }

                // A null result is ignored, and the list is left as it was.
                override fun onSuccess(result: List<CommunityBean>?) {
                    result?.let {
                        mBinding.commRvCommunity.post {
                            // Skips the update if the popup was closed before the response
                            // arrived.
                            if (isShowing) {
                                mAdapter?.setList(it)
                            }
                        }
                    }
                }
            }
            )
    }

    /**
     * Rebinds the items the adapter already holds; it does not fetch again.
     */
    fun refreshCommunityList() {
        mAdapter?.notifyDataSetChanged()
    }

    fun setonSwitchCommunityListener(listener: OnSwitchCommunityListener): MyCommunityPop {
        mListener = listener
        return this
    }

    /**
     * Being a fun interface, it can be passed as a Kotlin lambda.
     */
    fun interface OnSwitchCommunityListener {
        /**
         * 切换小区回调
         */
        fun onSwitchCommunity(communityId: String, communityName: String)
    }
}
