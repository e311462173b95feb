/*
 * Activity base that creates its presenter and links it to the activity lifecycle before
 * BaseActivity's onCreate runs, then removes the observer on destroy.
 */
package com.alteria.sq.good.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.alteria.sq.good.mvp.presenter.IPresenter

/**
 * Describe   : basemvpactivity
 */
abstract class BaseMvpActivity<VB : ViewBinding, P : IPresenter> : BaseActivity<VB>() {

    lateinit var mPresenter: P
        protected set

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        //View层实例化Presenter
        mPresenter = createPresenter()
        //提供presenter感知生命周期的方法
        mPresenter.injectLifecycle(this)
        //让本类的lifecycle也持有presenter的生命周期回调接口
        lifecycle.addObserver(mPresenter)
        // The presenter is created and observing before this call, so code reached from
        // super.onCreate can already use mPresenter.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(mPresenter)
    }
}
