package com.alteria.sq.moment.contract

//编辑类型
object CategoryEditType {
    //我的频道头部
    const val TYPE_MY_HEADER = 1

    //我的频道条目
    const val TYPE_MY = 2

    //其他频道头部
    const val TYPE_OTHER_HEADER = 3

    //其他频道条目
    const val TYPE_OTHER = 4
}
