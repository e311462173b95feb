/*
 * Hands a fixed list of already-built fragments to ViewPager2. The three constructors match
 * FragmentStateAdapter's hosts (a fragment, an activity, or a manager with a lifecycle), and each
 * one only stores the list.
 */
package com.alteria.sq.good.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 *    desc   : ViewPager2 Fragment 适配器
 */
class ViewPage2Adapter : FragmentStateAdapter {

    private var mFragments: List<Fragment>

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        mFragments = fragments
    }

    constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : super(fragmentActivity) {
        mFragments = fragments
    }

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) : super(fragmentManager, lifecycle) {
        mFragments = fragments
    }

    /**
     * The page count is the list size, so an empty list shows no pages.
     */
    override fun getItemCount(): Int = mFragments.size

    /**
     * Returns the stored instance rather than a new fragment; position must be in 0 until the list
     * size.
     */
    override fun createFragment(position: Int): Fragment = mFragments[position]


}
