package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson cannot use these Kotlin defaults here, so missing keys become 0 or false rather than true.
 */
data class MomentCategoryBean(
    @SerializedName("name")
    val name: String, //分类名
    @SerializedName("labelsId")
    val labelId: String, //标签id
    @SerializedName("id")
    val id: String, //分类id
    @SerializedName("sort")
    var sort: Int = 0, // 顺序位置
    @SerializedName("itemType")
    var itemType: Int = 0, //0 热门 1 转动分隔线 2 分类名称 3 添加 4 头部推荐
    @SerializedName("isEdit")
    var isEdit: Boolean = true, //是否可以编辑 true-编辑模式 转动分隔线和添加不可编辑
) : Serializable {

    /**
     * Builds a local entry with labelId and id "0", sort 0 and editing off.
     */
    constructor(name: String, itemType: Int) : this(
        name, "0", "0", 0, itemType, false
    )

    /*0 热门
    1 转动分隔线
    2 分类名称
    3 添加*/
    constructor(name: String) : this(
        name, "0", "0", 0, 2, false
    )
}
