/*
 * Uploads one or more local files to Qiniu cloud storage in two stages: it first asks the app
 * server for an upload token, then hands each file to a Qiniu UploadManager under a generated key.
 * One shared instance is used. Each upload call stores the caller's context and listener on it,
 * replacing those of any earlier call, and every later result is reported to whichever listener is
 * stored at that time. On success the listener gets the key of a single file, or all keys joined
 * by commas in input order; each failure goes to onUploadError.
 */
package com.alteria.sq.good.qn

import android.content.Context
import android.util.Log
import com.alteria.sq.network.R
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.bean.QnUploadBean
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.network.callback.OnQnUploadListener
import com.qiniu.android.storage.UploadManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.RxHttp
import java.util.Calendar
import java.util.HashMap
import java.util.TreeMap
import java.util.UUID

/**
 * 文件描述． 七牛文件上传管理器
 */
class QnUploadMgr {

    private lateinit var mContext: Context
    private var mListener: OnQnUploadListener? = null

    companion object {
        private var mInstance: QnUploadMgr? = null
        /**
         * Double-checked locking: the outer null test skips the lock once the instance exists, and
         * the inner one stops two threads that both saw null from each creating one.
         */
        fun getInstance(): QnUploadMgr {
            if (mInstance == null) {
                synchronized(QnUploadMgr::class.java) {
                    if (mInstance == null) {
                        mInstance = QnUploadMgr()
                    }
                }
            }
            return mInstance!!
        }
    }

    /**
     * 上传朋友圈文件
     */
    fun uploadMoment(context: Context, filePathList: List<String>, listener: OnQnUploadListener) {
        upload(context, filePathList, "moment", listener)
    }

    fun upload(
        context: Context,
        filePath: String,
        category: String,
        listener: OnQnUploadListener
    ) {
        upload(context, arrayListOf(filePath), category, listener)
    }

    /**
     * @param category 目前只分成主要大类即可，为后期batchUpload和删除做筛选
     */
    fun upload(
        context: Context,
        filePathList: List<String>,
        category: String,
        listener: OnQnUploadListener
    ) {
        mContext = context
        mListener = listener
        getQnToken(filePathList, category)
    }

    /**
     * 获取token
     */
    private fun getQnToken(filePathList: List<String>, category: String) {
        // The token request's results are switched to the main thread, so the listener callbacks
        // run there. A null body is reported as code 7001, a thrown error as 7002 with its message
        // or a fallback string, and a server failure with the server's own code and message.
        val method = RxHttp.postEncryptJson(UrlContract.User.GET_QN_TOKEN)
        method.asResultResponse(QnUploadBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OnHttpObserver<QnUploadBean?>() {

                override fun onSuccess(result: QnUploadBean?) {
                    if (result == null) {
                        mListener?.onUploadError(7001, mContext.getString(R.string.qn_token_null))
                    } else {
                        val uploadToken = result.uploadToken
                        uploadToQn(filePathList, uploadToken, category)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mListener?.onUploadError(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    mListener?.onUploadError(
                        7002,
                        throwable.message ?: mContext.getString(R.string.qn_token_exception)
                    )
                }
            })
    }

    private fun uploadToQn(filePathList: List<String>, token: String, category: String) {
        val map = HashMap<Int, String>()
        // Each file gets its own UploadManager and upload, and results arrive independently. Keys
        // are therefore stored by list index rather than by completion order, and the joined
        // success fires only when the map holds one key per file. A failed file reports its own
        // error, and since its key never enters the map, the joined success is never sent.
        filePathList.forEachIndexed { currentIndex, currentPath ->
            val uploadManager = newUploadManager()
            uploadManager.put(currentPath, getUploadKey(category, currentPath), token,
                { key, info, response ->
                    if (info.isOK) {
                        if (filePathList.size == 1) {
                            mListener?.onUploadQnSuccess(key)
                        } else {
                            map[currentIndex] = key
                            if (map.size == filePathList.size) {
                                val keyString = mapSortToString(map)
                                mListener?.onUploadQnSuccess(keyString)
                            }
                        }
                    } else {
                        Log.d("qiniu", "key: $key  info= $response")
                        mListener?.onUploadError(info.statusCode, info.error)
                    }
                }, null
            )
        }
    }

    /**
     * Example: category moment and path /sdcard/a.jpg give moment/<current millis>_<random
     * UUID>.jpg, so two uploads of the same file get different keys.
     */
    private fun getUploadKey(category: String, filePath: String): String {
        return "${category}/${Calendar.getInstance().timeInMillis}_${UUID.randomUUID()}${getFileSuffix(filePath)}"
    }

    //.jpg
    private fun getFileSuffix(filePath: String): String {
        // Takes the text from the last dot onward, so photo.tar.gz gives .gz; a path without any
        // dot gets no suffix.
        return if (!filePath.contains(".")) ""
        else filePath.substring(filePath.lastIndexOf("."))
    }

    /**
     * map 按key升序拼接成String,即map的value拼接在一起
     */
    private fun mapSortToString(map: Map<Int, String>): String {
        // Example: {2=c, 0=a, 1=b} is sorted to a, b, c and built as ,a,b,c, then the leading
        // comma is cut off to give a,b,c.
        val sb = StringBuilder()
        val treeMap = TreeMap<Int, String>(Comparator { k1, k2 -> k1.compareTo(k2) })
        treeMap.putAll(map)
        treeMap.entries.forEach { entry ->
            sb.append(",").append(entry.value)
        }
        return sb.substring(1)
    }
}
