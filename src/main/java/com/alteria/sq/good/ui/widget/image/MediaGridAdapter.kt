/*
 * Binds each LocalMediaInfo to a grid cell. The cell root gets the fixed height passed in. The
 * placeholder entry shows its add icon, with the delete and play icons hidden. Real entries load
 * their local path through GlideLoad and show the delete icon.
 */
package com.alteria.sq.good.ui.widget.image

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.R
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.picture.MediaType
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.makeramen.roundedimageview.RoundedImageView

class MediaGridAdapter(val list: MutableList<LocalMediaInfo>, private val itemHeight:Int) : BaseQuickAdapter<LocalMediaInfo, BaseViewHolder>(R.layout.comm_item_image_grid, list) {
    init {
        // Registering the delete icon here is what lets an item-child click listener receive its
        // taps.
        addChildClickViewIds(R.id.ivDelete)
    }
    override fun convert(holder: BaseViewHolder, item: LocalMediaInfo) {
        HiLog.d("图片选择   MediaGridAdapter   item= $item ")
        val rlRoot = holder.getView<RelativeLayout>(R.id.moment_rlRoot)
        val layoutParams: ViewGroup.LayoutParams = rlRoot.layoutParams
        layoutParams.height = itemHeight
        rlRoot.layoutParams = layoutParams
        val ivImage: RoundedImageView = holder.getView(R.id.ivImage)
        // media type 9 marks the "add" placeholder item
        if(item.mediaType == 9){
            ivImage.setImageResource(item.addImgRes)
            holder.setGone(R.id.ivDelete,true)
            holder.setGone(R.id.ivPlay, true)

        }else{
            // The play icon is hidden only for images, so videos and any other type show it.
            holder.setGone(R.id.ivPlay, item.mediaType == MediaType.MEDIA_IMAGE)
            GlideLoad.getInstance().loadImage(ivImage.context, item.localPath, ivImage)
            holder.setGone(R.id.ivDelete,false)
        }
    }
}
