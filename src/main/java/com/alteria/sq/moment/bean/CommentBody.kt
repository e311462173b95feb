/*
 * Holds one comment as Gson reads it from JSON, each field bound to the key in its annotation.
 */
package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

/**
 * Only replyCount and replyInfo are var, so they can change after parsing; replyInfo nests another
 * nullable CommentBody.
 */
data class CommentBody(
    @SerializedName("replyCount")
    var replyCount: Int,
    @SerializedName("infoType")
    val infoType: Int,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("userAvatar")
    val userAvatar: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("delFlag")
    val delFlag: Int,
    @SerializedName("momentId")
    val momentId: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("replyInfo")
    var replyInfo: CommentBody?
)
