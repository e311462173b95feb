/*
 * Uploads local media files to Qiniu storage and reports their stored keys to a listener as a JSON
 * array string. upload stores the context and listener. getQnToken then fetches an upload token
 * and, on the main thread, either reports an error or passes the token to uploadToQn. That method
 * starts one put per file; with several files it collects the results by index and sorts them, so
 * the success string follows input order. Each failed file reports its own error.
 */
package com.alteria.sq.good.qn

import android.content.Context
import android.util.Log
import com.alteria.sq.network.R
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.bean.QnUploadBean
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.network.callback.OnQnUploadListener
import com.alteria.sq.picture.beans.LocalMediaInfo
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Calendar
import java.util.HashMap
import java.util.TreeMap
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.RxHttp

/** The setting sq.upload (a system property, "host:port") points uploads at another upload host, e.g. a stand-in. */
internal fun newUploadManager() = System.getProperty("sq.upload")?.let { UploadManager(Configuration.Builder().zone(FixedZone(arrayOf(it))).useHttps(false).build()) } ?: UploadManager()

class QnUploadMediaMgr {

    companion object {

        /**
         * Created on first use; the second check inside the lock on the class object lets a
         * waiting caller reuse the instance already stored.
         */
        private var mInstance: QnUploadMediaMgr? = null

        fun getInstance(): QnUploadMediaMgr {
            return mInstance ?: synchronized(QnUploadMediaMgr::class.java) {
                mInstance ?: QnUploadMediaMgr().also {
                    mInstance = it
                }
            }
        }
    }

    // Set by upload; the token callbacks read it for fallback error messages.
    private lateinit var mContext: Context
    // Replaced on each upload call; callbacks read this field when they fire, so they notify
    // whichever listener was stored last.
    private var mListener: OnQnUploadListener? = null

    fun uploadMoment(context: Context, filePathList: List<LocalMediaInfo>, listener: OnQnUploadListener) {
        upload(context, filePathList, QnCategory.MOMENT, listener)
    }

    fun upload(
        context: Context,
        mediaInfo: LocalMediaInfo,
        category: String,
        listener: OnQnUploadListener
    ) {
        val filePathList = arrayListOf(mediaInfo)
        upload(context, filePathList, category, listener)
    }

    fun upload(
        context: Context,
        filePathList: List<LocalMediaInfo>,
        category: String,
        listener: OnQnUploadListener
    ) {
        mContext = context
        mListener = listener
        getQnToken(filePathList, category)
    }

    // A null token result is reported as TOKEN_NULL, and a server failure passes its own code and
    // message through. An exception becomes TOKEN_EXCEPTION with its message or a fallback string.
    private fun getQnToken(filePathList: List<LocalMediaInfo>, category: String) {
        RxHttp.postEncryptJson(UrlContract.User.GET_QN_TOKEN)
            .asResultResponse(QnUploadBean::class.java)
            .observeOn(AndroidSchedulers.mainThread())  //请求结束后，切换到主线程回调
            .subscribe(object : OnHttpObserver<QnUploadBean>() {
                override fun onSuccess(result: QnUploadBean?) {
                    if (result == null) {
                        mListener?.onUploadError(
                            QnErrorCode.TOKEN_NULL,
                            mContext.getString(R.string.qn_token_null)
                        )
                    } else {
                        uploadToQn(filePathList, result.uploadToken, category)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mListener?.onUploadError(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    mListener?.onUploadError(
                        QnErrorCode.TOKEN_EXCEPTION,
                        throwable.message ?: mContext.getString(R.string.qn_token_exception)
                    )
                }
            })
    }

    private fun uploadToQn(
        filePathList: List<LocalMediaInfo>,
        token: String?,
        category: String
    ) {
        val resultMap = HashMap<Int, JSONObject>()
        // Each file gets a fresh manager from newUploadManager, which targets the host:port in the
        // sq.upload system property over plain HTTP when it is set. An empty list starts no
        // uploads and never calls the listener.
        filePathList.forEachIndexed { index, info ->
            newUploadManager().put(
                info.localPath,
                getUploadKey(category, info.localPath),
                token,
                { key, responseInfo, response ->
                    // key 保存到云端后的文件名，比如 1.jpg ,info 上传信息，response 完整的响应
                    if (responseInfo!!.isOK) {
                        val jsonObject = JSONObject()
                        jsonObject.put("key", key)
                        jsonObject.put("width", info.width)
                        jsonObject.put("height", info.height)
                        // A single file is reported at once as a one-element array, without
                        // touching the map.
                        if (filePathList.size == 1) {
                            val jsonArray = JSONArray()
                            jsonArray.put(jsonObject)
                            mListener?.onUploadQnSuccess(jsonArray.toString())
                        } else {
                            resultMap[index] = jsonObject
                            // Success is reported only once every index has an entry; with three
                            // files finishing as 2, 0, 1, the callback fires after the third and
                            // lists them as 0, 1, 2.
                            if (resultMap.size == filePathList.size) {
                                val result = mapSortToString(resultMap)
                                mListener?.onUploadQnSuccess(result)
                            }
                        }
                    } else {
                        // A failure logs the key and raw response, then reports the status code
                        // and error text; the other files keep uploading, but the combined success
                        // never fires.
                        Log.d("qiniu", "key: $key  info= $response")
                        mListener?.onUploadError(responseInfo.statusCode, responseInfo.error)
                    }
                }, null
            )
        }
    }

    /**
     * For example, category "moment", time millis 1234 and path "/a/b.jpg" give
     * "moment/1234_<random uuid>.jpg".
     */
    private fun getUploadKey(category: String, filePath: String): String {
        val sb = StringBuilder()
        sb.append(category)
            .append(File.separator)
            .append(Calendar.getInstance().timeInMillis)
            .append("_")
            .append(UUID.randomUUID().toString())
            .append(getFileSuffix(filePath))
        return sb.toString()
    }

    private fun getFileSuffix(filePath: String): String {
        return if (!filePath.contains(".")) {
            ""
        } else {
            // lastIndexOf takes the final dot, so "/a/b.tar.gz" gives ".gz"; a path with no dot
            // gets an empty suffix above.
            val index = filePath.lastIndexOf(".")
            filePath.substring(index)
        }
    }

    /**
     * 对map 通过key进行排序
     * @param srcMap 排序目标map
     */
    private fun mapSortToString(srcMap: Map<Int, JSONObject>): String {
        // 通过比较器实现比较排序,从小到大排序
        val desc = Comparator<Int> { o1, o2 -> o1.compareTo(o2) }
        //构造一个添加了排序规则的TreeMap
        val treeMap = TreeMap<Int, JSONObject>(desc)
        // TreeMap iterates in ascending key order, so keys 2, 0, 1 put their objects into the
        // array as 0, 1, 2.
        treeMap.putAll(srcMap)
        val keyObjectArray = JSONArray()
        treeMap.entries.forEach {
            keyObjectArray.put(it.value)
        }
        return keyObjectArray.toString()
    }
}
