/*
 * Lists the user's master or apprentices, depending on a type passed in the arguments, and lets
 * each row open a chat. initBundle reads the type, initView sets up the adapter, chat-button
 * handling and refresh gestures, and initData makes the first request, which is lazy because of
 * useLazyLoad. The request sends only the type with no page, so every success replaces the whole
 * list through setList. One onComplete handler ends both refresh and load-more, because nothing
 * records which gesture started the request.
 */
package com.alteria.sq.user.ui.fragment.st

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alteria.sq.good.base.BaseFragment
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.StInfoBean
import com.alteria.sq.user.databinding.UserFragmentStShipBinding
import com.alteria.sq.user.ui.adapter.StShipAdapter
import com.rxjava.rxlife.RxLife
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import rxhttp.RxHttp

/**
 * 我的师门
 */
class StShipFragment : BaseFragment<UserFragmentStShipBinding>() {
    internal var mAdapter: StShipAdapter? = null
    /**
     * Read from the "type" argument; if there are no arguments or no such key, it stays 2. Only 1
     * selects the apprentice empty text; any other value gets the master text.
     */
    private var mType = 2 // 1：我的徒弟 2：我的师傅
    private var mPageIndex = 1

    override fun setLayoutResId(): Int {
        return R.layout.user_fragment_st_ship
    }

    override fun createViewBinding(rootView: View): UserFragmentStShipBinding {
        return UserFragmentStShipBinding.bind(rootView)
    }

    override fun initBundle(bundle: Bundle?) {
        // Passing mType as the default keeps 2 when the key is missing, and the elvis covers a
        // null bundle.
        mType = bundle?.getInt("type", mType) ?: mType
    }

    override fun useLazyLoad(): Boolean {
        return true
    }

    override fun initView() {
        mAdapter = StShipAdapter()
        mBinding.rvList.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(myContext)
                .color(UITools.getColor(R.color.line_F6F6F5))
                .sizeResId(R.dimen.line_6)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15).build()
        )
        mBinding.rvList.adapter = mAdapter
        mAdapter?.run {
            addChildClickViewIds(R.id.user_btnChat)
            val adapter: BaseQuickAdapter<*, *> = this
            // Ignore repeated clicks within 1200 ms
            setOnItemChildClickListener { _, view, position ->
                val currentTime = SystemClock.elapsedRealtime()
                // The last click time is stored per view. Example: the last click was at 5000 ms
                // and this one is at 5800, a gap of 800, so it is ignored; at 6300 the gap is
                // 1300, so it goes through and the time is stored. A Checkable adapter skips the
                // check.
                if ((kotlin.math.abs(currentTime - view.getLastItemClickTime()) > 1200) || adapter is Checkable) {
                    view.setLastItemClickTime(currentTime)
                    // getItem is guarded by a safe call; the tapped row's userId and nick open a
                    // single chat, with 3 as the last argument.
                    mAdapter?.getItem(position)?.run {
                        JumpToUtils.toSingleChat(
                            userId, nick, 3
                        )
                    }
                }
            }
        }
        mBinding.userRefreshLayout.run {
            setOnRefreshListener {
                mPageIndex = 1
                getStList()
            }
            setOnLoadMoreListener {
                // mPageIndex is increased here but is not sent by getStList, so load-more fetches
                // the same full list again.
                mPageIndex++
                getStList()
            }
        }
    }

    override fun initData() {
        getStList()
        HiLog.i("师徒类型   " + if (mType == 1) "我的徒弟" else "我的师傅")
    }

    /**
     *  加载师徒列表
     */
    private fun getStList() {
        // Posts encrypted JSON with only the type; results arrive on the main thread, bound to
        // this fragment's lifecycle through RxLife.
        RxHttp.postEncryptJson(UrlContract.User.LOAD_ST_LIST)
            .add("type", mType)
            .asResultResponseList(StInfoBean::class.java)
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<List<StInfoBean>>() {
                override fun onSuccess(result: List<StInfoBean>?) {
                    hideErrorView()
                    result?.run {
                        // An empty result sets the empty-view text for the current type and then
                        // sets the empty list, so old rows are removed and the placeholder shows.
                        if (isEmpty()) {
                            val text = if (mType == 1) {
                                getString(R.string.user_empty_text_apprentice)
                            } else {
                                getString(R.string.user_empty_text_master)
                            }
                            mAdapter?.setEmptyView(getEmptyView(text))
                            mAdapter?.setList(this)
                        } else {
                            mAdapter?.setList(this)
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    showErrorView()
                    showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showErrorView()
                    showExceptionToast(throwable)
                }

                override fun onComplete() {
                    // Both indicators are stopped, because this callback cannot tell whether
                    // refresh or load-more started the request.
                    mBinding.userRefreshLayout.finishRefresh()
                    mBinding.userRefreshLayout.finishLoadMore()
                }
            })
    }
}
