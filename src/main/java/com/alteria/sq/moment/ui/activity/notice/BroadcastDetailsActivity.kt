/*
 * Shows the details of one broadcast, fetched from the server by the id the screen was opened
 * with. initBundle stores that id in mBroadcastId, or warns and closes the screen when it is
 * missing. loadBroadcastDetails sends it as "radioId" in an encrypted JSON POST. A loading view is
 * shown on subscribe and hidden in onComplete. On success the observer fills the title, text and
 * date and hands each image key to the nine-grid view, whose items open a full-screen preview. On
 * failure or exception the error view is shown instead.
 */
package com.alteria.sq.moment.ui.activity.notice

import android.content.Context
import android.os.Bundle
import android.view.View
import cc.shinichi.library.ImagePreview
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ui.widget.ninegridview.NineGridView
import com.alteria.sq.good.ui.widget.ninegridview.NineGridViewAdapter
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.BroadcastDetailsBean
import com.alteria.sq.moment.databinding.MomentBroadcastDetailsBinding
import com.alteria.sq.moment.utils.DateUtils
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.makeramen.roundedimageview.RoundedImageView
import com.rxjava.rxlife.RxLife
import rxhttp.RxHttp

/**
 * 广播详情
 */
class BroadcastDetailsActivity : BaseActivity<MomentBroadcastDetailsBinding>() {

    /**
     * Looked up in initView; every later use goes through ?., so nothing is drawn into the grid
     * while it is null.
     */
    private var mGridImg: NineGridView<String>? = null
    /**
     * Stays empty unless initBundle finds a non-empty value under KEY_BROADCAST_ID; it is sent as
     * the "radioId" field of the request.
     */
    private var mBroadcastId: String = ""

    // 传入的广播id
    companion object {

        /**
         * Callers must put a non-empty String under this key, or the screen warns and finishes.
         */
        const val KEY_BROADCAST_ID = "id"
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_broadcast_details
    }

    override fun createViewBinding(rootView: View): MomentBroadcastDetailsBinding {
        return MomentBroadcastDetailsBinding.bind(rootView)
    }

    override fun initBundle(bundle: Bundle?) {
        // A null bundle, a missing key and an empty string all fall through to the warning and
        // finish below.
        if (bundle != null) {
            val param = bundle.getString(KEY_BROADCAST_ID)
            if (!param.isNullOrEmpty()) {
                // Reads the same key again with the current value as the default; since the check
                // above passed, this yields the same non-empty id.
                mBroadcastId = bundle.getString(KEY_BROADCAST_ID, mBroadcastId)
                return
            }
        }

        showBundleWaringMsg()
        finishActivity()
    }

    override fun initToolbar() {
        val title = getString(R.string.moment_community_broadcast)
        setPageTitle(title)
    }

    override fun initView() {
        mGridImg = findViewById(R.id.gridImg)
    }

    override fun initData() {
        loadBroadcastDetails()
    }

    /**
     * 加载广播详情
     */
    private fun loadBroadcastDetails() {
        // The response is parsed into BroadcastDetailsBean, and RxLife.toMain ties delivery to
        // this activity's lifecycle on the main thread.
        RxHttp.postEncryptJson(UrlContract.Moment.LOAD_BROADCAST_DETAILS)
            .add("radioId", mBroadcastId)
            .asResultResponse(BroadcastDetailsBean::class.java)
            .doOnSubscribe { showTransLoadingView() }
            .doFinally {}
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<BroadcastDetailsBean>() {
                override fun onSuccess(result: BroadcastDetailsBean?) {
                    hideErrorView()

                    // A null result clears the error view but leaves the text fields and the grid
                    // untouched.
                    result?.run {
                        mBinding.tvTitle.text = title
                        mBinding.tvText.text = content
                        mBinding.tvDate.text = DateUtils.timeDateStr(createTime)

                        // Holds only the key of each imgArray element, in order; the preview click
                        // below uses this list, not the one passed to onItemClick.
                        val imgList = ArrayList<String>()
                        imgArray?.let {
                            // When imgArray is null or empty, no adapter is set and no data is
                            // given to the grid.
                            if (it.isNotEmpty()) {
                                it.forEach { body ->
                                    imgList.add(body.key)
                                }

                                mGridImg?.adapter = object : NineGridViewAdapter<String>() {
                                    override fun loadingWayImg(
                                        context: Context,
                                        imageView: RoundedImageView,
                                        t: String
                                    ) {
                                        GlideLoad.instance.loadImage(context, t, imageView)
                                    }

                                    override fun onItemClick(
                                        context: Context,
                                        imageView: RoundedImageView,
                                        position: Int,
                                        list: MutableList<String>
                                    ) {
                                        // The tapped position becomes the start index, so tapping
                                        // the third image opens the preview at index 2 of imgList.
                                        ImagePreview.getInstance()
                                            .setContext(context)
                                            .setIndex(position)
                                            .setImageList(imgList)
                                            .start()
                                    }
                                }
                                // Runs after the adapter is set, so each key is loaded through
                                // GlideLoad.
                                mGridImg?.setData(imgList)
                            }
                        }
                    }
                }

                // Shows the error view and a toast built from the server's code and message.
                override fun onFailed(code: Int, msg: String) {
                    showErrorView()
                    showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showErrorView()
                }

                override fun onComplete() {
                    hideTransLoadingView()
                }
            })
    }
}
