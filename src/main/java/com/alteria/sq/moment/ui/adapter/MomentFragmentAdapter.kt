/*
 * ViewPager2 page adapter over a caller-supplied fragment list: it returns the listed fragment
 * instances as pages and uses each fragment's hash code as its item id.
 */
package com.alteria.sq.moment.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MomentFragmentAdapter(
    fragment: Fragment,
    fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    private var mFragmentHashCode = arrayListOf<Long>()
    private var mFragments: List<Fragment>

    init {
        mFragments = fragments
    }

    /**
     * Only swaps the list reference and does not notify the adapter; after a notify call,
     * ViewPager2 checks old ids against the new list through containsItem.
     */
    fun setFragmentList(fragments: List<Fragment>) {
        mFragments = fragments
    }


    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    /**
     * Because the id follows the fragment instance and not its position, a fragment that moves to
     * another position keeps the same id.
     */
    override fun getItemId(position: Int): Long {
        return mFragments[position].hashCode().toLong()
    }

    // Item ids are fragment hash codes, so look them up in the current list
    override fun containsItem(itemId: Long): Boolean {
        return mFragments.any { it.hashCode().toLong() == itemId }
    }
}
