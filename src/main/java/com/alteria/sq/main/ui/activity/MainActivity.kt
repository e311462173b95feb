/*
 * Hosts five fragments in a ViewPager2 whose swiping is turned off, switching pages only through
 * the bottom tab views. Tab i selects page i, so mTabs and the fragment paths share one order. Two
 * EventBus subscribers react to other parts of the app: one returns to the first tab, and one
 * handles loss of the IM login by clearing user data and going to the login page.
 */
package com.alteria.sq.main.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.eventbus.ToAppHomeEvent
import com.alteria.sq.eventbus.user.UserOnlineStatusEvent
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.good.ui.adapter.ViewPage2Adapter
import com.alteria.sq.main.R
import com.alteria.sq.main.databinding.MainActivityMainBinding
import com.alteria.sq.storage.mmkv.SpUserMgr
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des: 首页，底部五个标签：社区、优惠、服务、消息、我的（路由 /app/main）
 */
class MainActivity : BaseActivity<MainActivityMainBinding>() {

    override fun createViewBinding(rootView: View) = MainActivityMainBinding.bind(rootView)

    override fun setLayoutResId() = R.layout.main_activity_main

    override fun userToolbar() = false

    override fun userEventBus() = true

    /**
     * Same order as the fragment paths in initView, so a tab's index is its page index.
     */
    private val mTabs by lazy { mBinding.run { listOf(mainLlCommunity, mainLlCoupon, mainLlService, mainLlChat, mainLlUser) } }

    override fun initView() {
        // ARouter resolves each path to a fragment instance, cast to Fragment here.
        val fragments = listOf("/moment/momentHomeFg", "/mall/mallFg", "/service/serviceFg", "/chat/conversationFg", "/user/mineFg")
            .map { ARouter.getInstance().build(it).navigation() as Fragment }
        mBinding.mainViewPagerMain.run {
            // 只通过底部标签切换，页面全部保留
            isUserInputEnabled = false
            // With five fragments the limit is 4.
            offscreenPageLimit = fragments.size - 1
            adapter = ViewPage2Adapter(this@MainActivity, fragments)
        }
        selectTab(0)
    }

    override fun initListener() {
        mTabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
    }

    // 选中状态由 LinearLayout 传给其中的图标和文字
    private fun selectTab(index: Int) {
        // Passing false jumps to the page without a scroll animation.
        mBinding.mainViewPagerMain.setCurrentItem(index, false)
        // Exactly one tab ends up selected.
        mTabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    // 回到首页（社区）
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToAppHomeEvent(event: ToAppHomeEvent) {
        selectTab(0)
    }

    // 被踢下线或签名过期：清除用户数据，回到登录页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserOnlineStatusEvent(event: UserOnlineStatusEvent) {
        // KICK gets the other-device message; any other type gets the expiry message.
        showWaringToast(if (event.type == UserOnlineStatusEvent.KICK) "您的账号已在其他设备登录" else "登录已过期，请重新登录")
        // User data is cleared before the login page opens, and finishAllActivity follows the
        // navigation call.
        SpUserMgr.getInstance().clear()
        ARouter.getInstance().build("/login/loginAt").navigation()
        ActivityManager.INSTANCE.finishAllActivity()
    }
}
