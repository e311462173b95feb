/*
 * Hosts a chat screen: launch values arrive through initBundle, the message UI is delegated to a
 * SessionFragment in flContainer, and the toolbar title and a more button are filled in
 * afterwards. initData fetches the peer's profile through the Tencent IM SDK, which can lead to a
 * friendship check and then a friend-remark lookup, each adjusting the title, the button and the
 * fragment's friend state. The chat id is registered with IMManager during setup and cleared in
 * onDestroy, and EventBus events about the current peer recheck friendship, rename the chat or
 * close the screen.
 */
package com.alteria.sq.chat.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatActivityChattingBinding
import com.alteria.sq.chat.ui.fragment.SessionFragment
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.friend.FriendShipEvent
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.HiToast
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.im.IMManager
import com.alteria.sq.im.MsgNoticeManager
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChattingActivity : BaseActivity<ChatActivityChattingBinding>() {

    private val mBundle = Bundle()
    /**
     * Created in initChatFg; callbacks and event handlers reach the fragment through safe calls,
     * while onBackPressed asserts it is set.
     */
    private var mSessionFragment: SessionFragment? = null

    /**
     * 聊天id
     */
    @JvmField
    var mChatId = ""

    /**
     * 聊天类型
     */
    @JvmField
    var mChatType = 1

    /**
     * 聊天名称
     */
    @JvmField
    var mChatName = ""

    /**
     * 用户的角色，-1 表示未传入
     */
    @JvmField
    var mUserRole = -1

    /**
     * Kept so the friendship callback can reveal the button built in initToolbar, which starts
     * hidden and is shown only after a two-way friendship result.
     */
    private var mIvMore: AppCompatImageView? = null

    companion object {
        /**
         * Puts id, name and type into a nested Bundle under the intent extra key bundle rather
         * than as top-level extras, then starts the activity from the given context.
         */
        fun toChat(
            context: Context,
            sessionId: String,
            sessionName: String,
            sessionType: Int,
        ) {
            val intent = Intent(context, ChattingActivity::class.java)
            val bundle = Bundle()
            bundle.putString("chatting_id", sessionId)
            bundle.putString("chatting_name", sessionName)
            bundle.putInt("chatting_type", sessionType)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }
    }

    override fun setLayoutResId() = R.layout.chat_activity_chatting

    override fun createViewBinding(rootView: View) = ChatActivityChattingBinding.bind(rootView)

    override fun initBundle(bundle: Bundle?) {
        // Missing keys or a null bundle leave the field defaults in place, so an absent id stays
        // empty and an absent type stays 1.
        mChatId = bundle?.getString("chatting_id", mChatId) ?: mChatId
        mChatName = bundle?.getString("chatting_name", mChatName) ?: mChatName
        mChatType = bundle?.getInt("chatting_type", mChatType) ?: mChatType

        // 聊天id为空或聊天类型为0时参数无效
        if (mChatId.isEmpty() || mChatType == 0) {
            // Returning here skips setChattingId, so an invalid launch never registers a chat id;
            // an empty id with type 1, or id abc with type 0, both end here.
            HiToast.waring(myContext, R.string.bundle_intent_error)
            finish()
            return
        }
        IMManager.getInstance().setChattingId(mChatId)
    }

    override fun userEventBus() = true

    override fun initToolbar() {
        // 聊天对象名称
        if (mChatName.isNotEmpty()) {
            setPageTitle(mChatName)
        }
        // 右上角更多按钮
        mIvMore = getRightIvMore()?.apply {
            setImageResource(R.mipmap.chat_ic_more)
            val dip2Px = UITools.dip2Px(12)
            setPadding(dip2Px, dip2Px, dip2Px, dip2Px)
            // 防止重复点击，间隔1秒内只响应一次
            setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Clicks are measured from the last accepted click: after one accepted at 5000 ms,
                // a click at 5600 ms gives 600 and is ignored, while one at 6100 ms gives 1100 and
                // opens settings with the chat id as user_id.
                if (Math.abs(elapsedRealtime - lastClickTime) > 1000L || this is Checkable) {
                    lastClickTime = elapsedRealtime
                    val bundle = Bundle()
                    bundle.putString("user_id", mChatId)
                    jumpTo(SingleChatSettingActivity::class.java, bundle)
                }
            }
            visibility = View.GONE
        }
    }


    override fun initView() {
        // 交给SessionFragment
        initChatFg()
        MsgNoticeManager.getInstance().clearChatNotice(mChatId)
    }

    // 初始化聊天界面
    private fun initChatFg() {
        // 绑定fragment
        mSessionFragment = SessionFragment()
        // Passes the same three keys the activity received, so the fragment sees the validated id,
        // name and type; replace swaps out any fragment already in flContainer.
        val bundle = Bundle()
        bundle.putString("chatting_id", mChatId)
        bundle.putString("chatting_name", mChatName)
        bundle.putInt("chatting_type", mChatType)
        mSessionFragment?.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, mSessionFragment!!)
            .commit()
    }

    override fun initData() {
        // 系统消息账号不获取用户信息
        if (mChatId != "hsq_sys_001")
            getUserInfo()
    }

    private fun getUserInfo() {
        V2TIMManager.getInstance().getUsersInfo(arrayListOf(mChatId), object :
            V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(v2TIMUserFullInfoList: List<V2TIMUserFullInfo>?) {
                if (v2TIMUserFullInfoList != null && v2TIMUserFullInfoList.isNotEmpty()) {
                    // Only the first profile is used since the request names a single id; a null
                    // or empty list, or onError, leaves title and friendship untouched.
                    val v2TIMUserFullInfo = v2TIMUserFullInfoList[0]
                    HiLog.i("聊天  获取用户信息    onSuccess    role："
                            + v2TIMUserFullInfo.role + " ")
                    mSessionFragment?.setUseRole(v2TIMUserFullInfo.role)
                    setPageTitle(v2TIMUserFullInfo.nickName)
                    // Friendship is checked only when no user_roles extra was injected (role still
                    // -1), the local user's stored role is not 2 and the peer's role is 0, 1 or 3;
                    // otherwise the title stays the nickname just set.
                    if (mUserRole == -1 && SpUserMgr.getInstance().getUserRole() != 2 && (v2TIMUserFullInfo.role == 0 || v2TIMUserFullInfo.role == 1 || v2TIMUserFullInfo.role == 3)) {
                        checkFriendShip(v2TIMUserFullInfo.nickName)
                        HiLog.i("聊天  检查好友关系   是否是好友：是好友 3333333")
                    }
                }
            }

            override fun onError(code: Int, desc: String) {
                HiLog.i("聊天  获取用户信息    onError    code：$code     desc:  $desc ")
            }
        })
    }

    private fun checkFriendShip(nickname: String) {
        V2TIMManager.getFriendshipManager()
            .checkFriend(arrayListOf(mChatId), 2,
                object : V2TIMValueCallback<List<V2TIMFriendCheckResult>> {
                    override fun onSuccess(v2TIMFriendCheckResults: List<V2TIMFriendCheckResult>?) {
                        HiLog.i("聊天  检查好友关系   是否是好友：是好友 1111111111")
                        if (v2TIMFriendCheckResults != null && v2TIMFriendCheckResults.isNotEmpty()) {
                            val v2TIMFriendCheckResult = v2TIMFriendCheckResults[0]
                            // Only a both-way relation counts as a friend; every other result type
                            // goes to the else branch.
                            if (v2TIMFriendCheckResult.resultType ==
                                V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                            ) {
                                HiLog.i("聊天  检查好友关系   是否是好友：55555555 ")
                                mIvMore?.visibility = View.VISIBLE
                                mSessionFragment?.setFriendShip(true)
                                // With no chat name the friend remark is fetched for the title;
                                // otherwise the nickname argument is shown, which is mChatName
                                // when called from onFriendShipEvent.
                                if (mChatName.isEmpty()) {
                                    getFriendInfo()
                                } else {
                                    setPageTitle(nickname)
                                }
                            } else {
                                val fragment = mSessionFragment
                                if (fragment != null) {
                                    HiLog.i("聊天  检查好友关系   是否是好友：66666666666 ")
                                    // The fragment hears about a missing friendship only while it
                                    // reports itself not destroyed; the more button is not hidden
                                    // again here.
                                    if (!fragment.mIsDestroy) {
                                        fragment.setFriendShip(false)
                                        HiLog.i("聊天  检查好友关系   是否是好友：77777777 ")
                                    }
                                }
                            }
                        }
                    }

                    override fun onError(code: Int, desc: String) {
                        HiLog.i("聊天  检查好友关系   onError    code：$code     desc:  $desc ")
                    }
                })
    }

    // 获取好友信息
    private fun getFriendInfo() {
        V2TIMManager.getFriendshipManager().getFriendsInfo(arrayListOf(mChatId),
            object : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {
                override fun onSuccess(friendInfoResults: List<V2TIMFriendInfoResult>?) {
                    if (friendInfoResults != null && friendInfoResults.isNotEmpty()) {
                        val v2TIMFriendInfoResult = friendInfoResults[0]
                        // A null or empty remark leaves the title as set earlier, and errors are
                        // ignored.
                        val friendRemark = v2TIMFriendInfoResult.friendInfo.friendRemark
                        if (!friendRemark.isNullOrEmpty()) {
                            setPageTitle(friendRemark)
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                }

            })
    }

    override fun onDestroy() {
        IMManager.getInstance().setChattingId()
        super.onDestroy()
    }

    // 处理fragment返回事件
    override fun onBackPressed() {
        // The fragment gets the first chance to consume back; only when onBackPress returns false
        // does the activity handle it.
        if (mSessionFragment!!.onBackPress())
            return
        super.onBackPressed()
    }

    // 如果好友ID存在，则收到添加或者删除好友的通知就重新检查好友关系
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendShipEvent(optEvent: FriendShipEvent) {
        // Events for other users are ignored; for the current peer the check reruns with mChatName
        // as the nickname to show.
        if (optEvent.userId == mChatId) {
            checkFriendShip(mChatName)
        }
    }

    // 当前聊天对象的好友操作：类型2关闭页面，类型3用扩展字段更新聊天名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptAddFriendEvent(event: FriendOptEvent) {
        if (event.friendId == mChatId) {
            when (event.type) {
                2 -> finishActivity()
                3 -> {
                    val extStr = event.extStr
                    if (!extStr.isNullOrEmpty()) {
                        // Storing the new name also changes what later friendship rechecks pass as
                        // the title.
                        mChatName = extStr
                        setPageTitle(extStr)
                    }
                }
            }
        }
    }
}
