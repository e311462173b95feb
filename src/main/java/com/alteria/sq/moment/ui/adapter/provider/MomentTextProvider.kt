/*
 * Binds text-only moments, and any mediaType that MomentAdapter does not map, using only the
 * shared views from setCommView; showType 1 selects the my-moments layout and every other value
 * selects the feed layout.
 */
package com.alteria.sq.moment.ui.adapter.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean

/**
 * <pre>
 *     @desc  : 文本动态
 * </pre>
 */
class MomentTextProvider @JvmOverloads constructor(private val showType: Int = 0) :
    MomentBaseProvider(showType) {
    override val layoutId: Int get() {
        return if (showType == 1) R.layout.moment_item_my_mom_text_rv else R.layout.moment_item_moment_text_rv
    }

    /**
     * Matches the else branch of MomentAdapter.getItemType.
     */
    override val itemViewType: Int get() {
        return 0
    }

    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        setCommView(helper, item)
    }
}
