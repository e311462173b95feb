/*
 * Builds banner pages for any IBannerModel, each page being one inflated image view. onBindView
 * loads the model's image URL through loadImgUrl with imgRes as the fallback. When the URL is null
 * or empty, it shows imgRes directly instead.
 */
package com.alteria.sq.good.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.good.R
import com.alteria.sq.good.comm.IBannerModel
import com.alteria.sq.good.ext.loadImgUrl
import com.youth.banner.adapter.BannerAdapter

/**
 *    desc   : 自定义图片轮播页面
 */
class GoodBannerAdapter<T : IBannerModel>(
    list: List<T>,
    val imgRes: Int = R.mipmap.img_banner_default
) : BannerAdapter<T, GoodBannerAdapter.ViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val infalter = LayoutInflater.from(parent.context)
        val view = infalter.inflate(R.layout.comm_item_banner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder, data: T, position: Int, size: Int) {
        // An empty or null URL skips loading entirely, so the page shows only the default image.
        if (!data.getBannerImgUrl().isNullOrEmpty()) {
            //图片加载框架统一管理
            holder.ivImage.loadImgUrl(data.getBannerImgUrl(), imgRes)
        } else {
            holder.ivImage.setImageResource(imgRes)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused on each rebind.
         */
        val ivImage: AppCompatImageView = itemView.findViewById(R.id.comm_ivBanner)
    }
}
