/*
 * Contract for models that can supply an optional banner image URL.
 */
package com.alteria.sq.good.comm

interface IBannerModel {

    /**
     * 获取Banner图片url
     */
    fun getBannerImgUrl(): String?

}
