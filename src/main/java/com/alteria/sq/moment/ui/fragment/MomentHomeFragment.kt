/*
 * Shows the moments home screen: a horizontal row of category tabs kept in step with a ViewPager2
 * that holds one feed fragment per category, plus actions for community switching, publishing,
 * search and tab editing. initView builds both adapters and the shared recommend fragment.
 * initData then asks the presenter for the locally stored categories, which come back through
 * onLoadMyMomentCategory to fill both adapters from the same list, so tab index and page index
 * match. Tab clicks move the pager, and page changes call scrollToCategoryItem to highlight the
 * tab and scroll the row. EventBus events update the community label or mark the community list
 * for reloading in onResume.
 */
package com.alteria.sq.moment.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.eventbus.user.RefreshMyCommunitiesEvent
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.ext.setOnSingleClickListener
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.ui.popup.MyCommunityPop
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.callback.OnUpdateMyCategoryListener
import com.alteria.sq.moment.databinding.MomentFragmentMomentHomeBinding
import com.alteria.sq.moment.mvp.contract.MomentHomeFgContract
import com.alteria.sq.moment.mvp.model.MomentHomeFgModel
import com.alteria.sq.moment.mvp.presenter.MomentHomeFgPresenter
import com.alteria.sq.moment.ui.activity.moment.MomentCategoryActivity
import com.alteria.sq.moment.ui.activity.search.MomentSearchActivity
import com.alteria.sq.moment.ui.adapter.MomentCategoryTabAdapter
import com.alteria.sq.moment.ui.adapter.MomentFragmentAdapter
import com.alteria.sq.moment.ui.fragment.moment.MomentFragment
import com.alteria.sq.moment.ui.fragment.moment.RecommendMomentFragment
import com.alteria.sq.moment.ui.popup.MyCategoryEditPop
import com.alteria.sq.moment.ui.popup.PublishPop
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentHomeFragment : BaseMvpFragment<MomentFragmentMomentHomeBinding, MomentHomeFgPresenter>()
    , MomentHomeFgContract.View, OnUpdateMyCategoryListener, MyCommunityPop.OnSwitchCommunityListener {

    /**
     * Set by onRefreshMyCommunitiesEventEvent and read in onResume; nothing shown here resets it.
     */
    private var mNeedUpdateCommunityList = false

    /**
     * One shared instance, created in initMomentFragment, that stands in for the category whose
     * labelId is "0".
     */
    private lateinit var mRecommendFragment: RecommendMomentFragment
    private lateinit var mFragmentAdapter: MomentFragmentAdapter
    /**
     * Rebuilt from scratch by onLoadMyMomentCategory and handed to mFragmentAdapter, so its order
     * must match the tab list.
     */
    private val mFragments = ArrayList<Fragment>()
    private lateinit var mCategoryLayoutManager: LinearLayoutManager
    private lateinit var mCategoryTabAdapter: MomentCategoryTabAdapter
    private var mSelectIndex : Int = 0
    /**
     * Created lazily on the first community-label click and then reused, so it keeps its list and
     * switch listener between openings.
     */
    var mCommunityListPop: MyCommunityPop? = null


    override fun createPresenter(): MomentHomeFgPresenter {
        return MomentHomeFgPresenter(myContext, MomentHomeFgModel(), this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_fragment_moment_home
    }

    override fun createViewBinding(rootView: View): MomentFragmentMomentHomeBinding {
        return MomentFragmentMomentHomeBinding.bind(rootView)
    }

    override fun initStatusBar() {
        ImmersionBar.setStatusBarView(this, mBinding.statusBarView)
    }

    override fun onResume() {
        super.onResume()
        // The reload only happens if the popup already exists; before the first click
        // mCommunityListPop is null and nothing is loaded.
        if (mNeedUpdateCommunityList){
            mCommunityListPop?.loadMyCommunityList(false)
        }
    }

    override fun initView() {
        initCategory()
    }

    private fun initCategory(){
        //一级分类 （tab）
        mCategoryTabAdapter = MomentCategoryTabAdapter()
        mCategoryLayoutManager = LinearLayoutManager(myContext)
        mCategoryLayoutManager.orientation = RecyclerView.HORIZONTAL

        mBinding.momentRvCategory.layoutManager = mCategoryLayoutManager
        mBinding.momentRvCategory.adapter = mCategoryTabAdapter
        // Must run here, before any category load, because onLoadMyMomentCategory uses the
        // lateinit mRecommendFragment and mFragmentAdapter created inside it.
        initMomentFragment()
        // Jumping the pager without animation fires onPageSelected, which then highlights and
        // scrolls the tab row.
        mCategoryTabAdapter.setOnItemClickListener { _, _, position ->
            //切换Fragment 页面
            mBinding.momentViewPageMoment.setCurrentItem(position, false)
        }
    }


    /**
     * 滚动到指定的一级分类
     */
    private fun scrollToCategoryItem(position: Int){
        // The tab row is scrolled so a neighbour of the selected tab stays in view. Example with 5
        // tabs and position 2: if tab 3's moment_nextView is fully visible, tab 1's
        // moment_lastView is checked and the row scrolls to tab 1 if it is missing or clipped.
        // Otherwise the row scrolls to tab 3. For the last tab, nextItemPosition equals itemCount
        // and no scrolling is done.
        mSelectIndex = position
        mCategoryTabAdapter.updateSelectItem(position)
        try {
            val nextItemPosition = position + 1
            // Looked up before the bounds check below. A null result, for an item that is not laid
            // out, counts as not visible and leads to scrolling to the next tab.
            val itemData = mCategoryTabAdapter.getViewByPosition(nextItemPosition, R.id.moment_nextView)
            if (nextItemPosition< mCategoryTabAdapter.itemCount){
                HiLog.d("社区  ::=>  下一个  111111111")
                if (itemData != null && isCompletelyVisible(itemData)) {
                    // With the first tab selected there is no previous tab, so the row is simply
                    // brought back to its start.
                    if (position == 0) {
                        mCategoryLayoutManager.scrollToPosition(position)
                        return
                    }
                    // 如果上一级不是完全可见的item，则滚动到上一级
                    val lastItemPosition = position - 1
                    if (lastItemPosition >= 0){
                        val lastDMomentPage = mCategoryTabAdapter.getViewByPosition(lastItemPosition, R.id.moment_lastView)
                        if (lastDMomentPage==null || !isCompletelyVisible(lastDMomentPage)) {
                            mCategoryLayoutManager.scrollToPosition(lastItemPosition)
                        }
                    }
                    HiLog.d("社区  ::=>  下一个  22222222222")
                } else {
                    // 下一级不是完全可见的item，则滚动到下一级
                    mCategoryLayoutManager.scrollToPosition(nextItemPosition)
                    HiLog.d("社区  ::=>  下一个  33333333333  $nextItemPosition")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isCompletelyVisible(view: View): Boolean {
        val rect = Rect()
        val visible: Boolean = view.getGlobalVisibleRect(rect)
        // getGlobalVisibleRect returns false when the view is fully clipped. Both spans are
        // compared with the view size: a 40px-wide view clipped to 30px counts as not
        // completely visible.
        return visible && (rect.right - rect.left >= view.width) && (rect.bottom - rect.top >= view.height)
    }


    private fun initMomentFragment(){
        mRecommendFragment = RecommendMomentFragment()
        mFragmentAdapter = MomentFragmentAdapter(this, mFragments)
        mBinding.momentViewPageMoment.clearAnimation()
        //性能优化
        if (mBinding.momentViewPageMoment.childCount > 0) {
            val childAt: View = mBinding.momentViewPageMoment.getChildAt(0)
            if (childAt is RecyclerView) {
                childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                childAt.layoutManager?.run {
                    this.isItemPrefetchEnabled = false
                }
            }
        }
        mBinding.momentViewPageMoment.adapter = mFragmentAdapter
        // Registered after the adapter is set. Every page change, whether from a swipe, a tab
        // click or the reset in onLoadMyMomentCategory, goes through scrollToCategoryItem.
        mBinding.momentViewPageMoment.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                HiLog.d("社区  ::=>   onPageSelected    $position")

                //切换一级列表
                scrollToCategoryItem(position)
                super.onPageSelected(position)
            }
        })
    }

    override fun initListener() {
        //选择动态社区
        mBinding.momentTvCurrentCommunity.setOnSingleClickListener {
            HiLog.d("动态首页：  ${SpUserMgr.getInstance().getCommunityId()}")
            // An empty community id means no community is bound, so a single-button tip offers to
            // route to the binding screen instead of opening the list.
            if (SpUserMgr.getInstance().getCommunityId().isEmpty()){
                HiTipsPop(myContext).setTitle()
                    .setMessageRes(R.string.comm_no_binding_community_msg)
                    .hideCancelBtn()
                    .setOkBtnText(getString(R.string.comm_binding_community))
                    .setOnOkClickListener {
                        ARouter.getInstance().build(/* path = */ "/user/bindingCommunity")
                            .withBoolean(/* key = */ "from_login", /* value = */ false).navigation()
                    }.showPopupWindow()
            }else{
                if (mCommunityListPop==null){
                    mCommunityListPop =  MyCommunityPop(myContext)
                        .setonSwitchCommunityListener(this)
                }
                // The popup is anchored to the clicked label view.
                mCommunityListPop?.showPopupWindow(it)
            }
        }
        //发表
        mBinding.momentIvPublish.setOnSingleClickListener {
            //检测是否有权限发表
            if (UserUtils.mySelfIsQz()){
                // Users for whom mySelfIsQz is true publish straight from the popup. For others,
                // an empty qzUserId triggers a presenter lookup answered in onLoadMyCommunity,
                // while a non-empty one opens the category screen directly.
                PublishPop(myContext).showPopupWindow()
            }else{
                if (SpUserMgr.getInstance().getQzUserId().isEmpty()){
                    // qzUserId 为空时，加载我管理的圈
                    mPresenter.loadMyCommunity()
                }else{
                    jumpTo(MomentCategoryActivity::class.java)
                }

            }


        }
        //搜索
        mBinding.momentIvSearch.setOnSingleClickListener {
            jumpTo(MomentSearchActivity::class.java)
        }
        //编辑
        mBinding.momentIvCategoryEdit.setOnClickListener {
            MyCategoryEditPop(myContext)
                .setOnUpdateMyCategoryListener(this@MomentHomeFragment)
                .showPopupWindow()
        }


    }

    /**
     * 加载我管理的圈
     */
    override fun onLoadMyCommunity(isHasQz: Boolean) {
        // Called by the presenter after loadMyCommunity. A missing circle leads to a tip whose OK
        // button routes to the apply page instead of the category screen.
        if (isHasQz){
            jumpTo(MomentCategoryActivity::class.java)
        }else{
            HiTipsPop(myContext).setTitle()
                .setMessageRes(R.string.moment_community_no_qz_message)
                .setOkBtnText(getString(R.string.moment_apply_qz))
                .setOkBtnTextColor(R.color.text_color_them)
                .setOnOkClickListener {
                    ARouter.getInstance().build("/user/applyQz").navigation()
                }.showPopupWindow()
        }
    }

    override fun onSwitchCommunity(communityId: String, communityName: String) {
        // The popup reports the chosen community here, and the presenter performs the switch. The
        // label text in this class changes only in onSwitchCommunityEvent.
        mPresenter.switchCommunity(communityId, communityName)
    }

    override fun onSwitchCommunitySuccess(communityId: String, communityName: String) {
        // Called by the presenter on success. The popup is closed and its list refreshed so the
        // next opening shows the new current community.
        mCommunityListPop?.dismiss()
        mCommunityListPop?.refreshCommunityList()
    }

    override fun initData() {
        // A placeholder is shown if either the stored name or the stored id is empty, not only
        // when both are.
        if (SpUserMgr.getInstance().getCommunityName().isEmpty() || SpUserMgr.getInstance().getCommunityId().isEmpty()){
            mBinding.momentTvCurrentCommunity.setText(R.string.moment_no_binding_community)
        }else{
            mBinding.momentTvCurrentCommunity.text = SpUserMgr.getInstance().getCommunityName()
        }

        //1.加载 一级类目  (从本地获取)
        mPresenter.loadLocalMyCategory()
    }

    override fun onLoadMyMomentCategory(list: List<MomentCategoryBean>) {
        // A new MomentFragment carrying the bean under "content" is built for every bean, even
        // when the shared recommend fragment is used instead.
        mFragments.clear()
        for (bean in list){
            val fragment = MomentFragment()
            val bundle = Bundle()
            bundle.putSerializable("content", bean)
            fragment.arguments = bundle
            // Only the first labelId "0" bean gets mRecommendFragment. A repeated "0" falls
            // through to a normal MomentFragment, so mFragments.size always equals list.size.
            if (bean.labelId == "0" && mFragments.contains(mRecommendFragment).not()){
                mFragments.add(mRecommendFragment)
            }else{
                mFragments.add(fragment)
            }

        }
        mFragmentAdapter.setFragmentList(mFragments)
        mCategoryTabAdapter.setList(list)
        // The limit equals the page count so all pages stay alive. It is skipped for an empty list
        // because ViewPager2 rejects a limit of 0.
        if (mFragments.size>0){
            mBinding.momentViewPageMoment.offscreenPageLimit = mFragments.size
        }
        // Each reload or edit returns to the first page, which also re-highlights tab 0.
        mBinding.momentViewPageMoment.setCurrentItem(0 ,false)
    }

    /**
     * 编辑我的一级类目
     */
    override fun onUpdateMyCategory(list: MutableList<MomentCategoryBean>) {
        // Edited categories from MyCategoryEditPop rebuild the pages and tabs exactly as a fresh
        // load does.
        onLoadMyMomentCategory(list)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchCommunityEvent(event: SwitchCommunityEvent){
        mBinding.momentTvCurrentCommunity.text = event.communityName
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMyCommunitiesEventEvent(event: RefreshMyCommunitiesEvent){
        // The reload is deferred to the next onResume instead of happening while the screen may be
        // in the background.
        mNeedUpdateCommunityList = true
    }

    override fun userEventBus(): Boolean {
        return true
    }

}
