/*
 * Hosts a single chat screen: it lists that conversation's instant messages, lets the user send
 * text, voice, media and files, and manages the emoji, "more" and keyboard panels. The bundle sets
 * the chat id and type. initView then starts the presenter and builds the list and panels.
 * initData loads the first history page and registers this fragment as the message listener, and
 * onDestroy unregisters it. The presenter calls back through the view methods to fill, append,
 * remove or refresh list rows. The scroll listener keeps mCanScroll current, and that flag decides
 * whether a new message jumps the list to the end or only raises the unread badge.
 */
package com.alteria.sq.chat.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.Checkable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.alteria.sq.chat.R
import com.alteria.sq.chat.databinding.ChatFragmentSessionBinding
import com.alteria.sq.chat.mvp.contract.SessionFgContract
import com.alteria.sq.chat.mvp.model.SessionFgModel
import com.alteria.sq.chat.mvp.presenter.SessionFgPresenter
import com.alteria.sq.chat.ui.adapter.session.SessionAdapter
import com.alteria.sq.chat.ui.widget.RecordingButton
import com.alteria.sq.good.utils.time.ChatTimeUtils
import com.alteria.sq.chat.utils.ScrollBoundaryDeciderAdapter
import com.alteria.sq.chat.utils.audio.AudioPlayManager
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.eventbus.msg.ClearChatRecordsEvent
import com.alteria.sq.eventbus.msg.RevokeMessageEvent
import com.alteria.sq.file.ui.activity.WeChatFileActivity
import com.alteria.sq.file.utils.WxFileUtils
import com.alteria.sq.good.base.BaseMvpFragment
import com.alteria.sq.good.ext.getLastItemClickTime
import com.alteria.sq.good.ext.setLastItemClickTime
import com.alteria.sq.good.ui.activity.file.FilePreviewActivity
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.HiToast
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.SoftKeyboardUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.good.utils.file.HiFileUtils
import com.alteria.sq.im.interfaces.IMMessageListener
import com.alteria.sq.im.tim.TimManager
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.rd.PageIndicatorView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.xmsx.funny.bq.emotion.EmotionPagerView
import com.xmsx.funny.bq.emotion.Emotions

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File
import kotlin.math.abs

