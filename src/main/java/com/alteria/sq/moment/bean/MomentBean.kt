package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON keys mediaArray and userAvatar map to mediaList and avatarUrl. praiseCount, isPraise,
 * mediaType and commentCount are var so a shown item can be updated locally. labels is a single
 * comma-separated string.
 */
data class MomentBean(
    @SerializedName("mediaArray")
    val mediaList: List<MediaBody>?, //列表对象
    @SerializedName("createTime")
    val createTime: Long, //创建时间
    @SerializedName("praiseCount")
    var praiseCount: Int, //点赞数量
    @SerializedName("isStatus")
    val isStatus: Int,  //发布状态 0 待审核 1 已发布 2 删除
    @SerializedName("isPraise")
    var isPraise: Int, //当前用户是否点过赞 0 否 1 是
    @SerializedName("mediaType")
    var mediaType: Int, //0-图文 1-视频 2-长视频 用于头部判断
    @SerializedName("id")
    val id: String, //瞬间id
    @SerializedName("userId")
    val userId: String, //发布人id
    @SerializedName("content")
    val content: String?, //文本内容
    @SerializedName("commentCount")
    var commentCount: Int, //评论数量
    @SerializedName("labels")
    val labels: String,  //话题标签 多个逗号分隔
    @SerializedName("userAvatar")
    val avatarUrl: String?, //头像
    @SerializedName("nickName")
    val nickName: String?, //用户昵称
    @SerializedName("timeStr")
    val timeStr: String,
    @SerializedName("role")
    val role: Int, // 1 普通用户 2 管理员 3 达人 4 主播
    @SerializedName("isTop")
    val isTop: Int //0 不置顶 1 已置顶
) : Serializable {

}
