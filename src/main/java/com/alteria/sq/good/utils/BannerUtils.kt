/*
 * Turns a tapped banner into navigation by its numeric bannerType. Type 1 opens the in-app web
 * page with the banner's title. Types 2 and 3 go through ARouter paths, with the target sent as a
 * good id or a coupon id.
 */
package com.alteria.sq.good.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.ui.activity.WebViewActivity

object BannerUtils {

    fun open(context: Context, info: GoodBannerBean) {
        // Any other bannerType, for example 0 or 4, matches no branch and nothing opens.
        when (info.bannerType) {
            1 -> jumpLink(context, info.target, info.title)
            2 -> jumpToGood(info.target)
            3 -> jumpToCoupon(info.target)
        }
    }


    private fun jumpLink(context: Context, linkUrl: String, title: String) {
        WebViewActivity.openWeb(context, linkUrl, title)
    }

    private fun jumpToGood(goodId: String) {
        ARouter.getInstance().build("/mall/goodDetails")
            .withString("good_id", goodId)
            .navigation()
    }

    private fun jumpToCoupon(couponId: String) {
        ARouter.getInstance().build("/mall/couponDetails")
            .withString("coupon_id", couponId)
            .navigation()
    }

    private fun jumpToServiceProvider(userId: String) {
        ARouter.getInstance().build("/service/servantInfo")
            .withString("servantId", userId)
            .navigation()
    }

}
