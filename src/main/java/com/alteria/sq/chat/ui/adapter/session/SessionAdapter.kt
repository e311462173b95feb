/*
 * Maps each chat message to a view type and draws it through the provider registered for that
 * type. getItemType looks at the message's element type and at whether the current user sent it,
 * then returns a number that the library matches against each provider's itemViewType. Text,
 * image, video, sound and file messages each get a sent/received pair of numbers from 1 to 10. A
 * custom message whose extension parses to 5 gets 11, and every other message falls back to 0.
 */
package com.alteria.sq.chat.ui.adapter.session

import android.content.Context
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.alteria.sq.chat.ui.adapter.session.provider.FileReceivedProvider
import com.alteria.sq.chat.ui.adapter.session.provider.FileSendProvider
import com.alteria.sq.chat.ui.adapter.session.provider.ImageReceivedProvider
import com.alteria.sq.chat.ui.adapter.session.provider.ImageSendProvider
import com.alteria.sq.chat.ui.adapter.session.provider.TextReceivedProvider
import com.alteria.sq.chat.ui.adapter.session.provider.TextSendProvider
import com.alteria.sq.chat.ui.adapter.session.provider.TipsProvider
import com.alteria.sq.chat.ui.adapter.session.provider.UnknownProvider
import com.alteria.sq.chat.ui.adapter.session.provider.VideoReceivedProvider
import com.alteria.sq.chat.ui.adapter.session.provider.VideoSendProvider
import com.alteria.sq.chat.ui.adapter.session.provider.VoiceReceivedProvider
import com.alteria.sq.chat.ui.adapter.session.provider.VoiceSendProvider
import com.tencent.imsdk.v2.V2TIMMessage
import kotlin.text.Charsets

class SessionAdapter(mContext: Context, list: MutableList<V2TIMMessage>) :
    BaseProviderMultiAdapter<V2TIMMessage>(list) {
    /**
     * Each provider is looked up by the itemViewType it reports, so a new message kind needs both
     * a provider here and a matching number in getItemType.
     */
    init {
        addItemProvider(UnknownProvider(mContext))
        addItemProvider(TextSendProvider())
        addItemProvider(TextReceivedProvider())
        addItemProvider(ImageSendProvider())
        addItemProvider(ImageReceivedProvider())
        addItemProvider(VideoSendProvider())
        addItemProvider(VideoReceivedProvider())
        addItemProvider(VoiceSendProvider())
        addItemProvider(VoiceReceivedProvider())
        addItemProvider(FileSendProvider())
        addItemProvider(FileReceivedProvider())
        addItemProvider(TipsProvider())
    }

    override fun getItemType(data: List<V2TIMMessage>, position: Int): Int {
        val msg = data[position]
        val isSelf = msg.isSelf
        // For example, a text message sent by the current user returns 1 and the same message
        // received returns 2; for each paired type the odd number is the sent variant.
        when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> return 0

            // 自己发送的消息
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> return if (isSelf) 1
            // 接收到的消息
            else 2

            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> return if (isSelf) 3
            else 4

            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> return if (isSelf) 5
            else 6

            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> return if (isSelf) 7
            else 8

            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> return if (isSelf) 9
            else 10

            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // The extension bytes are read as UTF-8 text and parsed as an integer; null, empty
                // or non-numeric data, or any number other than 5, drops through to the fallback
                // 0.
                val cData = msg.customElem.extension
                if (cData != null && cData.isNotEmpty()) {
                    val cType = String(cData, Charsets.UTF_8).toIntOrNull()
                    if (cType == 5) return 11
                }
            }
        }
        // 其他消息暂时都不处理
        return 0
    }
}
