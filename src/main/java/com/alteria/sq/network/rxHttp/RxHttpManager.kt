/*
 * Configures the shared RxHttp client and holds headers that are added to every request. initHtt
 * must run before requests are made. It builds an OkHttp client that keeps cookies in a "cookie"
 * folder under the cache directory and uses 30 s timeouts. It also sets a 10 MB (10 * 1024 * 1024
 * bytes) response cache and registers a hook that copies mHeader into each request. Because the
 * hook reads the map as each request is assembled, a token set later through setUserToken reaches
 * requests assembled after that call.
 */
package com.alteria.sq.network.rxHttp

import android.content.Context
import com.alteria.sq.network.HttpManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.Param

class RxHttpManager {

  private val mHeader: MutableMap<String, String> = ConcurrentHashMap()

  fun initHtt( context: Context) {
    val cookieDir = File(context.cacheDir, "cookie")
    // 设置30s超时，并添加cookie持久化
    val client = OkHttpClient.Builder()
      .cookieJar(CookieStore(cookieDir))

      .connectTimeout(30, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS)
      .writeTimeout(30, TimeUnit.SECONDS)
      .build()
    // The cache folder is created if it is missing before RxHttp is given it.
    val file = File(context.externalCacheDir, "RxHttpCache")
    if (!file.exists())
      file.mkdirs()
    mHeader["device"] = "Android"
    RxHttpPlugins.init(client)
      .setDebug(HttpManager.getInstance().isDebug())
      .setCache(file, 10 * 1024 * 1024L)
      .setOnParamAssembly { p: Param<*> ->
        //在这里给所有请求添加通用参数
        p.addAllHeader(mHeader)
      }
  }

  fun setUserToken(token:String){
    mHeader["token"] = token
  }

  companion object {
    private var mInstance: RxHttpManager? = null

    fun getInstance(): RxHttpManager {
      if (mInstance == null) {
        synchronized(RxHttpManager::class.java) {
          if (mInstance == null) {
            mInstance = RxHttpManager()
          }
        }
      }
      return mInstance!!
    }
  }
}
