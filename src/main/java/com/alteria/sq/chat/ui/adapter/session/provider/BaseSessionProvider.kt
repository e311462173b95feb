/*
 * Holds the binding steps shared by the chat row providers. Each provider's convert calls
 * initCommView first, which sets the time header, then the avatar and group nickname, and for the
 * user's own messages the sending or failed indicator. The other public helpers size and fill the
 * media part of a row: the video thumbnail, the voice bubble scaled by duration, and the file
 * icon, name and size. Views that a layout may lack are fetched with getViewOrNull, so the same
 * helper serves both sent and received layouts.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.alteria.sq.file.utils.FileIconUtils
import com.alteria.sq.file.utils.FileSizeUtils
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.good.utils.time.ChatTimeUtils
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.imageload.utils.ImageSizeUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import java.math.BigDecimal
import kotlin.math.abs
import org.json.JSONObject

abstract class BaseSessionProvider : BaseItemProvider<V2TIMMessage>() {
    protected fun initCommView(holder: BaseViewHolder, msg: V2TIMMessage) {
        showMsgTime(holder, msg)
        showUserInfo(holder, msg)
        if (msg.isSelf) {
            showMsgStatus(holder, msg)
        }
    }

    /**
     * The avatar is reloaded only when the view's tag differs from the chosen URL, which avoids
     * repeat loads when a recycled row is rebound. Own messages use the stored user avatar, and
     * others use the sender's face URL.
     */
    private fun showUserInfo(holder: BaseViewHolder, msg: V2TIMMessage) {
        // 用户头像
        holder.getViewOrNull<RoundedImageView>(R.id.chat_ivAvatar)?.run {
            val url = if (msg.isSelf) {
                SpUserMgr.getInstance().avatarUrl
            } else {
                msg.faceUrl
            }
            if (tag == null || !TextUtils.equals(url, tag.toString())) {
                loadAvatarUrl(url)
                tag = msg.faceUrl
            }
        }

        // 备注名称
        holder.getViewOrNull<AppCompatTextView>(R.id.chat_tvNickname)?.run {
            // The name shows only on other people's messages in a group (non-empty groupID),
            // preferring the friend remark and falling back to the nickname.
            if (msg.isSelf || TextUtils.isEmpty(msg.groupID)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = if (msg.friendRemark.isNullOrEmpty()) {
                    msg.nickName
                } else {
                    msg.friendRemark
                }
            }
        }
    }

    /**
     * Whether the time shows depends on the previous item in the adapter data, so this reads the
     * holder's absolute position. The first row shows the formatted time whenever it is non-empty.
     * Later rows show it only when ChatTimeUtils.isShowMsgTime judges the gap from the previous
     * message large enough.
     */
    fun showMsgTime(holder: BaseViewHolder, msg: V2TIMMessage) {
        holder.getViewOrNull<AppCompatTextView>(R.id.chat_tvMsgTime)?.run {
            val position = holder.absoluteAdapterPosition

            // 第一条消息时间肯定要显示
            val currentTimestamp = msg.timestamp
            if (position == 0) {
                if (ChatTimeUtils.formatSecondMsgTime(currentTimestamp).isNotEmpty()) {
                    visibility = View.VISIBLE
                    setText(ChatTimeUtils.formatSecondMsgTime(currentTimestamp))
                } else {
                    visibility = View.GONE
                }
            } else {
                // 当前消息与前一条消息时间间隔较长时，需要显示时间
                val pos = position - 1
                // When the holder has no position, pos is negative and the view keeps its
                // visibility from the previous binding.
                if (pos >= 0) {
                    getAdapter()?.let {
                        val backTimestamp = it.data[pos].timestamp
                        if (ChatTimeUtils.isShowMsgTime(
                                currentTimestamp,
                                backTimestamp
                            ) && ChatTimeUtils.formatSecondMsgTime(currentTimestamp).isNotEmpty()
                        ) {
                            visibility = View.VISIBLE
                            text = ChatTimeUtils.formatSecondMsgTime(currentTimestamp)
                        } else {
                            visibility = View.GONE
                        }
                    } ?: kotlin.run {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * A sending status shows the progress bar, a failed send shows the failure icon, and any other
     * status hides both.
     */
    private fun showMsgStatus(holder: BaseViewHolder, message: V2TIMMessage) {
        val sendProgress = holder.getViewOrNull<ProgressBar>(R.id.chat_sendProgress)
        val failedView = holder.getViewOrNull<AppCompatImageView>(R.id.chat_ivFailed)
        when (message.status) {
            V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                failedView?.visibility = View.GONE
                sendProgress?.visibility = View.VISIBLE
            }
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                sendProgress?.visibility = View.GONE
                failedView?.visibility = View.VISIBLE
            }
            else -> {
                sendProgress?.visibility = View.GONE
                failedView?.visibility = View.GONE
            }
        }
    }

    fun setVideoView(holder: BaseViewHolder, msg: V2TIMMessage) {
        val videoElem = msg.videoElem
        val ivImage = holder.getView<RoundedImageView>(R.id.chat_ivImage)
        var width = videoElem.snapshotWidth
        var height = videoElem.snapshotHeight
        // 快照没有宽高时，使用本地保存的宽高
        if (width == 0 || height == 0) {
            if (!TextUtils.isEmpty(msg.localCustomData)) {
                val localJson = JSONObject(msg.localCustomData)
                width = localJson.optInt("width", 0)
                height = localJson.optInt("height", 0)
            }
        }
        HiLog.d("消息   视频  宽:${width}  高： ${height}")
        val maxSize = ImageSizeUtils.getThumbnailDisplaySize(context, width, height)
        HiLog.i("消息   视频--------------------")
        val scaleWidth = maxSize.width
        val scaleHeight = maxSize.height
        HiLog.w("消息   视频  宽:${scaleWidth}  高： ${scaleHeight}")
        val params = ivImage.layoutParams
        params.width = scaleWidth
        params.height = scaleHeight
        ivImage.layoutParams = params
        // 本地视频走这个
        if (msg.isSelf && File(videoElem.snapshotPath).exists()) {
            GlideLoad.getInstance()
                .loadChatImage(context, videoElem.snapshotPath, ivImage, scaleWidth, scaleHeight)
        } else {
            // The snapshot URL arrives asynchronously, and by then the holder may be bound to
            // another message. The load is skipped unless the item at the holder's current
            // position still has this message's ID.
            videoElem.getSnapshotUrl(object : V2TIMValueCallback<String> {
                override fun onSuccess(url: String) {
                    val pos = holder.absoluteAdapterPosition
                    if (getAdapter()?.data?.getOrNull(pos)?.msgID != msg.msgID) {
                        return
                    }
                    GlideLoad.getInstance()
                        .loadChatImage(context, url, ivImage, scaleWidth, scaleHeight)
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
        }
    }

    fun setVoiceView(holder: BaseViewHolder, msg: V2TIMMessage) {
        val soundElem = msg.soundElem
        // Durations under one second are shown and sized as one second.
        val duration = if (soundElem.duration < 1) 1 else soundElem.duration

        val minDp = 70 // 最小为70dp
        val maxDp = 206
        // 根据屏幕宽度比，动态计算出来，减去最大时长占用的宽，剩下的就是每秒占用的宽度
        val perSimple = BigDecimal(((UITools.getScreenWidth() - UITools.dip2Px(maxDp)) / 60.0))
        val perSimpleDouble =
            perSimple.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toDouble()
        val scaleWidth = perSimpleDouble * duration
        val newWidth = abs(UITools.dip2Px(minDp) + scaleWidth.toInt())

        val root = holder.getView<LinearLayoutCompat>(R.id.chat_llVoiceRoot)
        val params = root.layoutParams
        params.width = newWidth
        root.layoutParams = params
        holder.getViewOrNull<AppCompatTextView>(R.id.chat_tvDuration)?.run {
            text = this@BaseSessionProvider.context.getString(R.string.chat_voice_duration_x, duration)
        }
    }

    /**
     * The icon is picked from the file name, and the byte size is formatted by FileSizeUtils.
     */
    fun setFileView(holder: BaseViewHolder, msg: V2TIMMessage) {
        val fileElem = msg.fileElem
        holder.getViewOrNull<AppCompatImageView>(R.id.chat_ivFileIcon)?.run {
            setImageResource(FileIconUtils.getFileIcon(fileElem.fileName))
        }
        // 文件名
        holder.setText(R.id.chat_tvFileName, fileElem.fileName)
        // 文件大小
        holder.setText(R.id.chat_tvFileSize, FileSizeUtils.formatFileSize(fileElem.fileSize))
    }
}
