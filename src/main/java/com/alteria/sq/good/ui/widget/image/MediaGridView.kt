/*
 * Shows a grid of picked images or videos, with an optional trailing add placeholder that opens
 * the picture selector when tapped. XML attributes set the column count, maximum count, add icon,
 * mime type and initial placeholder visibility. They are read before the RecyclerView is built,
 * because the layout manager and the starting list depend on them. Picks come back through the
 * selector callback into mData, which the adapter displays, and count changes are reported to the
 * OnImageGridListener. setActivity or showAdd must be called before the placeholder can open the
 * selector.
 */
package com.alteria.sq.good.ui.widget.image

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.good.R
import com.alteria.sq.good.ui.activity.video.VideoPlayerActivity
import com.alteria.sq.good.ui.widget.decoration.GridItemDecoration
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.HiToast
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.picture.MediaType
import com.alteria.sq.picture.PictureSelectorManager
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.alteria.sq.picture.callback.OnMediaSelectorListener

/**
 * 图片/视频 集合视图
 */
class MediaGridView: LinearLayout {
    private lateinit var mRvList: RecyclerView
    private lateinit var mAdapter: MediaGridAdapter
    private var mOnImageGridListener: OnImageGridListener?= null
    /**
     * Number of real media items, not counting the placeholder; it is subtracted from
     * mMaxImageCount to size the next pick.
     */
    private var mSelectCount = 0
    private var mMaxImageCount: Int = 9
    private var mSpanCount = 4
    private var mAddImg = R.mipmap.comm_ic_image_grid_add
    /**
     * Backing list handed to the adapter; the placeholder is kept in it as an ordinary element.
     */
    private val mData: ArrayList<LocalMediaInfo> = ArrayList()
    /**
     * The same instance is added back each time, and contains checks guard against adding it
     * twice.
     */
    private val mAddBean: LocalMediaInfo = LocalMediaInfo()
    private var mActivity: Activity ?=  null
    private var mMediaType = 0 //媒体类别, 1: 图片; 2视频
    private var mMimeType = 0
    private var mIsShowAdd = false

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context,attrs: AttributeSet?) : super(context, attrs){
        initView(attrs)
    }

    constructor(context: Context,attrs: AttributeSet?, defStyle :Int) :super(context, attrs, defStyle) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(attrs)
    }

    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    fun setMaxSelectCount(count: Int) {
        mMaxImageCount = count
    }

    /**
     * Copies the add icon into the placeholder before building the list, so the first bind already
     * has an image to show.
     */
    private fun initView(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MediaGridView)
            mMaxImageCount = typedArray.getInt(R.styleable.MediaGridView_maxCount,9)
            mSpanCount =  typedArray.getInteger(R.styleable.MediaGridView_spanCount,4)
            mAddImg = typedArray.getResourceId(R.styleable.MediaGridView_addSrc, mAddImg)
            mMimeType = typedArray.getInt(R.styleable.MediaGridView_mimeType, 0)
            mIsShowAdd = typedArray.getBoolean(R.styleable.MediaGridView_showAdd, mIsShowAdd)
            typedArray.recycle()
        }

        mAddBean.addImgRes = mAddImg
        inflate(context, R.layout.view_cus_image_grid, this)
        mRvList =  findViewById(R.id.rvGrid)
        setImageSelectorRv()
    }

    private fun setImageSelectorRv() {
        val gridLayoutManager  = GridLayoutManager(context,mSpanCount)
        mRvList.layoutManager = gridLayoutManager
        val builder = GridItemDecoration.Builder(context)
            .setVerticalSpan(R.dimen.dp_10)
            .setHorizontalSpan(R.dimen.dp_10)
            .setColor(UITools.getColor(R.color.white))
            .setShowLastLine(false)
            .build()
        mRvList.addItemDecoration(builder)

        // media type 9 marks the "add" placeholder item
        mAddBean.mediaType = 9
        if (mIsShowAdd) {
            mData.add(mAddBean)
        }
        // Cell height for every item is the screen width minus 50dp, split across the columns. For
        // example, a 1080px screen at 3x density gives (1080 - 150) / 4 = 232px.
        val width = (UITools.getScreenWidth()- UITools.dip2Px(50)) / mSpanCount
        mAdapter = MediaGridAdapter(mData, width)
        mAdapter.setOnItemClickListener { _, _, position ->
            if(mAdapter.data.size > 0) {
                val bean = mAdapter.data[position]
                if (bean.mediaType == 9) {
                    selectorImage()
                } else if (bean.mediaType == MediaType.MEDIA_VIDEO) {
                    VideoPlayerActivity.playVideo(context, bean.localPath)
                }
            }
        }
        // Fires for the delete icon. After removal the placeholder is appended if there is room.
        // For example, a full grid of 9 drops to 8, the placeholder makes it 9 again, and the
        // reported count is 9 - 1 = 8.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mAdapter.removeAt(position)
            if (mAdapter.data.size < mMaxImageCount) {
                if (!mAdapter.data.contains(mAddBean)) {
                    mAdapter.addData(mAddBean)
                }
            }
            mSelectCount = mAdapter.itemCount - 1
            mOnImageGridListener?.onImageSizeChange(mSelectCount)
        }
        mRvList.adapter = mAdapter
    }

    /**
     * The placeholder is taken out, the new items are appended after the existing ones, and the
     * real count is published. The placeholder then goes back only while the item count is below
     * the maximum.
     */
    fun setImageData(imageList: List<LocalMediaInfo>){
        if (mData.contains(mAddBean)) {
            mData.remove(mAddBean)
        }
        if (imageList.isNotEmpty()) {
            mData.addAll(imageList)
        }
        mSelectCount =  mData.size
        mOnImageGridListener?.onImageSizeChange(mSelectCount)
        if (mAdapter.itemCount < mMaxImageCount) {
            mAdapter.addData(mAddBean)
        }
        mAdapter.setList(mData)
    }

    private fun selectorImage() {
        // Without an Activity the selector cannot start, so a warning toast is shown instead.
        if (mActivity == null) {
            HiToast.waring(context, "请传入Activity")
            return
        }
        // Only the remaining room is offered: with a limit of 9 and 3 already chosen, the picker
        // allows 6.
        val maxSelectSize = mMaxImageCount - mSelectCount
        PictureSelectorManager.moment(mMimeType, mActivity!!, maxSelectSize, object : OnMediaSelectorListener {
            override fun onSelectorImage(imageList: List<LocalMediaInfo>?) {
                HiLog.d("多媒体->  图片-  count: "+mAdapter.itemCount)
                imageList?.let {
                    mMediaType = MediaType.MEDIA_IMAGE
                    setImageData(it)
                }
            }

            // Videos replace everything already shown, placeholder included, so a video pick
            // leaves no add tile and the reported size is just the video count.
            override fun onSelectorVideo(videoList: List<LocalMediaInfo>?) {
                mMediaType = MediaType.MEDIA_VIDEO
                HiLog.d("多媒体->  图片-  count: "+mAdapter.itemCount)
                videoList?.let {
                    mAdapter.remove(mAddBean)
                    mData.clear()
                    mData.addAll(it)
                    mAdapter.notifyDataSetChanged()
                    mOnImageGridListener?.onImageSizeChange(mData.size)
                }
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Returns local paths of real items in display order, skipping the placeholder.
     */
    fun getMediaStrList(): List<String> {
        val imgList : MutableList<String> = ArrayList()
        if(mAdapter.data.isNotEmpty()){
            for (bean in mAdapter.data) {
                if(bean.mediaType != 9){
                    imgList.add(bean.localPath)
                }
            }
        }
        return imgList
    }

    /**
     * Same filter as getMediaStrList, but it returns the item objects, built fresh on each read.
     */
    val mediaList: List<LocalMediaInfo> get() {
        val result = ArrayList<LocalMediaInfo>()
        if(mAdapter.data.isNotEmpty()){
            for (bean in mAdapter.data) {
                if(bean.mediaType != 9){
                    result.add(bean)
                }
            }
        }
        return result
    }

    val isHasData: Boolean get() {
        // True when at least one media item is present, whether or not the placeholder is shown.
        return mediaList.isNotEmpty()
    }

    /**
     * Stores the activity for the selector and appends the placeholder once; repeat calls leave
     * the list unchanged.
     */
    fun showAdd(activity: Activity) {
        mActivity = activity
        if (!mData.contains(mAddBean)) {
            mData.add(mAddBean)
            mAdapter.setList(mData)
        }
    }

    /**
     * Stays 0 until the first pick, then holds MediaType.MEDIA_IMAGE or MEDIA_VIDEO from the last
     * selector callback.
     */
    val mediaType: Int get() {
        return mMediaType
    }

    /**
     * Empties the list, placeholder included, and hides the whole view; the listener is not
     * notified, and showAdd brings the placeholder back.
     */
    fun clearData(){
        mData.clear()
        mSelectCount = 0
        mAdapter.notifyDataSetChanged()
        visibility = View.GONE
    }

    fun setOnImageGridListener(listener: OnImageGridListener){
        mOnImageGridListener = listener
    }

    /**
     * Receives the number of real items after picks and deletes.
     */
    interface OnImageGridListener {
        fun onImageSizeChange(imageSize: Int)
    }
}
