/*
 * Fragment base that builds the presenter in onCreate, before super.onCreate, and passes itself to
 * injectLifecycle; unlike the activity variant it adds no lifecycle observer here.
 */
package com.alteria.sq.good.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.alteria.sq.good.mvp.presenter.IPresenter

/**
 * Describe   : basemvpfragment
 */
abstract class BaseMvpFragment<VB : ViewBinding, P : IPresenter> : BaseFragment<VB>() {

    @get:JvmName("mPresenter")
    lateinit var mPresenter: P
        protected set

    fun getMPresenter(): P = mPresenter

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        //View层实例化Presenter
        mPresenter = createPresenter()
        //提供presenter感知生命周期的方法
        mPresenter.injectLifecycle(this)
        super.onCreate(savedInstanceState)
    }
}
