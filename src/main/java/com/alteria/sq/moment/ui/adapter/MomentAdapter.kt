/*
 * Multi-type list adapter for the moment feed: it registers four row providers built with the same
 * showType, and for each row picks one by mapping the bean's mediaType to a provider's item view
 * type.
 */
package com.alteria.sq.moment.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.ui.adapter.provider.MomentImageProvider
import com.alteria.sq.moment.ui.adapter.provider.MomentTagProvider
import com.alteria.sq.moment.ui.adapter.provider.MomentTextProvider
import com.alteria.sq.moment.ui.adapter.provider.MomentVideoProvider

class MomentAdapter @JvmOverloads constructor(private val showType: Int = 0) :
    BaseProviderMultiAdapter<MomentBean>() {

    /**
     * The providers declare item view types 0 (text), 1 (image), 2 (video) and 7 (tag), which are
     * exactly the values getItemType can return.
     */
    init {
        addItemProvider(MomentTextProvider(showType))
        addItemProvider(MomentImageProvider(showType))
        addItemProvider(MomentVideoProvider(showType))
        addItemProvider(MomentTagProvider(showType))
    }

    // Media type maps to the provider's item view type; anything unknown is shown as text
    override fun getItemType(data: List<MomentBean>, position: Int): Int {
        return when (data[position].mediaType) {
            1 -> 1
            2 -> 2
            7 -> 7
            else -> 0
        }
    }


}
