/*
 * Delivers an updated, mutable list of the user's own categories.
 */
package com.alteria.sq.moment.callback

import com.alteria.sq.moment.bean.MomentCategoryBean

interface OnUpdateMyCategoryListener {

    //更新数据
    fun onUpdateMyCategory(myCategory: MutableList<MomentCategoryBean>)

}
