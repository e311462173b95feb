/*
 * Binds moment rows that carry images. After the shared views are bound, it collects each media
 * key from mediaList into a string list and hands that list to a nine-grid view. The grid adapter
 * loads each thumbnail, and a tap opens a full-screen preview at the tapped index over the same
 * list.
 */
package com.alteria.sq.moment.ui.adapter.provider

import android.content.Context
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadMoment
import com.alteria.sq.good.ui.widget.ninegridview.NineGridView
import com.alteria.sq.good.ui.widget.ninegridview.NineGridViewAdapter
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.makeramen.roundedimageview.RoundedImageView

/**
 * <pre>
 *     @desc  : 文本+图片动态
 * </pre>
 */
class MomentImageProvider @JvmOverloads constructor(private val showType: Int = 0) :
    MomentBaseProvider(showType) {

    /**
     * showType 1 uses the my-moments layout; 0, 2 and any other value use the feed layout.
     */
    override val layoutId: Int get() {
        return if (showType == 1) R.layout.moment_item_my_mom_image_rv else R.layout.moment_item_moment_image_rv
    }

    /**
     * Must equal the value that MomentAdapter.getItemType returns for mediaType 1.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        setCommView(helper, item)

        val nineGridView = helper.getView<NineGridView<String>>(R.id.moment_gvImage)
        item.mediaList?.let {
            // A null or empty mediaList skips the whole grid binding.
            if (it.isNotEmpty()) {
                val imageList = arrayListOf<String>().apply {
                    it.forEach { media ->
                        add(media.key)
                    }
                }

                nineGridView.tag = item.id
                nineGridView.setAdapter(object : NineGridViewAdapter<String>() {
                    override fun loadingWayImg(
                        context: Context,
                        ivImg: RoundedImageView,
                        imgUrl: String
                    ) {
                        // Loads only into image views whose tag is null; a view that carries any
                        // tag is left as it is.
                        if (ivImg.tag == null) ivImg.loadMoment(imgUrl)
                    }

                    override fun onItemClick(
                        context: Context,
                        ivImg: RoundedImageView?,
                        position: Int,
                        list: MutableList<String>?
                    ) {
                        // The preview opens on imageList, captured in this bind, starting at
                        // position; the list that the grid passes in is not used.
                        ImagePreview.getInstance()
                            .setContext(context)
                            .setIndex(position)
                            .setImageList(imageList)
                            .start()
                    }

                })

                nineGridView.setData(imageList)


            }
        }

    }
}
