/*
 * Turns each HiResponse from an RxJava stream into callbacks: success responses go to onSuccess,
 * others to onFailed with code and message, and stream errors are logged, then passed to
 * onException.
 */
package com.alteria.sq.network.callback

import android.util.Log
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

abstract class OnHttpObserver<T> : Observer<HiResponse<T>> {
  override fun onSubscribe(disposable: Disposable) {}

  override fun onNext(t: HiResponse<T>) {
    // isSuccess is true only for code 0, and data may still be null then.
    if (t.isSuccess()) {
      onSuccess(t.data)
    } else {
      onFailed(t.code, t.message)
    }
  }

  override fun onError(throwable: Throwable) {
    Log.d("rxhttp", "throwable: " + throwable.message)
    onException(throwable)
    throwable.printStackTrace()
  }

  open fun onFailed(code: Int, msg: String) {
  }

  open fun onException(throwable: Throwable) {
  }

  override fun onComplete() {}

  abstract fun onSuccess(result: T?)
}
