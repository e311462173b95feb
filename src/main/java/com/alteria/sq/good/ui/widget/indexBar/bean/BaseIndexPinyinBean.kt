package com.alteria.sq.good.ui.widget.indexBar.bean

/**
 * 带拼音索引的数据：baseIndexTag 为 getTarget() 首字的拼音首字母（A-Z，其他为 #），由 IndexBar 计算
 */
abstract class BaseIndexPinyinBean {
    var baseIndexTag: String = ""

    // 需要转拼音的文字
    abstract fun getTarget(): String

    // 是否参与拼音索引和排序
    open fun isNeedToPinyin(): Boolean = true

    // 是否显示悬停的分组标题
    open fun isShowSuspension(): Boolean = true
}
