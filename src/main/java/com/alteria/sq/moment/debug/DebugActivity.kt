/*
 * Standalone debug screen that hosts the moment home fragment inside the shared fragment container
 * activity, with its status bar restyled.
 */
package com.alteria.sq.moment.debug

import androidx.fragment.app.Fragment

import com.alteria.sq.good.ui.activity.FragmentContainerActivity
import com.alteria.sq.moment.R
import com.alteria.sq.moment.ui.fragment.MomentHomeFragment
import com.gyf.immersionbar.ImmersionBar

class DebugActivity : FragmentContainerActivity() {

    /**
     * The container activity displays whatever fragment this returns.
     */
    override fun createFragment(): Fragment = MomentHomeFragment()

    /**
     * Starts from the parent's configuration, so its settings stay unless overridden here by dark
     * icons and the theme color.
     */
    override fun immersionBarConfig(): ImmersionBar = super.immersionBarConfig()
        .statusBarDarkFont(true)
        .statusBarColor(R.color.app_them_color)
}