class SessionFragment : BaseMvpFragment<ChatFragmentSessionBinding, SessionFgPresenter>(), SessionFgContract.View,
    IMMessageListener {

    companion object {
        private const val TAG = "聊天  "
        /**
         * Request code passed to the file picker in initExtPanelView and matched again in
         * onActivityResult to send the chosen files.
         */
        const val REQ_SELECTOR_FILE = 1101
    }

    internal lateinit var mAdapter: SessionAdapter
    /**
     * Backing list handed to the adapter at construction. After that, rows are changed through the
     * adapter's own data calls.
     */
    private val mData = ArrayList<V2TIMMessage>()
    private lateinit var mLayoutManager: LinearLayoutManager

    internal var mHelper: PanelSwitchHelper? = null
    /**
     * Height used for the emoji pager. The keyboard listener overwrites it with the measured
     * keyboard height, and initBqPanView falls back to 260dp while it is still 0.
     */
    internal var mFacePanelHeight = 0

    internal var mChatId: String = ""
    private var mChatName = ""
    private var mSingleChat = false
    /**
     * True when the user is at or near the newest message, so incoming messages scroll into view.
     * False makes them count toward the unread badge instead.
     */
    private var mCanScroll = true
    /**
     * Never assigned in this class, so it stays false. The scroll listener's mCanScroll || mEdit
     * checks therefore depend on mCanScroll alone.
     */
    private var mEdit = false
    internal var mUserRole = 1

    /**
     * Number of messages that arrived while the user was scrolled away from the end. It is shown
     * in the unread badge and reset to 0 whenever the list is back near the end.
     */
    private var mUnScrollCount = 0
    /**
     * Set when a load-more request starts and cleared in onLoadHistoryMsg. While it is true, the
     * scroll listener judges position with isSlideToBottom instead of the accumulated scroll
     * distance.
     */
    private var mLoadingMoreMsg = false
    var mIsDestroy = false
    /**
     * Running sum of -dy since the last zero-dy scroll event. It measures how far the user has
     * moved away from where scrolling started.
     */
    private var mTotalDy: Int = 0
    /**
     * Space left under the last visible row. It is positive when the messages do not fill the list
     * height.
     */
    private var mListUnfilledHeight = 0

    private var mLongClickPopup: QMUIQuickAction? = null //消息长按显示 Popup

    private var mClipboardManager: ClipboardManager? = null

    override fun setLayoutResId(): Int {
        return R.layout.chat_fragment_session
    }

    override fun createViewBinding(v: View): ChatFragmentSessionBinding {
        return ChatFragmentSessionBinding.bind(v)
    }

    override fun createPresenter(): SessionFgPresenter {
        return SessionFgPresenter(myContext, SessionFgModel(), this)
    }

    /**
     * Reads chatting_id, chatting_name and chatting_type. Type 1 means a single chat and any other
     * value is treated as a group. A null bundle returns early, leaving mChatId empty. A missing
     * id or type 0 only shows a warning and the fragment carries on.
     */
    override fun initBundle(bundle: Bundle?) {
        if (bundle == null) {
            showWaringToast(getString(R.string.bundle_intent_error))
            return
        }
        mChatId = bundle.getString("chatting_id", mChatId)
        mChatName = bundle.getString("chatting_name", mChatName)
        val type = bundle.getInt("chatting_type", 0)
        if (mChatId.isEmpty() || type == 0) {
            HiToast.waring(myContext, R.string.bundle_intent_error)
        }
        mSingleChat = type == 1
        HiLog.i("消息   聊天  mChatId： $mChatId  mChatName: $mChatName   mSingleChat: $mSingleChat")
    }

    override fun onStart() {
        super.onStart()
        mIsDestroy = false
        // The helper is built only once, because initPanelSwitchHelper checks mHelper for null.
        // Later onStart calls only reset mIsDestroy, which onDestroyView set to true.
        initPanelSwitchHelper()
    }

    override fun onDestroy() {
        // Pairs with setOnMessageListener in initData so no more incoming messages are delivered
        // to this fragment once it is gone.
        TimManager.getInstance().removeMessageListener()
        AudioPlayManager.getInstance().stopPlay()
        super.onDestroy()
    }

    override fun onDestroyView() {
        mIsDestroy = true
        super.onDestroyView()
    }

    private fun initPanelSwitchHelper() {
        if (mHelper == null) {
            // Builds the helper that switches between the keyboard, the emoji panel and the more
            // panel. The listeners below keep the face and voice toggle selection, the
            // input/record button visibility and the send/add button in step with whichever one is
            // open.
            mHelper = PanelSwitchHelper.Builder(this)
                .addKeyboardStateListener { builder ->
                    builder.onKeyboardChange { visible, height ->
                        mFacePanelHeight = height
                        if (visible) {
                            // Opening the keyboard shrinks the visible list, so the latest message
                            // is brought back into view.
                            msgScrollToBottom()
                        }
                    }
                }
                .addPanelChangeListener { builder ->
                    builder.onKeyboard {
                        mBinding.chatIvSwitchFace.isSelected = false
                        mBinding.chatIvSwitchVoice.isSelected = false
                    }
                    builder.onNone {
                        mBinding.chatIvSwitchFace.isSelected = false
                    }
                    builder.onPanel { panelView ->
                        msgScrollToBottom()
                        if (panelView is PanelView) {
                            when (panelView.id) {
                                R.id.chat_panelFace -> {
                                    mBinding.chatIvSwitchFace.isSelected = true
                                    mBinding.chatIvSwitchVoice.isSelected = false
                                    mBinding.chatEtInput.visibility = View.VISIBLE
                                    mBinding.chatBtnRecording.visibility = View.GONE
                                    val content = mBinding.chatEtInput.text.toString()
                                    // With the emoji panel open, the send button is shown only
                                    // when the input already holds non-blank text. For example, "
                                    // " trims to empty, so the add button is shown instead.
                                    showSendOrAdd(TextUtils.isEmpty(content.trim()))
                                }
                                R.id.chat_panelMore -> {
                                    mBinding.chatIvSwitchFace.isSelected = false
                                    mBinding.chatIvSwitchVoice.isSelected = false
                                    mBinding.chatEtInput.visibility = View.VISIBLE
                                    mBinding.chatBtnRecording.visibility = View.GONE
                                    // The more panel always shows the add button, whatever text is
                                    // typed.
                                    showSendOrAdd(true)
                                }
                                else -> {}
                            }
                        }
                    }
                }
                .addViewClickListener { builder ->
                    builder.onClickBefore { v ->

                    }
                }
                .contentScrollOutsideEnable(false)
                .logTrack(false)
                .build()
        }
    }

    override fun initView() {
        // The presenter is told the chat id and type before the list is built, so the later
        // history load knows which conversation to query.
        mPresenter.initSession(mChatId, mSingleChat)
        setRefreshLayout()
        initMsgRv()
        // For the chat with id hsq_sys_001, the whole input bar is hidden and the emoji and more
        // panels are never set up. The avatar click handler skips this id too.
        if (mChatId == "hsq_sys_001") {
            mBinding.chatClBottom.visibility = View.GONE
        } else {
            initExtPanelView()
            initBqPanView()
        }
    }

    private fun initMsgRv() {
        msgRvListener()
        mLayoutManager = LinearLayoutManager(myContext)
        mBinding.chatRvMsgList.layoutManager = mLayoutManager
        mAdapter = SessionAdapter(myContext, mData)
        // Only these three child ids reach the click listener, and only the bubble reaches the
        // long-click listener. A new clickable child must be registered here as well.
        mAdapter.addChildClickViewIds(R.id.chat_ivAvatar, R.id.chat_ivFailed, R.id.chat_llBubble)
        mAdapter.addChildLongClickViewIds(R.id.chat_llBubble)
        mBinding.chatRvMsgList.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val curTime = SystemClock.elapsedRealtime()
            // Debounces clicks per view. A click is ignored if it comes within 1200 ms of the last
            // accepted one on the same view, unless the adapter is Checkable. For example, a last
            // click at 4,500 ms and a new one at 5,000 ms gives 500 ≤ 1200, so it is dropped.
            if (abs(curTime - view.getLastItemClickTime()) > 1200L || adapter is Checkable) {
                view.setLastItemClickTime(curTime)
                //消息点击事件
                SoftKeyboardUtils.hideSoftKeyboard(myContext, mBinding.chatEtInput)
                mHelper?.hookSystemBackByPanelSwitcher()

                val message = mAdapter.getItem(position)
                when (view.id) {
                    R.id.chat_ivAvatar -> {
                        if (mChatId != "hsq_sys_001") {
                            // Only roles 1 and 3 may open the sender's homepage. Other role values
                            // make the avatar click do nothing.
                            if (mUserRole == 1 || mUserRole == 3) {
                                val userInfo = message.sender
                                JumpToUtils.toUserHomepage(userInfo, false)
                            }
                        }
                    }
                    R.id.chat_ivFailed -> {}
                    R.id.chat_llBubble -> {
                        when (message.elemType) {
                            // 图片
                            3 -> {
                                mPresenter.browsePictures(message, mAdapter.data)
                            }
                            // 语音
                            4 -> {
                                // Tries three sources in order: the element's own local path, then
                                // a file named by the sound uuid in the recording folder, then a
                                // download into that same folder followed by playback on success.
                                if (File(message.soundElem.path).exists()) {
                                    mPresenter.playAudio(view, message, message.soundElem.path, position)
                                } else {
                                    val fileName = message.soundElem.uuid
                                    // The uuid becomes a file name under the recording folder, so
                                    // anything that is not a bare name is refused and nothing is
                                    // played.
                                    if (!isPlainFileName(fileName)) {
                                        HiLog.i("音频播放  -      文件名无效 =》 $fileName")
                                        return@setOnItemChildClickListener
                                    }
                                    val filePath = HiFileUtils.recordingPath(myContext) + File.separator + fileName
                                    if (File(filePath).exists()) {
                                        mPresenter.playAudio(view, message, filePath, position)
                                    } else {
                                        // On download failure or progress, only a log line is
                                        // written. The user gets no toast and playback does not
                                        // start.
                                        message.soundElem.downloadSound(filePath, object : V2TIMDownloadCallback {
                                            override fun onSuccess() {
                                                HiLog.i("音频播放  -      音频下载 =》onSuccess  $filePath")
                                                mPresenter.playAudio(view, message, filePath, position)
                                            }
                                            override fun onError(code: Int, desc: String?) {
                                                HiLog.i("音频播放  -      音频下载 =》onError   code： $code   desc： $desc")
                                            }
                                            override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
                                                HiLog.i("音频播放  -      音频下载 =》progressInfo   currentSize： ${progressInfo?.currentSize}")
                                            }
                                        })
                                    }
                                }
                            }
                            // 视频
                            5 -> {
                                mPresenter.playVideo(message)
                            }
                            // 文件
                            6 -> {
                                val fileUrl = message.fileElem
                                // Same bare-name rule as for voice, applied to the attachment's
                                // file name before it is joined to the download folder.
                                if (!isPlainFileName(fileUrl.fileName)) {
                                    HiLog.d("文件预览 :   文件名无效：  ${fileUrl.fileName}")
                                    return@setOnItemChildClickListener
                                }
                                val fileSavePath = WxFileUtils.downloadFolder(myContext) + File.separator + fileUrl.fileName
                                // An existing file with the same name in the download folder is
                                // opened directly without downloading again. Two different
                                // attachments that share a name therefore open the same local
                                // copy.
                                if (File(fileSavePath).exists()) {
                                    FilePreviewActivity.openFile(myContext, fileSavePath)
                                } else {
                                    HiLog.d("文件预览 :   --：  ${fileUrl.fileName}      fileSavePath: $fileSavePath")
                                    // The loading dialog stays up until the download callback ends
                                    // it, either on success after opening the file or on error
                                    // with a toast carrying the code.
                                    showLoading()
                                    fileUrl.downloadFile(fileSavePath, object : V2TIMDownloadCallback {
                                        override fun onSuccess() {
                                            FilePreviewActivity.openFile(myContext, fileSavePath)
                                            HiLog.d("文件预览 :   下载成功：  $fileSavePath")
                                            hideLoading()
                                        }
                                        override fun onError(code: Int, desc: String) {
                                            hideLoading()
                                            showHttpWaringToast(code, desc)
                                            HiLog.d("文件预览 :   onError： code:  $code   desc: $desc")
                                        }
                                        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
                                            HiLog.d("文件预览 :   onProgress：  ${progressInfo?.currentSize}")
                                        }
                                    })

                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            SoftKeyboardUtils.hideSoftKeyboard(myContext, mBinding.chatEtInput)
            mHelper?.hookSystemBackByPanelSwitcher()
            val message = mAdapter.getItem(position)
            if (view.id == R.id.chat_llBubble) {
                //消息长按事件
                val isCanWithdrawMsg = message.isSelf && ChatTimeUtils.isCanWithdrawMsg(message.timestamp * 1000)
                when (adapter.getItemViewType(position)) {
                    // Only view types 1 and 2 get the copy action, which copies textElem.text.
                    // Every listed type gets delete. View types not listed here show no menu, but
                    // the long click is still consumed.
                    1, 2 -> {
                        showLongView(view, position, isCanWithdrawMsg, true, true)
                    }
                    3, 4 -> {
                        showLongView(view, position, isCanWithdrawMsg, true)
                    }
                    5, 6 -> {
                        showLongView(view, position, isCanWithdrawMsg, true)
                    }
                    7, 8 -> {
                        showLongView(view, position, isCanWithdrawMsg, true)
                    }
                    9, 10 -> {
                        showLongView(view, position, isCanWithdrawMsg, true)
                    }
                }
            }
            // Returning true marks the long press as handled.
            true
        }
    }

    private fun msgRvListener() {
        // Any touch on the list closes the keyboard and any open panel. Returning false lets the
        // list still scroll and deliver clicks.
        mBinding.chatRvMsgList.setOnTouchListener { v, event ->
            HiLog.i("聊天View     OnTouch:  ${event.action}")
            SoftKeyboardUtils.hideSoftKeyboard(myContext, mBinding.chatEtInput)
            mHelper?.hookSystemBackByPanelSwitcher()
            return@setOnTouchListener false
        }
        val windowManager = myContext.windowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        mBinding.chatRvMsgList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val count = recyclerView.childCount
                    if (count > 0) {
                        // The last child is the lowest visible row. With a list height of 1000 and
                        // a last row bottom of 700, the unfilled height is 300.
                        val bottom = recyclerView.getChildAt(count - 1).bottom
                        val listHeight = recyclerView.height - recyclerView.paddingBottom
                        mListUnfilledHeight = listHeight - bottom
                    }
                    if (mLoadingMoreMsg) {
                        // During a history load, rows are inserted at the top and can shift the
                        // offsets. Near-the-end is then judged only by whether the list is
                        // scrolled fully to its end.
                        mCanScroll = isSlideToBottom(recyclerView)
                        if (mCanScroll || mEdit) {
                            mUnScrollCount = 0
                            mBinding.chatTvUnreadCount.visibility = View.GONE
                        }
                    } else {
                        if (dy == 0) {
                            // A zero dy resets the running distance, so the threshold below
                            // measures only from the latest zero-dy event.
                            mTotalDy = 0
                        } else {
                            mTotalDy -= dy
                        }
                        // The user counts as near the end while the accumulated distance is at
                        // most one sixth of the screen height. On a 2400px screen that is 400px,
                        // so a total of -450 clears mCanScroll.
                        mCanScroll = abs(mTotalDy) <= screenHeight / 6
                        if (mCanScroll || mEdit) {
                            mUnScrollCount = 0
                            mBinding.chatTvUnreadCount.visibility = View.GONE
                        }
                        //若不能向下滑动，则说明内容已经滑动到了底部，设置可以滑动的标记为true
                        if (!recyclerView.canScrollVertically(1)) {
                            // Once the list cannot scroll further toward its end, new messages may
                            // auto-scroll again, whatever distance has been accumulated.
                            mCanScroll = true
                        }
                    }
                }
            }
        })
    }

    private fun isPlainFileName(name: String?): Boolean {
        // Accepts only a bare file name. "a/b" gives File.name "b" and fails, and ".", ".." and
        // empty or null names fail too. Joined paths therefore stay inside the target folder.
        return !name.isNullOrEmpty() && name != "." && name != ".." && File(name).name == name
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range. For example,
     * 1800 + 1200 ≥ 3000 means the list is at its end. A null list gives false.
     */
    fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        return if (recyclerView == null) false else
            recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                    recyclerView.computeVerticalScrollRange()
    }

    private fun setRefreshLayout() {
        val arrowView = mBinding.chatRefreshLayout.findViewById<View>(ClassicsFooter.ID_IMAGE_ARROW)
        // The refresh layout's content and the message list are both mirrored with scaleY -1, so
        // the list reads upright while the footer shows above it. The footer arrow is mirrored a
        // third time so it points the right way.
        arrowView.scaleY = -1f
        mBinding.chatRvMsgList.scaleY = -1f
        mBinding.chatRefreshLayout.setEnableRefresh(false)
        mBinding.chatRefreshLayout.setEnableAutoLoadMore(true)
        mBinding.chatRefreshLayout.setEnableNestedScroll(false)
        mBinding.chatRefreshLayout.setEnableScrollContentWhenLoaded(true)
        mBinding.chatRefreshLayout.layout.scaleY = -1f
        mBinding.chatRefreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDeciderAdapter() {
            // Load-more is gated by the adapter's refresh boundary check rather than its load-more
            // check, to suit the mirrored layout.
            override fun canLoadMore(content: View): Boolean {
                return super.canRefresh(content)
            }
        })
        mBinding.chatRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            if (mAdapter.data.isNullOrEmpty()) {
                refreshLayout.finishLoadMore(1000, true, false)
                return@setOnLoadMoreListener
            }
            var msgInfo: V2TIMMessage? = null
            if (mAdapter.itemCount > 0) {
                // The oldest loaded message, at index 0, is the anchor from which the presenter
                // fetches earlier history. The result returns through onLoadHistoryMsg with
                // isLoadMore true.
                msgInfo = mAdapter.data[0]
            }
            mLoadingMoreMsg = true
            mPresenter.loadHistoryMsg(msgInfo, true)

        }
    }

    private fun initExtPanelView() {
        mBinding.chatPanelMore
            .findViewById<AppCompatImageView>(R.id.chat_ivPhotoAlbum).setOnClickListener {
                mPresenter.selectMedia(this)
            }
        mBinding.chatPanelMore
            .findViewById<AppCompatImageView>(R.id.chat_ivTakePhoto).setOnClickListener {
                mPresenter.takePhoto(this)
            }
        mBinding.chatPanelMore
            .findViewById<AppCompatImageView>(R.id.chat_ivFile).setOnClickListener {
                //文档
                WeChatFileActivity.selectWxFile(myContext, this, REQ_SELECTOR_FILE)
            }
    }

    private fun initBqPanView() {
        if (mFacePanelHeight == 0) {
            // Used when the keyboard has not been measured yet. The pager is built with whatever
            // height is current at this point.
            mFacePanelHeight = UITools.dip2Px(260)
        }
        mBinding.chatPanelFace
            .findViewById<EmotionPagerView>(R.id.chat_bqViewPager).buildEmotionViews(
                mBinding.chatPanelFace.findViewById<PageIndicatorView>(R.id.chat_bqIndicator),
                mBinding.chatEtInput, Emotions.getEmotions(),
                UITools.getScreenWidth(), mFacePanelHeight
            )
    }

    override fun initListener() {
        mBinding.chatTvUnreadCount.setOnClickListener {
            msgScrollToBottom()
        }
        mBinding.chatIvSwitchVoice.setOnClickListener {
            // Recording needs microphone permission. If the request is refused, the system
            // settings page for those permissions is opened instead of switching modes.
            if (XXPermissions.isGranted(myContext, "android.permission.RECORD_AUDIO")) {
                recording()
            } else {
                XXPermissions.with(myContext)
                    .permission("android.permission.RECORD_AUDIO")
                    .request { permissions, allGranted ->
                        //录音权限已授予
                        if (allGranted) {
                            recording()
                        } else {
                            XXPermissions.startPermissionActivity(myContext, permissions)
                        }
                    }
            }
        }

        mBinding.chatEtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(content: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only input shows the add button. Any visible character swaps
                // it for the send button.
                val isEmpty = TextUtils.isEmpty(content?.trim())
                showSendOrAdd(isEmpty)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.chatBtnRecording.setOnRecodingListener(object : RecordingButton.OnRecodingListener{
            override fun onRecodingComplete(filePath: String, duration: Int) {
                mPresenter.sendVoiceMsg(filePath, duration)
            }
        })
        mBinding.chatBtnSend.setOnClickListener {
            val content = mBinding.chatEtInput.text.toString()
            val sendText = content.trim()
            // Whitespace-only input is not sent and the field is left as typed. Otherwise the
            // trimmed text is sent and the field is cleared, and the text watcher then shows the
            // add button again.
            if (sendText.isNotEmpty()) {
                mPresenter.sendTextMsg(sendText)
                mBinding.chatEtInput.setText(null)
            }
        }
    }

    private fun recording() {
        // The voice toggle's selected state tracks record mode. Selected means the record button
        // replaces the input field, and the click flips that state.
        val showRecording = mBinding.chatIvSwitchVoice.isSelected.not()
        if (showRecording) {
            SoftKeyboardUtils.hideSoftKeyboard(myContext, mBinding.chatEtInput)
            mHelper?.hookSystemBackByPanelSwitcher()
            mBinding.chatEtInput.visibility = View.GONE
            mBinding.chatBtnRecording.visibility = View.VISIBLE
            showSendOrAdd(true)
        } else {
            mBinding.chatEtInput.visibility = View.VISIBLE
            mBinding.chatBtnRecording.visibility = View.GONE
            val content = mBinding.chatEtInput.text?.toString()?.trim()
            // On leaving record mode, the send button comes back only if the hidden input still
            // holds text, and the input regains focus.
            showSendOrAdd(content.isNullOrEmpty())
            mBinding.chatEtInput.requestFocus()
        }
        mBinding.chatIvSwitchVoice.isSelected = showRecording
    }

    /**
     * Exactly one of the send button and the add button is visible at a time. true shows the add
     * button.
     */
    internal fun showSendOrAdd(isShowAdd: Boolean) {
        if (isShowAdd) {
            mBinding.chatBtnSend.visibility = View.GONE
            mBinding.chatIvMore.visibility = View.VISIBLE
        } else {
            mBinding.chatIvMore.visibility = View.GONE
            mBinding.chatBtnSend.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQ_SELECTOR_FILE -> {
                    // The picker returns a serializable list under file_list. Entries that are not
                    // File objects are skipped, and each remaining file is sent as its own
                    // message.
                    val checkList: ArrayList<*> = data.getSerializableExtra("file_list") as ArrayList<*>
                    for (file in checkList) {
                        if (file is File) {
                            val fileFullPath = file.path
                            val fileName = file.name
                            //发送文档消息
                            mPresenter.sendFileMsg(fileFullPath, fileName)
                        }
                    }
                }
            }
        }
    }


    fun setUseRole(role: Int) {
        mUserRole = role
    }

    /**
     * For roles 0 and 1, input is enabled when UserUtils.mySelfIsQz() is true, and otherwise only
     * when friendShip is true. Every other role always gets enabled input.
     */
    fun setFriendShip(friendShip: Boolean) {
        when (mUserRole) {
            0, 1 -> {
                if (UserUtils.mySelfIsQz()) {
                    setChattingView(true)
                    return
                }
                setChattingView(friendShip)
            }
            else -> {
                setChattingView(true)
            }
        }
    }

    /**
     * Disabling also centres the input and shows the not-friend hint. Enabling restores vertical
     * centring and clears the hint.
     */
    private fun setChattingView(isEnable: Boolean) {
        if (mBinding == null) return
        try {
            mBinding.let {
                it.chatIvSwitchVoice.isEnabled = isEnable
                it.chatIvMore.isEnabled = isEnable
                it.chatIvSwitchFace.isEnabled = isEnable
                it.chatEtInput.isEnabled = isEnable
                if (isEnable) {
                    it.chatEtInput.gravity = Gravity.CENTER_VERTICAL
                    it.chatEtInput.hint = null
                } else {
                    it.chatEtInput.gravity = Gravity.CENTER
                    it.chatEtInput.setHint(R.string.chat_not_friend)
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun initData() {
        mPresenter.loadHistoryMsg(null)
        mPresenter.markMsgRead()
        // The listener is registered after the first history request, and onDestroy removes it.
        TimManager.getInstance().setOnMessageListener(this)
    }


    override fun onLoadHistoryMsg(isLoadMore: Boolean, msgList: MutableList<V2TIMMessage>) {
        if (isLoadMore.not()) {
            // A first or full load replaces all rows and jumps to the newest message. Posting
            // through msgScrollToBottom repeats the jump once layout has run.
            mData.clear()
            mAdapter.setList(msgList)
            mLayoutManager.scrollToPositionWithOffset(mData.size - 1, 0)
            msgScrollToBottom()
        } else {
            mLoadingMoreMsg = false
            // Older messages go in at index 0, above the current ones. The footer then finishes
            // after 500 ms and mLoadingMoreMsg is cleared so the scroll listener returns to
            // distance tracking.
            mAdapter.addData(0, msgList)
            mBinding.chatRefreshLayout.finishLoadMore(500, true, false)
        }
        if (mAdapter.data.size > 5) {
            mHelper?.setContentScrollOutsideEnable(true)
        }
        //本次返回满10条才允许继续加载更多
        if (msgList.size >= 10) {
            mBinding.chatRefreshLayout.setEnableLoadMore(true)
        } else {
            mBinding.chatRefreshLayout.setEnableLoadMore(false)
        }
    }

    override fun onReceiveNewMessage(message: V2TIMMessage) {
        // A message is accepted only if it belongs to this conversation, matched by userID in a
        // single chat or by groupID in a group. Accepted messages are appended and the chat is
        // marked read again.
        if (mSingleChat) {
            if (TextUtils.equals(message.userID, mChatId)) {
                onAddNewMessage(message)
                mPresenter.markMsgRead()
            }
        } else {
            if (TextUtils.equals(message.groupID, mChatId)) {
                onAddNewMessage(message)
                mPresenter.markMsgRead()
            }
        }
    }

    override fun onAddNewMessage(message: V2TIMMessage) {
        // Appends at the end, which is the newest position.
        mAdapter.addData(mAdapter.itemCount, message)
        if (mCanScroll) {
            mUnScrollCount = 0
            mBinding.chatTvUnreadCount.visibility = View.GONE
            // Jumps straight to the new last row.
            mLayoutManager.scrollToPosition(mAdapter.itemCount - 1)
            if (mAdapter.data.size > 5) {
                mHelper?.setContentScrollOutsideEnable(true)
            }
        } else {
            mUnScrollCount++
            if (mUnScrollCount > 0) {
                mBinding.chatTvUnreadCount.visibility = View.VISIBLE
                // For example, three arrivals while scrolled away make the badge show 3. Tapping
                // it or scrolling back near the end hides it and resets the count.
                mBinding.chatTvUnreadCount.text = getString(R.string.chat_unread_message_count, mUnScrollCount)
            } else {
                mBinding.chatTvUnreadCount.visibility = View.GONE
            }
        }
    }

    /**
     * 长按自定义菜单
     * @param isDelete 是否显示删除
     * @param isCopy 是否显示复制
     * @param isRevoke 是否显示撤回
     */
    private fun showLongView(view: View, msgIndex: Int, isRevoke: Boolean, isDelete: Boolean, isCopy: Boolean = false) {
        val message = mAdapter.getItem(msgIndex)
        // Builds a fresh popup on each long press. Actions are added in the order copy, revoke,
        // delete, and each one dismisses the popup itself.
        mLongClickPopup = QMUIPopups.quickAction(myContext, UITools.dip2Px(56), UITools.dip2Px(56))
            .shadow(false)
            .bgColor(UITools.getColor(R.color.chat_color_7F7F87))
            .skinManager(QMUISkinManager.defaultInstance(myContext))
            .edgeProtection(UITools.dip2Px(20))
        if (isCopy) {
            mLongClickPopup?.addAction(
                msgAction(R.mipmap.chat_ic_text_copy, R.string.chat_copy) { quickAction, _, _ ->
                    if (mClipboardManager == null) {
                        mClipboardManager =
                            myContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager //获取剪贴板
                    }
                    val clip = ClipData.newPlainText("msgText", message.textElem.text)
                    mClipboardManager?.setPrimaryClip(clip) //复制
                    quickAction.dismiss()
                    showSuccessToast(getString(R.string.chat_copy_success))
                }
            )
        }
        if (isRevoke) {
            mLongClickPopup?.addAction(
                msgAction(R.mipmap.chat_ic_msg_revoke, R.string.chat_revoke) { quickAction, _, _ ->
                    quickAction.dismiss()
                    // The presenter receives both the message and its row index, and can later
                    // report back through onRemoveListMsg or onUpdateMessageStatus.
                    mPresenter.revokeMessage(message, msgIndex)
                }
            )
        }
        if (isDelete) {
            mLongClickPopup?.addAction(
                msgAction(R.mipmap.chat_ic_msg_delete, R.string.chat_delete) { quickAction, _, _ ->
                    quickAction.dismiss()
                    mPresenter.deleteMessage(message, msgIndex)
                }
            )
        }
        mLongClickPopup?.show(view)
    }

    override fun onRemoveListMsg(msgIndex: Int) {
        mAdapter.removeAt(msgIndex)
    }

    override fun onUpdateMessageStatus(message: V2TIMMessage) {
        // Refreshes only the first row whose msgID matches. A message not in the list is ignored.
        for ((index, msg) in mAdapter.data.withIndex()) {
            if (TextUtils.equals(message.msgID, msg.msgID)) {
                mAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    override fun onHideChatExtPanel() {
        mHelper?.hookSystemBackByPanelSwitcher()
    }

    internal fun msgScrollToBottom() {
        // Posting defers the jump until after pending layout, so the row count includes messages
        // just added.
        mBinding.chatRvMsgList.post {
            mLayoutManager.scrollToPositionWithOffset(mAdapter.itemCount - 1, 0)
        }
    }

    /**
     * Returns true when the helper consumed back to close a panel or the keyboard. The caller
     * should handle back itself on false, which includes the case where the helper was never
     * built.
     */
    fun onBackPress(): Boolean {
        mHelper?.let { helper ->
            if (helper.hookSystemBackByPanelSwitcher()) {
                return true
            }
            return false
        }
        return false
    }

    private fun msgAction(
        @DrawableRes iconRes: Int, @StringRes nameRes: Int,
        listener: QMUIQuickAction.OnClickListener
    ): QMUIQuickAction.Action {
        return QMUIQuickAction.Action().icon(iconRes).text(getString(nameRes)).onClick(listener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRevokeMessageEvent(event: RevokeMessageEvent) {
        // Acts only on events for this session and removes the first row with the revoked msgID.
        if (TextUtils.equals(event.sessionId, mChatId)) {
            for ((index, message) in mAdapter.data.withIndex()) {
                if (TextUtils.equals(event.msgId, message.msgID)) {
                    mAdapter.removeAt(index)
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearChatRecordsEvent(event: ClearChatRecordsEvent) {
        // Empties the whole loaded list without reading the event's contents.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptAddFriendEvent(optEvent: FriendOptEvent) {
    }

    override fun userEventBus() = true

}
