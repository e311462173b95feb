/*
 * Shows the mall goods as a two-column staggered grid that loads page by page through the
 * presenter and opens a details screen when an item is tapped. initView builds the adapter and
 * grid, and initListener wires load-more. initData, reLoadData, refreshGoodList and the
 * community-switch event each request page mPageIndex as a refresh, and every result comes back
 * through onLoadGoodList. mPageIndex is the shared state: refreshGoodList and the event reset it
 * to 1, while load-more asks for mPageIndex + 1 and only advances it once an appended page
 * arrives.
 */
package com.alteria.sq.mall.ui.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.ui.widget.decoration.GridItemDecoration
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.MallGoodBean
import com.alteria.sq.mall.databinding.MallFragmentGoodsBinding
import com.alteria.sq.mall.mvp.contract.GoodsFgContract
import com.alteria.sq.mall.mvp.model.GoodsFgModel
import com.alteria.sq.mall.mvp.presenter.GoodsFgPresenter
import com.alteria.sq.mall.ui.activity.good.GoodDetailsActivity
import com.alteria.sq.mall.ui.adapter.GoodsAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class GoodsFragment : BaseMvpFragment<MallFragmentGoodsBinding, GoodsFgPresenter>(),
    GoodsFgContract.View {

    /**
     * Null until initView runs, which is why every use goes through a safe call.
     */
    internal var mAdapter: GoodsAdapter? = null
    /**
     * Highest page shown so far, starting at 1.
     */
    private var mPageIndex = 1

    override fun createPresenter(): GoodsFgPresenter {
        return GoodsFgPresenter(myContext, GoodsFgModel(), this)
    }

    override fun setLayoutResId() = R.layout.mall_fragment_goods

    override fun createViewBinding(rootView: View): MallFragmentGoodsBinding {
        return MallFragmentGoodsBinding.bind(rootView)
    }

    override fun initView() {
        initGoodsRv()
    }

    private fun initGoodsRv() {
        // Column width is half the screen minus 30 dp, less 1 dp more. For example, with a 1080 px
        // screen at 3x density, (1080 - 90) / 2 - 3 = 492 px.
        val spanWidth =
            (UITools.getScreenWidth() - UITools.dip2Px(30)) / 2 - UITools.dip2Px(1)
        mAdapter = GoodsAdapter(spanWidth)
        mBinding.mallRvGoodList.run {
            addItemDecoration(
                GridItemDecoration.Builder(myContext)
                    .setHorizontalSpan(R.dimen.dp_10)
                    .setVerticalSpan(R.dimen.dp_10)
                    .setColorResource(R.color.comm_page_bg_b)
                    .build()
            )
            //性能优化
            setHasFixedSize(true)
            // Two vertical spans, matching the half-screen spanWidth given to the adapter.
            layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mAdapter
            mAdapter?.run {
                // Ignore repeated item clicks within 1200 ms
                setOnItemClickListener { _, view, position ->
                    val curTime = SystemClock.elapsedRealtime()
                    if (abs(curTime - view.getLastItemClickTime()) > 1200 || this@run is Checkable) {
                        // The time is stored only for accepted clicks, so the window counts from
                        // the last click that opened something.
                        view.setLastItemClickTime(curTime)
                        mAdapter?.getItem(position)?.let {
                            // The tapped item's id is handed to GoodDetailsActivity under the key
                            // "good_id".
                            Bundle().let { bundle ->
                                bundle.putString("good_id", it.id)
                                jumpTo(GoodDetailsActivity::class.java, bundle)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        mBinding.mallRefreshLayout.run {
            setOnLoadMoreListener {
                // The next page number is requested and kept once that page arrives, so the
                // initial page 1 is followed by page 2.
                getMPresenter().loadGoods(mPageIndex + 1, false)
            }
        }
    }

    override fun initData() {
        getMPresenter().loadGoods(mPageIndex, true)
    }

    /**
     * This requests the current mPageIndex without resetting it, so after load-more it refreshes
     * with the last appended page.
     */
    override fun reLoadData() {
        getMPresenter().loadGoods(mPageIndex, true)
    }

    /**
     * Public so that MallFragment's pull-to-refresh can restart the list from page 1.
     */
    fun refreshGoodList() {
        mPageIndex = 1
        getMPresenter().loadGoods(mPageIndex, true)
    }

    override fun onLoadGoodList(list: MutableList<MallGoodBean>, isRefresh: Boolean) {
        // A refresh clears the existing rows, and then shows either the empty view or the new
        // list.
        if (isRefresh) mAdapter?.data?.clear()
        if (isRefresh) {
            if (list.isEmpty()) mAdapter?.setEmptyView(getEmptyView(getString(R.string.mall_empty_goods))) else mAdapter?.setList(
                list
            )
        } else {
            // The page index grows only here, when an appended page arrives.
            mPageIndex++
            mAdapter?.addData(list)
            mBinding.mallRefreshLayout.run {
                finishLoadMore(true)
            }
        }
        // Applies to both refresh and append, and stops further load-more once isNoMoreData
        // reports the page as the last.
        if (list.isNoMoreData()) mBinding.mallRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchCommunityEvent(event: SwitchCommunityEvent) {
        // Skips the reload while mIsLoadData is false.
        if (mIsLoadData) {
            mPageIndex = 1
            getMPresenter().loadGoods(mPageIndex, true)
        }
    }

    override fun useLazyLoad() = true
    override fun userEventBus() = true

}
