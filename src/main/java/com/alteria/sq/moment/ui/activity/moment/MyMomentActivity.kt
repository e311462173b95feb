/*
 * Shows the signed-in user's own moments as a paged list grouped under date title rows, with like,
 * share and detail actions. The first load, pull-to-refresh and load-more all call the presenter
 * with mPageIndex. Results come back through onLoadMyMoment, which passes each page through
 * handleMomentList to insert title rows before they reach the adapter. Like requests go to the
 * presenter; onMomentLikeSuccess then posts a MomentOptEvent, and onMomentOptEvent applies it to
 * the matching row through updateMomentItem. A PublishMomentEvent reloads page one.
 */
package com.alteria.sq.moment.ui.activity.moment

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.eventbus.moment.PublishMomentEvent
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.manager.ShareManager
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.databinding.MomentMyMomentBinding
import com.alteria.sq.moment.mvp.contract.MyMomentAtContract
import com.alteria.sq.moment.mvp.model.MyMomentAtModel
import com.alteria.sq.moment.mvp.presenter.MyMomentAtPresenter
import com.alteria.sq.moment.ui.adapter.MomentAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的动态
 */
class MyMomentActivity : BaseMvpActivity<MomentMyMomentBinding, MyMomentAtPresenter>(),
    MyMomentAtContract.View {

    /**
     * Created in initMyMomentRv; every later use goes through a safe call, so work done before the
     * list is set up is skipped.
     */
    private var mAdapter: MomentAdapter? = null

    /**
     * Page number for the presenter. It starts at 1, is reset to 1 on refresh or after publishing,
     * and goes up by one on each load-more.
     */
    private var mPageIndex = 1

    override fun createPresenter(): MyMomentAtPresenter {
        return MyMomentAtPresenter(this, MyMomentAtModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_my_moment
    }

    override fun createViewBinding(rootView: View): MomentMyMomentBinding {
        return MomentMyMomentBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.moment_my_moment))
        getRightIvMore()?.let {
            it.setImageResource(R.mipmap.moment_ic_i_publish)
            it.setOnClickListener {
                jumpTo(MomentCategoryActivity::class.java)
            }
        }
    }

    override fun initView() {
       initMyMomentRv()
    }

    private fun initMyMomentRv() {
        mAdapter = MomentAdapter(1)
        mAdapter?.animationEnable = false
        // A null item animator turns off change animations, so rows re-bound through setData after
        // a like or comment update in place.
        mBinding.momentRvMyMomentList.itemAnimator = null
        mBinding.momentRvMyMomentList.adapter = mAdapter
        // Clicks on the same view less than 1200 ms apart are dropped. For example, clicks at 5000
        // and 5800 ms: the second is ignored (800 ms). A click at 6300 ms is accepted (1300 ms
        // after the last recorded one).
        val intervalTime = 1200L
        mAdapter?.setOnItemClickListener{ adapter, view, position ->
            val currentTime = SystemClock.elapsedRealtime()
            // The last accepted time is stored per view, so clicks on different rows or buttons
            // are throttled separately. An adapter that is Checkable skips the check.
            if (Math.abs(currentTime - view.getLastItemClickTime()) > intervalTime|| adapter is Checkable) {
                view.setLastItemClickTime(currentTime)
                val item = mAdapter?.getItem(position) as MomentBean?
                // 7 marks a date title row
                if (item != null && item.mediaType!=7){
                    val bundle = Bundle()
                    bundle.putSerializable("moment_info",item)
                    jumpTo(MomentDetailsActivity::class.java,bundle)
                }
            }
        }
        mAdapter?.addChildClickViewIds(R.id.moment_tvText,R.id.tvShare,R.id.moment_llLike)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val currentTime = SystemClock.elapsedRealtime()
            if (Math.abs(currentTime - view.getLastItemClickTime()) > intervalTime|| adapter is Checkable) {
                view.setLastItemClickTime(currentTime)
                val item = mAdapter?.getItem(position) as MomentBean?
                item?.let {
                    when (view.id) {
                        //点赞
                        R.id.moment_llLike -> {
                            // Toggles the like: a moment not yet praised (0) sends 1, and any
                            // other value sends 0. The position is passed along so the success
                            // callback can find the row again.
                            val likeType = if (it.isPraise == 0) 1 else 0
                            mPresenter.momentLike(position, it.id, likeType)
                        }
                        R.id.moment_tvComment -> {
                            val bundle = Bundle()
                            bundle.putSerializable("moment_info", item)
                            jumpTo(MomentDetailsActivity::class.java, bundle)
                        }
                        R.id.moment_tvText ->{
                            val bundle = Bundle()
                            bundle.putSerializable("moment_info", item)
                            jumpTo(MomentDetailsActivity::class.java, bundle)
                        }
                        //分享
                        R.id.tvShare -> {
                            ShareManager.getInstance().showShare(myContext)
                        }
                    }
                }
            }

        }
    }

    override fun initListener() {
        mBinding.momentRefreshLayout.setOnRefreshListener {
            // Refresh starts again from page 1 with isRefresh true, so the callback replaces the
            // list instead of appending to it.
            mPageIndex = 1
            mPresenter.loadMyMoment(mPageIndex,true)
        }
        mBinding.momentRefreshLayout.setOnLoadMoreListener {
            mPageIndex ++
            mPresenter.loadMyMoment(mPageIndex,false)
        }
    }

    override fun initData() {
        showLoading()
       mPresenter.loadMyMoment(mPageIndex,true)
    }

    /**
     * The refresh path clears the data before calling handleMomentList, so no earlier date hides
     * the first title. Load-more keeps the old rows, so a page that continues the last date gets
     * no repeated title.
     */
    override fun onLoadMyMoment(list: MutableList<MomentBean>, isRefresh: Boolean) {
        if (isRefresh){
            mBinding.momentRefreshLayout.finishRefresh()
            mAdapter?.data?.clear()
            // Clearing the backing list does not notify the adapter by itself, so the empty case
            // calls notifyDataSetChanged after setting the empty view.
            if (list.isEmpty()){
                mAdapter?.setEmptyView( getEmptyView(R.mipmap.moment_ic_empty_a,getString(R.string.moment_empty_text_b)))
                mAdapter?.notifyDataSetChanged()
            }else{
                mAdapter?.setList(handleMomentList(list))
            }
        }else{
            if (list.isNotEmpty()){
                mAdapter?.addData(handleMomentList(list))
                mBinding.momentRefreshLayout.finishLoadMore()
            }else{
                // An empty load-more page ends paging for this session.
                mBinding.momentRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }


    /**
     * Inserts a title row (mediaType 7) before the first moment of each new date.
     */
    private fun handleMomentList(list: List<MomentBean>): MutableList<MomentBean> {
        // Dates that already have a title. Example: the last shown row has date A and the new page
        // is a1(A), b1(B), b2(B). The result is a1, title B, b1, b2.
        val uniqueDates  = HashSet<String?>()
        //如果有数据
        val oldList = mAdapter?.data
        if (oldList!=null && oldList.isNotEmpty()){
            val lastData = mAdapter?.getItem(mAdapter?.itemCount!! - 1)
            uniqueDates.add(lastData!!.timeStr)
        }
        val newList = mutableListOf<MomentBean>()
        for (data in list) {
            if (uniqueDates.contains(data.timeStr)) {
                newList.add(data)
            } else {
                // The title is a copy, so setting mediaType to 7 leaves the real moment unchanged.
                // The title row keeps the moment's id, which is why id lookups skip mediaType 7.
                val copy = data.copy()
                copy.mediaType = 7
                newList.add(copy)
                newList.add(data)
                uniqueDates.add(data.timeStr)
            }
        }
        return newList
    }

    override fun onMomentLikeSuccess(position: Int, isLike: Boolean) {
        // Nothing is posted if no item exists at that position.
        mAdapter?.getItem(position)?.let{
            if (isLike){
                // The result is broadcast, so this screen's onMomentOptEvent and other screens
                // showing this moment update their like state.
                EventBus.getDefault().post(MomentOptEvent(it.id,1))
            }else{
                EventBus.getDefault().post(MomentOptEvent(it.id,0))
            }
        }
    }

    /**
     * 发布动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMomentEvent(event: PublishMomentEvent) {
        HiLog.d("eventBus  onPublishMomentEvent: ${event.categoryId}")
        // Reloads from page 1 so the new moment shows up with correct date grouping.
        mPageIndex = 1
        mPresenter.loadMyMoment(mPageIndex,true)
    }

    /**
     * 动态操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentOptEvent(event: MomentOptEvent) {
        // Linear scan. Only the first non-title row with a matching id is changed.
        val momentList = mAdapter?.data  ?: return
        for ((index, item) in momentList.withIndex()) {
               // Only the moment's own row is updated, not the date title copied from it.
               if (item.id == event.momentId && item.mediaType != 7){
                   updateMomentItem(event.optType,index,item)
                   return
               }
            }
    }

    private fun updateMomentItem(optType: Int, index: Int, item: MomentBean) {
        // Codes handled: 1 like, 0 unlike, 3 comment added, 4 comment deleted, 5 moment deleted.
        // Any other code is ignored.
        when (optType) {
            1 -> { //点赞
                item.isPraise = 1
                item.praiseCount +=1
                // The same item is set again at its index so the row is re-bound with the new
                // counts.
                mAdapter?.setData(index,item)
            }
            0 -> { //取消点赞
                item.isPraise = 0
                item.praiseCount -=1
                mAdapter?.setData(index,item)
            }
            3 -> { //评论
                item.commentCount +=1
                mAdapter?.setData(index,item)
            }
            4 -> {//删除评论
                item.commentCount -=1
                mAdapter?.setData(index,item)
            }
            5 -> {//删除
                mAdapter?.apply {
                    // After the removal, the next row shifts into index. Example: title A, m1,
                    // title B, m2. Deleting m1 at index 1 leaves title A at 0 and title B at 1, so
                    // title A is removed. Deleting m2 at index 3 leaves title B last; getOrNull
                    // returns null, which counts as 7, so title B is removed.
                    removeAt(index)
                    // A date title left with no moment under it goes too.
                    if (index > 0 && data[index - 1].mediaType == 7 && (data.getOrNull(index)?.mediaType ?: 7) == 7) removeAt(index - 1)
                    // Once the last moment and its title are gone, the same empty view as an empty
                    // refresh is shown.
                    if (data.isEmpty()){
                        setEmptyView( getEmptyView(R.mipmap.moment_ic_empty_a,getString(R.string.moment_empty_text_b)))
                    }
                }
            }
        }
    }



    override fun userEventBus(): Boolean {
        return true
    }




}
