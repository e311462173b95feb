package com.alteria.sq.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * 朋友圈的扩展消息体
 */
data class MomentMsgBean(
    @SerializedName("nick")     // 用户昵称
    val nick: String,
    @SerializedName("msg")     // 消息内容
    val msg: String,
    @SerializedName("avatar")     // 用户头像
    val avatar: String,
    @SerializedName("userId")     // 用户id
    val userId: String,
    @SerializedName("momentId")     // 朋友圈id
    val momentId: String,
    @SerializedName("mediaCover")     // 媒体封面图
    val mediaCover: String?,
    @SerializedName("mediaType")     // 媒体类型
    val mediaType: Int,
    @SerializedName("commentContent")     // 关联评论
    val commentContent: String?
)
