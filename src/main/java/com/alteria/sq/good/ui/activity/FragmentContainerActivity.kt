/*
 * Hosts one fragment, named by its class, inside a plain activity and keeps it across recreation.
 * showFragment puts the fragment class name, plus a title when one is given, into the launch
 * intent. onCreate then either takes back the fragment saved under a fixed tag or builds a new one
 * from that class name, and puts it into the container view. A weak reference to the shown
 * fragment lets onSaveInstanceState store it again. Subclasses can change how the fragment is made
 * and how the status bar is set up.
 */
package com.alteria.sq.good.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alteria.sq.good.R
import com.alteria.sq.good.databinding.CommFragmentContainerBinding
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.WeakReference

/**
 * 描述: fragment容器activity基类
 */
open class FragmentContainerActivity : AppCompatActivity() {

    private var fragment: Fragment? = null
    private lateinit var mFragment: WeakReference<Fragment>
    private lateinit var mBinding : CommFragmentContainerBinding

    companion object {

        private const val FRAGMENT_TAG = "fragment_container"
        private const val KEY_BUNDLE = "bundle"
        private const val FRAGMENT_NAME = "fragment_name"
        private const val FRAGMENT_TITLE = "fragment_title"

        /**
         * 启动容器页
         * @param context 上下文
         * @param fragmentName fragment名称
         * @param title 标题栏标题
         */
        fun showFragment(context: Context, fragmentName: String,title : String? = null) {
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra(FRAGMENT_NAME,fragmentName)
            if (!title.isNullOrEmpty())
                intent.putExtra(FRAGMENT_TITLE,title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CommFragmentContainerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initStatusBar()
        // After recreation, the fragment manager returns the saved instance, so its state is kept
        // instead of a fresh fragment being built.
        if (savedInstanceState != null) {
            fragment = supportFragmentManager.getFragment(savedInstanceState, FRAGMENT_TAG)
        }
        if (fragment == null) {
            fragment = createFragment()
        }
        fragment?.let {
            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved.
            supportFragmentManager.beginTransaction().replace(R.id.flContainer, it)
                .commitAllowingStateLoss()
            mFragment = WeakReference(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // mFragment is assigned only when a fragment was shown, so this check avoids reading an
        // uninitialized lateinit field.
        if (this::mFragment.isInitialized){
            mFragment.get()?.let {
                supportFragmentManager.putFragment(outState, FRAGMENT_TAG, it)
            }
        }
    }

    /**
     * 创建Fragment
     */
    open fun createFragment(): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(FRAGMENT_NAME)!!)


    /**
     * Called from onCreate right after setContentView; subclasses override immersionBarConfig to
     * adjust the ImmersionBar before init applies it.
     */
    protected open fun initStatusBar() {
        immersionBarConfig().init()
    }

    /**
     * 沉浸式状态栏基础配置
     */
    open fun immersionBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
    }

}
