/*
 * Runs one chat screen on top of the Tencent IM SDK. initSession stores the conversation id and
 * whether it is one-to-one, and every later request uses these two fields to choose between a user
 * id and a group id. Text, image, video, voice and file messages are built by the message manager
 * and all go through sendMessage, which shows each message in the view before the SDK reports the
 * result. History paging, read marks, deletion and revocation call the SDK and hand their results
 * back to the view in callbacks. Playback opens an image preview or a video player, or plays audio
 * while mAudioPlayIndex tracks the playing row.
 */
package com.alteria.sq.chat.mvp.presenter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import cc.shinichi.library.ImagePreview
import com.alteria.sq.chat.R
import com.alteria.sq.chat.mvp.contract.SessionFgContract
import com.alteria.sq.chat.mvp.model.SessionFgModel
import com.alteria.sq.chat.utils.VideoUtils
import com.alteria.sq.chat.utils.audio.AudioPlayManager
import com.alteria.sq.chat.utils.audio.IAudioPlayListener
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.ui.activity.video.VideoPlayerActivity
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.picture.PictureSelectorManager
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.alteria.sq.picture.callback.impl.OnMediaSelectorCallback
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.eventbus.msg.MessageReadEvent
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SessionFgPresenter(context: Context, model: SessionFgModel, view: SessionFgContract.View) :
    BasePresenter<SessionFgModel, SessionFgContract.View>(context, model, view),
    SessionFgContract.Presenter {
    companion object {
        /**
         * Upper bound on the number of messages requested per history page.
         */
        private const val PAGE_COUNT = 15
        const val TAG = "聊天   "
    }

    /**
     * Empty until initSession runs, so a request made before that goes out with an empty id.
     */
    private var mChatId = ""
    /**
     * Defaults to false, so any call made before initSession is routed as a group chat.
     */
    private var mSingleChat: Boolean = false

    fun initSession(chatId: String, isSingleChat: Boolean) {
        mChatId = chatId
        mSingleChat = isSingleChat
    }

    /**
     * lastMsg is the anchor the SDK pages from. isLoadMore is not used here and is only passed
     * through so the view can tell a first page from an appended one.
     */
    override fun loadHistoryMsg(lastMsg: V2TIMMessage?, isLoadMore: Boolean) {
        val option = V2TIMMessageListGetOption()
        // This numeric code is handed to the SDK unchanged.
        option.getType = 3
        option.lastMsg = lastMsg
        option.count = PAGE_COUNT
        // Only one of userID and groupID is set, chosen by the chat kind.
        if (mSingleChat) {
            option.userID = mChatId
        } else {
            option.groupID = mChatId
        }
        V2TIMManager.getMessageManager().getHistoryMessageList(option,
            object : V2TIMValueCallback<MutableList<V2TIMMessage>?> {
                override fun onSuccess(t: MutableList<V2TIMMessage>?) {
                    HiLog.i("$TAG  loadHistoryMsg=> onSuccess   消息数量： ${t?.size}")
                    // A null result produces no view call.
                    t?.let {
                        // asReversed returns a reversed view over the SDK list, not a copy. For
                        // example, [m3, m2, m1] reaches the view as [m1, m2, m3].
                        mView.onLoadHistoryMsg(isLoadMore, t.asReversed())
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    // Failures are only logged, and the view gets no callback.
                    HiLog.error("$TAG   loadHistoryMsg=>  error  ", code, desc)
                }

            })
    }

    override fun markMsgRead() {
        // Only the one-to-one branch reports back: mMsgReadCallback posts MessageReadEvent on
        // success. The group call passes no callback, so no event follows it.
        if (mSingleChat) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatId, mMsgReadCallback)
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(mChatId, null)
        }
    }

    override fun sendTextMsg(text: String) {
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        sendMessage(message)
    }

    override fun selectMedia(fragment: Fragment) {
        // Either result first hides the extension panel. Each picked item then becomes its own
        // message, sent in list order.
        PictureSelectorManager.chat(fragment, object : OnMediaSelectorCallback() {
            override fun onSelectorImage(imageList: List<LocalMediaInfo>?) {
                mView.onHideChatExtPanel()
                imageList?.forEach {
                    sendImageMsg(it.localPath, it.width, it.height)
                }
            }

            override fun onSelectorVideo(videoList: List<LocalMediaInfo>?) {
                mView.onHideChatExtPanel()
                videoList?.forEach {
                    sendVideoMsg(it)
                }
            }
        })
    }

    override fun takePhoto(fragment: Fragment) {
        // Same handling as selectMedia, but the media comes from the camera capture flow.
        PictureSelectorManager.takePhoto(fragment, object : OnMediaSelectorCallback() {
            override fun onSelectorImage(imageList: List<LocalMediaInfo>?) {
                mView.onHideChatExtPanel()
                imageList?.forEach {
                    sendImageMsg(it.localPath, it.width, it.height)
                }
            }

            override fun onSelectorVideo(videoList: List<LocalMediaInfo>?) {
                mView.onHideChatExtPanel()
                videoList?.forEach {
                    sendVideoMsg(it)
                }
            }
        })
    }

    /**
     * 发送图片消息
     */
    private fun sendImageMsg(imagePath: String, width: Int, height: Int) {
        val msg = V2TIMManager.getMessageManager().createImageMessage(imagePath)
        // The picked size is stored as JSON on the message, for example
        // {"width":1080,"height":1920}, so the size stays on the message object.
        val jsonObject = JSONObject()
        jsonObject.put("width", width)
        jsonObject.put("height", height)
        msg.localCustomData = jsonObject.toString()
        sendMessage(msg)

    }

    /**
     * 发送视频消息
     */
    private fun sendVideoMsg(mediaInfo: LocalMediaInfo) {
        // The thumbnail is made from the local file before the message is built. It is passed
        // together with the file suffix and duration.
        val videoThumb = VideoUtils.getVideoThumb(context, mediaInfo.localPath)
        val msg = V2TIMManager.getMessageManager().createVideoMessage(
            mediaInfo.localPath, mediaInfo.suffix,
            mediaInfo.duration, videoThumb
        )
        val jsonObject = JSONObject()
        jsonObject.put("width", mediaInfo.width)
        jsonObject.put("height", mediaInfo.height)
        msg.localCustomData = jsonObject.toString()
        sendMessage(msg)

    }

    override fun sendVoiceMsg(voicePath: String, duration: Int) {
        val message = V2TIMManager.getMessageManager().createSoundMessage(voicePath, duration)
        sendMessage(message)
    }

    /**
     * Public but not an override. Like the others, it routes through sendMessage.
     */
    fun sendFileMsg(filePath: String, fileName: String) {
        val message = V2TIMManager.getMessageManager().createFileMessage(filePath, fileName)
        sendMessage(message)
    }

    /**
     * 发送消息
     */
    private fun sendMessage(msg: V2TIMMessage) {
        var userId: String? = null
        var groupId: String? = null
        // After this branch exactly one of userId and groupId is non-null, which is how the SDK
        // learns the target.
        if (mSingleChat) {
            userId = mChatId
        } else {
            groupId = mChatId
        }

        HiLog.i("是否是单聊： $mSingleChat  userId: $userId   groupId: $groupId")

        val info = V2TIMOfflinePushInfo()
        // The push info only names the OPPO notification channel to use for offline delivery.
        info.androidOPPOChannelID = "hsq_message"

        // The message is added to the view before the network call, so it appears at once. Both
        // outcomes below then call onUpdateMessageStatus so the view can refresh that row.
        mView.onAddNewMessage(msg)

        // Priority 0 and false are passed as fixed values.
        V2TIMManager.getMessageManager().sendMessage(msg, userId, groupId,
            0, false, info,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(t: V2TIMMessage) {
                    HiLog.i("聊天     发送消息 ->  onSuccess  msgID: ${t.msgID} ")
                    mView.onUpdateMessageStatus(t)
                }

                override fun onError(code: Int, desc: String?) {
                    HiLog.error("聊天     发送消息 ->  onSuccess", code, desc)
                    // On failure no message comes back, so the local msg object is passed to the
                    // view instead.
                    mView.onUpdateMessageStatus(msg)
                }

                override fun onProgress(progress: Int) {
                    // Upload progress is only logged and never reaches the view.
                    HiLog.d("聊天     发送消息 ->  onProgress  progress: $progress ")
                }
            })
    }

    /**
     * 浏览图片
     */
    override fun browsePictures(currentMsg: V2TIMMessage, allMsgList: MutableList<V2TIMMessage>) {
        // The first pass keeps only image messages, so positions below count images only.
        val imageMessages = ArrayList<V2TIMMessage>()
        allMsgList.forEach { t ->
            if (t.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                imageMessages.add(t)
            }
        }
        val imageList = ArrayList<String>()
        // index advances once per image message. currentImagePos stays 0 when the clicked msgID is
        // not found.
        var index = 0
        var currentImagePos = 0
        imageMessages.forEach {
            if (it.imageElem != null) {
                if (TextUtils.equals(it.msgID, currentMsg.msgID)) {
                    currentImagePos = index
                }
                val imageElem = it.imageElem
                // Own messages use the local file while it still exists. All other images take
                // URLs from the SDK's image list.
                if (it.isSelf && File(imageElem.path).exists()) {
                    imageList.add(imageElem.path)
                } else {
                    // 加载原图
                    for (image in imageElem.imageList) {
                        // Only entries whose type is 0 are added.
                        if (image.type == 0) {
                            imageList.add(image.url)
                        }
                    }
                }
            }
            index++
        }
        // The preview opens at currentImagePos within imageList.
        ImagePreview.getInstance().setContext(context).setIndex(currentImagePos).setImageList(imageList)
            .start()
        HiLog.i("图数量： ${imageList.size}  当前点击下标： $currentImagePos")
    }

    /**
     *  播放视频
     */
    override fun playVideo(msg: V2TIMMessage) {
        val videoElem = msg.videoElem
        // A local file is played directly. Otherwise the SDK resolves a URL asynchronously, and
        // the player opens only when that URL arrives. Errors are ignored.
        if (File(videoElem.videoPath).exists()) {
            val videoPath = videoElem.videoPath
            VideoPlayerActivity.playVideo(context, videoPath)
        } else {
            videoElem.getVideoUrl(object : V2TIMValueCallback<String?> {
                override fun onSuccess(t: String?) {
                    VideoPlayerActivity.playVideo(context, t!!)
                }

                override fun onError(code: Int, desc: String?) {
                }
            }
            )
        }
    }

    /**
     * List position of the clip being played, or -1 when none.
     */
    var mAudioPlayIndex = -1

    override fun playAudio(view: View, msg: V2TIMMessage, audioPath: String, position: Int) {
        // The row must contain chat_ivPlayAnim, or nothing plays. ivUnread is optional.
        val ivPlayAnim = view.findViewById(R.id.chat_ivPlayAnim) as AppCompatImageView?
        val ivUnread = view.findViewById(R.id.chat_ivUnread) as AppCompatImageView?
        if (ivPlayAnim == null) {
            return
        }
        var animation: AnimationDrawable? = null
        // The animation is used only when the background is an AnimationDrawable. Otherwise audio
        // plays with no animation.
        if (ivPlayAnim.background is AnimationDrawable) {
            animation = ivPlayAnim.background as AnimationDrawable
            HiLog.i("音频播放  -      1111111")
        }
        HiLog.i("音频播放  -      222222222")
        //如果这次点击和上次点击是同一条语音，并且之前的播放没停止的情况下
        if (mAudioPlayIndex == position && AudioPlayManager.getInstance().isPlaying) {
            AudioPlayManager.getInstance().stopPlay()
            animation?.stop()
            animation?.selectDrawable(0)
            mAudioPlayIndex = -1
            HiLog.i("音频播放  -      333333333333")
            return
        }

        HiLog.i("音频播放  -      44444444  $audioPath")
        // Any other clip is stopped first. The index is then set to the new position before
        // startPlay, so the old clip's stop callback sees the new value.
        AudioPlayManager.getInstance().stopPlay()
        mAudioPlayIndex = position
        // The message is marked with localCustomInt = 1 before playback starts, whatever the later
        // outcome.
        msg.localCustomInt = 1
        AudioPlayManager.getInstance()
            .startPlay(context, Uri.parse(audioPath), object : IAudioPlayListener {
                override fun onStart(uri: Uri) {
                    // Listener callbacks are posted to the image view so that view changes run on
                    // the UI thread.
                    ivPlayAnim.post {
                        HiLog.i("音频播放  -      5555555555")
                        ivUnread?.visibility = View.GONE
                        animation?.start()
                    }
                }

                override fun onStop(uri: Uri?) {
                    ivPlayAnim.post {
                        // A clip stopped by a switch leaves the new clip's index in place.
                        if (mAudioPlayIndex == position) mAudioPlayIndex = -1
                        animation?.stop()
                        animation?.selectDrawable(0)
                    }
                }

                override fun onComplete(uri: Uri?) {
                    ivPlayAnim.post {
                        // Completion clears the index unconditionally, unlike onStop.
                        mAudioPlayIndex = -1
                        animation?.stop()
                        animation?.selectDrawable(0)
                    }
                }
            })
    }

    /**
     * 删除消息
     */
    override fun deleteMessage(msg: V2TIMMessage, msgIndex: Int) {
        // Deletion goes through the SDK. On success the view removes row msgIndex, so that index
        // must still point to the same row when the callback arrives.
        V2TIMManager.getMessageManager()
            .deleteMessages(arrayListOf(msg), object : V2TIMCallback {
                override fun onSuccess() {
                    HiLog.d("消息   删除消息 =》  onSuccess")
                    mView.onRemoveListMsg(msgIndex)
                }

                override fun onError(code: Int, desc: String?) {
                    HiLog.e("消息   删除消息 =》  onError    code: $code  desc: $desc")
                }
            })
    }

    /**
     * 撤回消息
     */
    override fun revokeMessage(msg: V2TIMMessage, msgIndex: Int) {
        V2TIMManager.getMessageManager()
            .revokeMessage(msg, object : V2TIMCallback {
                override fun onSuccess() {
                    // After a successful revoke, the original is deleted through deleteMessage and
                    // a hint message is inserted. Both calls are asynchronous, so their callbacks
                    // may arrive in either order.
                    HiLog.d("消息   撤回消息 =》  onSuccess")
                    deleteMessage(msg, msgIndex)
                    insertRevokeMsg()
                }

                override fun onError(code: Int, desc: String?) {
                    HiLog.e("消息   撤回消息 =》  onError    code: $code  desc: $desc")
                }
            })
    }

    /**
     * 插入撤回提示消息
     */
    private fun insertRevokeMsg() {
        val hint = getString(R.string.chat_revoke_msg_hint)
        // The hint text is used as both the data and the description of a custom message, and its
        // extension carries the bytes of "5".
        val message = V2TIMManager.getMessageManager()
            .createCustomMessage(hint.toByteArray(Charsets.UTF_8), hint, "5".toByteArray(Charsets.UTF_8))
        val insertCallback =
                object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(t: V2TIMMessage) {
                        HiLog.d("消息   添加一条消息 =》  onSuccess")
                        mView.onAddNewMessage(t)
                    }

                    override fun onError(code: Int, desc: String?) {
                        HiLog.e("消息   添加一条消息 =》  onError    code: $code  desc: $desc")
                    }
                }
        // The hint goes only into local storage, with the current user from SpUserMgr as sender.
        // On success the view appends it like a new message.
        if (mSingleChat) {
            V2TIMManager.getMessageManager()
                .insertC2CMessageToLocalStorage(message, mChatId, SpUserMgr.getInstance().userId, insertCallback)
        } else {
            V2TIMManager.getMessageManager()
                .insertGroupMessageToLocalStorage(message, mChatId, SpUserMgr.getInstance().userId, insertCallback)
        }
    }

    /**
     * Declared as a field and used only by the one-to-one read mark. Errors are ignored.
     */
    private val mMsgReadCallback = object : V2TIMCallback {
        override fun onSuccess() {
            EventBus.getDefault().post(MessageReadEvent())
        }

        override fun onError(code: Int, desc: String?) {
        }

    }

}
