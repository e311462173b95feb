/*
 * Wraps the PictureSelector library in four entry points that open a gallery or camera screen,
 * each with its own limits, and turn the returned LocalMedia records into LocalMediaInfo objects
 * for an OnMediaSelectorListener. Each entry point builds a configuration chain that ends in
 * forResult, and its anonymous callback does the conversion. chat, moment and takePhoto split
 * results by mime type into a video list (mediaType 2) and an image list (mediaType 1). avatar
 * builds only an image list. The entry points differ in which path they take as localPath (real,
 * compressed or a fallback path) and in whether they report empty lists.
 */
package com.alteria.sq.picture

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.alteria.sq.picture.callback.OnMediaSelectorListener
import com.alteria.sq.picture.engine.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * Holds no state of its own: every call creates its lists inside its own callback, so calls do not
 * share results.
 */
object PictureSelectorManager {
    /**
     * 聊天选择图片和视频
     */
    fun chat(fragment: Fragment, listener: OnMediaSelectorListener) {
        // Opens a gallery of all media types without a camera entry, and images and videos may be
        // mixed. At most 9 items can be picked, files are limited by queryMaxFileSize, and GIF and
        // WebP are hidden.
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofAll())
            .isCamera(false)//是否显示相机
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .isWithVideoImage(true)
            .maxVideoSelectNum(9)
            .isOriginalImageControl(false) //是否显示原图操作
            .maxSelectNum(9)
            .queryMaxFileSize(10f)
            .isGif(false)
            .isWebp(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // A null result skips everything, so the listener gets neither selection callbacks
                // nor onCancel.
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result != null) {
                        // Each list stays null until the first item of its kind arrives, so the
                        // listener can receive null for a kind that was not picked.
                        var videoList: ArrayList<LocalMediaInfo>? = null
                        var imageList: ArrayList<LocalMediaInfo>? = null
                        for (i in result.indices) {
                            val localMedia = result[i]
                            // Takes the text after the last slash of the mime type, so
                            // "image/jpeg" gives "jpeg". With no slash, lastIndexOf returns -1,
                            // the start index becomes 0, and the whole string is kept.
                            val suffix =
                                localMedia.mimeType.substring(localMedia.mimeType.lastIndexOf("/") + 1)
                            // getMimeType maps the mime string to the library's category. Anything
                            // not classed as video goes to the image list.
                            if (PictureMimeType.ofVideo() == PictureMimeType.getMimeType(localMedia.mimeType)) {
                                if (videoList == null) {
                                    videoList = ArrayList()
                                }
                                val localMediaInfo = LocalMediaInfo()
                                localMediaInfo.localPath = localMedia.realPath
                                localMediaInfo.width = localMedia.width
                                localMediaInfo.height = localMedia.height
                                // Narrows the library's Long duration to Int, keeping its unit.
                                localMediaInfo.duration = localMedia.duration.toInt()
                                localMediaInfo.suffix = suffix
                                // 2 marks video and 1 marks image throughout this object.
                                localMediaInfo.mediaType = 2
                                videoList.add(localMediaInfo)
                            } else {
                                if (imageList == null) {
                                    imageList = ArrayList()
                                }
                                val localMediaInfo = LocalMediaInfo()
                                localMediaInfo.localPath = localMedia.realPath
                                localMediaInfo.width = localMedia.width
                                localMediaInfo.height = localMedia.height
                                localMediaInfo.suffix = suffix
                                localMediaInfo.mediaType = 1
                                imageList.add(localMediaInfo)
                            }
                        }
                        // Both callbacks always run here, video first and then image, even when
                        // one or both lists are null.
                        listener.onSelectorVideo(videoList)
                        listener.onSelectorImage(imageList)
                    }
                }

                override fun onCancel() {
                    listener.onCancel()
                }

            })
    }

    /**
     * 朋友圈选择图片或视频
     */
    fun moment(mimeType : Int = PictureMimeType.ofAll(), fragment: Activity, number: Int, listener: OnMediaSelectorListener) {
        // mimeType comes before the required parameters, so a caller who wants the ofAll default
        // must pass the rest by name. Images and videos cannot be mixed, only one video may be
        // picked, and at most number items in total. Images are compressed at quality 90 with a
        // minimumCompressSize of 1024.
        PictureSelector.create(fragment)
            .openGallery(mimeType)
            .isCamera(false)//是否显示相机
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .isWithVideoImage(false)
            .maxVideoSelectNum(1)
            .isOriginalImageControl(false) //是否显示原图操作
            .maxSelectNum(number)
            .queryMaxFileSize(10f)
            .isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(1024)
            .isGif(false)
            .isWebp(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result != null) {
                        var videoList: ArrayList<LocalMediaInfo>? = null
                        var imageList: ArrayList<LocalMediaInfo>? = null
                        for (i in result.indices) {
                            val localMedia = result[i]
                            val suffix =
                                localMedia.mimeType.substring(localMedia.mimeType.lastIndexOf("/") + 1)
                            if (PictureMimeType.ofVideo() == PictureMimeType.getMimeType(localMedia.mimeType)) {
                                if (videoList == null) {
                                    videoList = ArrayList()
                                }
                                val localMediaInfo = LocalMediaInfo()
                                localMediaInfo.localPath = localMedia.realPath
                                localMediaInfo.width = localMedia.width
                                localMediaInfo.height = localMedia.height
                                localMediaInfo.duration = localMedia.duration.toInt()
                                localMediaInfo.suffix = suffix
                                localMediaInfo.mediaType = 2
                                videoList.add(localMediaInfo)
                            } else {
                                if (imageList == null) {
                                    imageList = ArrayList()
                                }
                                val localMediaInfo = LocalMediaInfo()
                                // Uses the compressed file when the library reports one and its
                                // path is non-empty, and otherwise falls back to realPath.
                                if (localMedia.isCompressed) {
                                    val compressPath = localMedia.compressPath
                                    if (compressPath.isNotEmpty()) {
                                        localMediaInfo.localPath = compressPath
                                    } else {
                                        localMediaInfo.localPath = localMedia.realPath
                                    }
                                } else {
                                    localMediaInfo.localPath = localMedia.realPath
                                }
                                localMediaInfo.width = localMedia.width
                                localMediaInfo.height = localMedia.height
                                localMediaInfo.suffix = suffix
                                localMediaInfo.mediaType = 1
                                imageList.add(localMediaInfo)
                            }
                        }
                        // Unlike chat, only non-empty lists are reported, so the caller may get
                        // just one of the two callbacks, or none for an empty result.
                        if (videoList != null && videoList.isNotEmpty()) {
                            listener.onSelectorVideo(videoList)
                        }
                        if (imageList != null && imageList.isNotEmpty()) {
                            listener.onSelectorImage(imageList)
                        }
                    }
                }

                override fun onCancel() {
                    listener.onCancel()
                }

            })
    }

    /**
     * 打开相机
     */
    fun takePhoto(fragment: Fragment, listener: OnMediaSelectorListener) {
        // Opens the custom camera for still images. videoMaxSecond(10) only limits video capture.
        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .isUseCustomCamera(true)
            .videoMaxSecond(10)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result != null) {
                        var videoList: ArrayList<LocalMediaInfo>? = null
                        var imageList: ArrayList<LocalMediaInfo>? = null
                        for (i in result.indices) {
                            val localMedia = result[i]
                            val suffix =
                                localMedia.mimeType.substring(localMedia.mimeType.lastIndexOf("/") + 1)
                            // Videos are still converted here, even though the camera is opened
                            // for images, so the result handling matches chat.
                            if (PictureMimeType.ofVideo() == PictureMimeType.getMimeType(localMedia.mimeType)) {
                                if (videoList == null) {
                                    videoList = ArrayList()
                                }
                                val localMediaInfo = LocalMediaInfo()
                                // Chooses the first non-empty of realPath and path, else
                                // androidQToPath, which is assigned even if empty.
                                if (!localMedia.realPath.isNullOrEmpty()) {
                                    localMediaInfo.localPath = localMedia.realPath
                                } else if (!localMedia.path.isNullOrEmpty()) {
                                    localMediaInfo.localPath = localMedia.path
                                } else {
                                    localMediaInfo.localPath = localMedia.androidQToPath
                                }
                                localMediaInfo.width = localMedia.width
                                localMediaInfo.height = localMedia.height
                                localMediaInfo.duration = localMedia.duration.toInt()
                                localMediaInfo.suffix = suffix
                                localMediaInfo.mediaType = 2
                                videoList.add(localMediaInfo)
                            } else {
                                if (imageList == null) {
                                    imageList = ArrayList()
                                }
                                val localMediaInfo = LocalMediaInfo()
                                // Images use the same fallback order as videos. This branch also
                                // logs the candidate paths under the tag 选择图片.
                                if (!localMedia.realPath.isNullOrEmpty()) {
                                    localMediaInfo.localPath = localMedia.realPath
                                    // Logs realPath only when it is the path that was used.
                                    Log.d("选择图片", "realPath: " + localMedia.realPath)
                                } else {
                                    if (!localMedia.path.isNullOrEmpty()) {
                                        localMediaInfo.localPath = localMedia.path
                                    } else {
                                        localMediaInfo.localPath = localMedia.androidQToPath
                                    }
                                    // When realPath is missing, path, originalPath and
                                    // androidQToPath are all logged, whichever of them was chosen.
                                    Log.d("选择图片", "path: " + localMedia.path)
                                    Log.d("选择图片", "originalPath: " + localMedia.originalPath)
                                    Log.d("选择图片", "androidQToPath: " + localMedia.androidQToPath)
                                }
                                localMediaInfo.width = localMedia.width
                                localMediaInfo.height = localMedia.height
                                localMediaInfo.suffix = suffix
                                localMediaInfo.mediaType = 1
                                imageList.add(localMediaInfo)
                            }
                        }
                        // As in chat, both callbacks run even when a list is null.
                        listener.onSelectorVideo(videoList)
                        listener.onSelectorImage(imageList)
                    }
                }

                override fun onCancel() {
                    listener.onCancel()
                }

            })
    }

    /**
     * Opens an image-only gallery with a camera entry and single selection that returns at once.
     * The picked image is cropped to a 1:1 square without a grid and compressed, with
     * cutOutQuality 90 and a minimumCompressSize of 200.
     */
    fun avatar(fragment: Fragment, listener: OnMediaSelectorListener) {
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(1)//单选
            .isSingleDirectReturn(true)//单选并返回
            .isCamera(true)//是否显示相机
            .isUseCustomCamera(false)//是否使用自定义相机
            .isEnableCrop(true)//是否裁剪
            .isCompress(true)//是否压缩
            .queryMaxFileSize(10f)
            .showCropGrid(false)
            .withAspectRatio(1, 1)
            .showCropFrame(true)
            .isGif(false)
            .isWebp(false)
            .cutOutQuality(90)
            .minimumCompressSize(200)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result != null) {
                        // The list is created up front, so it is never null. Suffix, size,
                        // duration and mediaType are not set here.
                        val imageList = ArrayList<LocalMediaInfo>()
                        for (i in result.indices) {
                            val localMedia = result[i]
                            val localMediaInfo = LocalMediaInfo()
                            // The compressed path is taken only when compression happened and
                            // compressPath is non-null and non-empty.
                            if (localMedia.isCompressed) {
                                val compressPath = localMedia.compressPath
                                if (compressPath != null && compressPath.isNotEmpty()) {
                                    localMediaInfo.localPath = compressPath
                                }
                            }
                            // Falls back to realPath whenever no compressed path was set above.
                            if (localMediaInfo.localPath.isNullOrEmpty()) {
                                localMediaInfo.localPath = localMedia.realPath
                            }
                            imageList.add(localMediaInfo)
                            // Runs inside the loop, so N results give N calls, each with the same
                            // list grown by one item. The result for 2 items is one call with 1
                            // item, then a call with both.
                            listener.onSelectorImage(imageList)
                        }
                    }
                }

                // Cancellation is passed straight through. There is no null-result case to handle
                // here.
                override fun onCancel() {
                    listener.onCancel()
                }

            })
    }
}
