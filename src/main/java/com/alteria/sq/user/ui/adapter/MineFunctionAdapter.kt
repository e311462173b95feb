/*
 * Renders each function entry with an icon and a name, both taken from resource ids.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.MineFunctionBean

class MineFunctionAdapter : BaseQuickAdapter<MineFunctionBean, BaseViewHolder>(R.layout.user_item_my_function_rv) {
    override fun convert(holder: BaseViewHolder, item: MineFunctionBean) {
        holder.setImageResource(R.id.user_ivIcon, item.iconRes)
        // The name is resolved here through getString, so nameRes must be a valid string id.
        holder.setText(R.id.user_tvName, context.getString(item.nameRes))
    }
}
