/*
 * Lets the user search communities in one city by keyword and returns the chosen community to the
 * caller. A search from the button or from the keyboard's search action resets paging and asks the
 * presenter for page 1. Load-more asks for the next page of the same keyword. The presenter's
 * answer arrives in onSearchCommunitySuccess, which replaces or appends list items. Tapping an
 * item finishes the activity with RESULT_OK and the community's address in the result intent.
 */
package com.alteria.sq.user.ui.activity.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.ext.isNoMoreData
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityAddressBean
import com.alteria.sq.user.bean.CommunitySearchResultBean
import com.alteria.sq.user.databinding.UserSelectorCommunityBinding
import com.alteria.sq.user.mvp.contract.SelectCommunityAtContract
import com.alteria.sq.user.mvp.model.SelectCommunityAtModel
import com.alteria.sq.user.mvp.presenter.SelectCommunityAtPresenter
import com.alteria.sq.user.ui.adapter.SelectCommunityAdapter
import com.tencent.lbssearch.`object`.result.SuggestionResultObject

class SelectCommunityActivity : BaseMvpActivity<UserSelectorCommunityBinding, SelectCommunityAtPresenter>(),
    SelectCommunityAtContract.View{

    /**
     * This is the last page requested. Each new search sets it to 1 and each load-more raises it
     * by one, so the second load-more after a search asks for page 3.
     */
    private var mPageIndex: Int = 1

    private var mCityName = ""

    /**
     * This is the keyword of the last search that was started. Load-more reuses it, so paging
     * stays on the same query even after the box is edited.
     */
    private var mKeyword = ""

    private var mAdapter: SelectCommunityAdapter? = null

    override fun createPresenter(): SelectCommunityAtPresenter = SelectCommunityAtPresenter(this, SelectCommunityAtModel(), this)

    override fun setLayoutResId(): Int = R.layout.user_selector_community

    override fun createViewBinding(rootView: View): UserSelectorCommunityBinding = UserSelectorCommunityBinding.bind(rootView)

    override fun initBundle(bundle: Bundle?) {
        // Without a city_name extra this is empty; the header then shows the format with an empty
        // name, and searches send an empty city.
        mCityName = bundle?.getString("city_name", mCityName) ?: ""
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_select_community))
    }

    override fun initView() {
        mBinding.userTvCurrentCity.text = getString(R.string.user_city_community, mCityName)

        initRv()
    }

    private fun initRv() {
        mAdapter = SelectCommunityAdapter()
        mBinding.userRvCommunity.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val searchResultBean = mAdapter?.getItem(position) ?: return@setOnItemClickListener
            val intent = Intent()
            searchResultBean.let {
                // Copies province, city and district from the result's adInfo, plus its name,
                // address and coordinates, into a bean stored with putSerializable under
                // location_info.
                val addressBean = CommunityAddressBean(
                    it.adInfo.province,
                    it.adInfo.city,
                    it.adInfo.district,
                    it.communityName,
                    it.communityAddress,
                    it.location.lat,
                    it.location.lng
                )
                val bundle = Bundle()
                bundle.putSerializable("location_info", addressBean)
                intent.putExtras(bundle)
            }
            setResult(RESULT_OK, intent)
            finishActivity()
        }
    }

    override fun initListener() {
        mBinding.userTvSearch.setOnClickListener {
            // Empty input only shows a warning. No request is sent and the page index and keyword
            // are unchanged.
            if (mBinding.userEtSearch.getStr().isEmpty()) {
                showWaringToast(getString(R.string.user_please_input_community_name))
                return@setOnClickListener
            }
            showLoading()
            // a new search starts from the first page
            mPageIndex = 1
            mKeyword = mBinding.userEtSearch.getStr()
            mPresenter.searchCommunity(mKeyword, mCityName, mPageIndex, true)
        }

        mBinding.userEtSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mBinding.userEtSearch.getStr().isEmpty()) {
                    showWaringToast(getString(R.string.user_please_input_community_name))
                    return@setOnEditorActionListener false
                }
                showLoading()
                mPageIndex = 1
                mKeyword = mBinding.userEtSearch.getStr()
                mPresenter.searchCommunity(mKeyword, mCityName, mPageIndex, true)
            }
            false
        }

        mBinding.userRefreshLayout.setOnLoadMoreListener {
            // Uses the text of the last search, not the box's current text, together with the next
            // page index.
            mPageIndex++
            mPresenter.searchCommunity(mKeyword, mCityName, mPageIndex, false)
        }
    }

    override fun onSearchCommunitySuccess(list: List<CommunitySearchResultBean>, isRefresh: Boolean) {
        // A refresh replaces the adapter's contents with the new page, while a load-more appends
        // and ends the footer's loading state. Either way, load-more is then turned off when
        // isNoMoreData reports this list as the last page.
        if (isRefresh) {
            mAdapter?.data?.clear()
            mAdapter?.setList(list)
        } else {
            mAdapter?.addData(list)
            mBinding.userRefreshLayout.finishLoadMore()
        }
        mBinding.userRefreshLayout.setEnableLoadMore(!list.isNoMoreData())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLoadCommunity(list: List<SuggestionResultObject.SuggestionData>, isRefresh: Boolean) {
    }
}
