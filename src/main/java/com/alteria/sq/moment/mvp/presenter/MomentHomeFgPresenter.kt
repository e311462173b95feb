/*
 * Loads and caches the moment home screen's category tabs, and switches or checks the user's
 * community. The followed ("my") categories come from a JSON string in SpAppMgr when one is
 * stored. Otherwise they are fetched from the server, a recommend entry is put in front, and the
 * list is saved. Either path then fetches all categories and saves those whose labelId is not
 * followed as the "other" list. The community methods call the model, persist the choice in
 * SpUserMgr, and tell the view and EventBus. Every stream passes through
 * RxLife.toMain(lifecycleOwner), so callbacks run on the main thread and are bound to that
 * lifecycle.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context
import com.alteria.sq.eventbus.user.SwitchCommunityEvent
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.good.bean.SwitchCommunityBean
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.JsonUtils
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.mvp.contract.MomentHomeFgContract
import com.alteria.sq.moment.mvp.model.MomentHomeFgModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpAppMgr
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.google.gson.Gson
import com.rxjava.rxlife.RxLife
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * 动态 presenter
 */
class MomentHomeFgPresenter(
    context: Context,
    model: MomentHomeFgModel,
    view: MomentHomeFgContract.View
) : BasePresenter<MomentHomeFgModel, MomentHomeFgContract.View>(context, model, view),
    MomentHomeFgContract.Presenter {


    /**
     * 加载本地保存的我的栏目
     */
    override fun loadLocalMyCategory() {
        // The followed list is cached as one JSON array string. Any non-empty string counts as
        // already saved, so the server is asked for the followed list only when nothing is stored.
        val myCategoryJson = SpAppMgr.instance.followCategory
        if (myCategoryJson.isNotEmpty()) {
            val myList = JsonUtils.jsonStrToList<MomentCategoryBean>(myCategoryJson, MomentCategoryBean::class.java)
            myList.sortedBy { it.sort }
            mView.onLoadMyMomentCategory(myList)
            // Even when the cached list is used, the other categories are still refetched from the
            // server and filtered against it.
            HiLog.d("动态类型   我的Json -> :  $myCategoryJson")
            /*开始加载其他栏目*/
            loadAllMomentCategory(myList)
        } else {

            /*如果暂未拉取到数据就去请求数据*/
            loadServerMyCategory()
        }
    }

    /**
     * 加载网络数据 我的栏目
     */
    override fun loadServerMyCategory() {
        mModel.loadMyMomentCategory()
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentCategoryBean>>() {
                override fun onSuccess(result: MutableList<MomentCategoryBean>?) {
                    // A null or empty reply shows nothing and saves nothing. It also never starts
                    // loading the other categories, so the screen keeps what it had.
                    if (!result.isNullOrEmpty()) {
                        val recommentText = context.getString(R.string.moment_recommend)
                        result.sortBy { it.sort }
                        // The server entries are sorted by sort first, then a recommend entry
                        // built from text alone goes in front. Three server categories give the
                        // view four items, with recommend at index 0.
                        result.add(0, MomentCategoryBean(recommentText))
                        mView.onLoadMyMomentCategory(result)
                        saveMyCategory(result)
                    }
                }
            })
    }

    /**
     * 保存本地 的关注栏目
     * @param myList List<MomentCategoryBean>
     */
    private fun saveMyCategory(myList: List<MomentCategoryBean>) {
        // The other-category fetch starts before the loop rewrites sort, itemType and isEdit. Its
        // filter compares only labelId, which the loop never touches, so this order does not
        // change which categories count as followed.
        val array = JSONArray()
        /*最后 开始加载 其他标题*/
        loadAllMomentCategory(myList)

        for ((index, categoryInfo) in myList.withIndex()) {
            // sort becomes the position in the list and itemType becomes 2 (other entries get 4).
            // isEdit is set to true only from index 1 on, so in a four-item list the recommend
            // entry at 0 is left as is and entries 1 to 3 become editable.
            categoryInfo.sort = index
            categoryInfo.itemType = 2
            if (index != 0) {
                categoryInfo.isEdit = true
            }
            // Each bean goes through Gson to a JSON string and then into a JSONObject, so the
            // whole list can be collected in one JSONArray and stored as a single string.
            val json = Gson().toJson(categoryInfo)
            array.put(JSONObject(json))
        }
        HiLog.d("动态类别  save   我的Json:  $array")
        SpAppMgr.instance.saveFollowCategory(array.toString())
    }

    /**
     * 加载全部栏目
     */
    override fun loadAllMomentCategory(myList: List<MomentCategoryBean>) {
        mModel.loadAllMomentCategory().to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentCategoryBean>>() {
                override fun onSuccess(result: MutableList<MomentCategoryBean>?) {
                    /*过滤掉我的栏目数据*/
                    if (result != null) {
                        // Followed labelIds are gathered first. Each server category whose labelId
                        // equals one of them is dropped, and the rest, in server order, become the
                        // other list.
                        val myNameList = ArrayList<Any>()
                        myList.forEach {
                            myNameList.add(it.labelId)
                        }
                        val otherNameList = ArrayList<MomentCategoryBean>()
                        result.forEach {
                            if (!myNameList.contains(it.labelId)) {
                                otherNameList.add(it)
                            }
                        }
                        saveOtherCategory(otherNameList)
                    }

                }

                // A thrown error is swallowed: saveOtherCategory is not called, so the stored
                // other list stays as it was and no toast is shown.
                override fun onException(throwable: Throwable) {
                    /*忽略异常*/
                }
            })
    }


    /**
     * 保存其他 的栏目
     * @param otherList List<MomentCategoryBean>
     */
    private fun saveOtherCategory(otherList: List<MomentCategoryBean>) {
        val array = JSONArray()
        // Other entries get a sort equal to their index among the remaining ones and itemType 4,
        // and all of them are editable.
        otherList.forEachIndexed { index, categoryInfo ->
            categoryInfo.sort = index
            categoryInfo.itemType = 4
            categoryInfo.isEdit = true
            val json = Gson().toJson(categoryInfo)
            array.put(JSONObject(json))
        }
        SpAppMgr.instance.saveOtherCategory(array.toString())
        HiLog.d("动态类别  save  其他的Json:  $array")
    }

    /**
     * 切换到指定小区
     * @param communityId String
     * @param communityName String
     */
    override fun switchCommunity(communityId: String, communityName: String) {
        // showLoading runs on subscribe and hideLoading runs in doFinally, so the indicator is
        // cleared on success, failure and error alike.
        mModel.switchCommunity(communityId)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<SwitchCommunityBean>() {

                override fun onSuccess(result: SwitchCommunityBean?) {
                    mView.onSwitchCommunitySuccess(communityId, communityName)
                    // qzUserId, the name and the id are stored before SwitchCommunityEvent is
                    // posted, so subscribers that read SpUserMgr on the event see the new
                    // community. qzUserId comes from the reply and may be null.
                    val spUserMgr = SpUserMgr.instance
                    spUserMgr.saveQzUserId(result?.qzUserId)
                    spUserMgr.saveCommunityName(communityName)
                    spUserMgr.saveCommunityId(communityId)
                    EventBus.getDefault().post(SwitchCommunityEvent(communityName, communityId))
                }

                // On failure nothing is stored and no event is posted; only a toast is shown.
                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }

            })
    }


    override fun loadMyCommunity() {
        mModel.loadMyCommunity().doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<CommunityBean>>() {
                override fun onSuccess(result: MutableList<CommunityBean>?) {
                    if (!result.isNullOrEmpty()) {
                        for (communityInfoBean in result) {
                            // Only the entry matching the stored communityId decides the result. A
                            // non-empty communityAdmin is saved as qzUserId and reports true, an
                            // empty one reports false, and the first match ends the loop.
                            if (communityInfoBean.communityId == SpUserMgr.instance.communityId) {
                                if (!communityInfoBean.communityAdmin.isNullOrEmpty()) {
                                    SpUserMgr.instance.saveQzUserId(communityInfoBean.communityAdmin)
                                    mView.onLoadMyCommunity(true)
                                    return
                                } else {
                                    mView.onLoadMyCommunity(false)
                                    return
                                }
                            }
                        }
                        // Reached when no returned community matches the stored id.
                        mView.onLoadMyCommunity(false)

                    } else {
                        mView.onLoadMyCommunity(false)
                    }
                }

                // On failure or error the view only gets a toast, and onLoadMyCommunity is not
                // called.
                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }
}
