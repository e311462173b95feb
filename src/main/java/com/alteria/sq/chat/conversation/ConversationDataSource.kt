/*
 * Pages the IM SDK's conversation list into Paging 3, using the SDK's sequence number as the page
 * key. load wraps the callback-based getConversationList in a suspending call and collects the
 * returned conversations. It turns the result's finished flag and next sequence into the next key.
 * Pages only move forward, so a refresh starts again from sequence 0.
 */
package com.alteria.sq.chat.conversation

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alteria.sq.good.utils.HiLog
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * 会话列表使用分页杰作速度分页加载数据
 */
class ConversationDataSource : PagingSource<Long, V2TIMConversation>() {

    companion object {
        const val PAGE_SIZE = 1
    }

    /**
     * Every page that load builds has a null prevKey, so this yields null and the refresh load
     * falls back to key 0, restarting from the start of the list.
     */
    override fun getRefreshKey(state: PagingState<Long, V2TIMConversation>): Long? {
        return state.anchorPosition?.let {
            val anchorPage = state.closestPageToPosition(it)
            anchorPage?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, V2TIMConversation> {
        // A null key marks the first load, which starts at sequence 0 and asks for params.loadSize
        // conversations.
        val nextPageNumber = params.key ?: 0L
        val conversationList = mutableListOf<V2TIMConversation>()
        // The coroutine suspends until a callback resumes it; onSuccess fills conversationList
        // before resuming, so the list is complete when the page is built below. Example: key 0
        // with a result of nextSeq 20 that is not finished gives nextKey 20.
        val result = suspendCancellableCoroutine<V2TIMConversationResult?> { cont ->
        V2TIMManager.getConversationManager()
            .getConversationList(nextPageNumber, params.loadSize, object :
                    V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    conversationList.addAll(result.conversationList)
                    HiLog.d("会话列表--》 分页加载数据大小  1111111111  ${result.conversationList.size}")
                    cont.resume(result)
                }
                // A failure resumes with null, which yields an empty page with a null nextKey, so
                // no further pages are requested.
                override fun onError(code: Int, desc: String?) {
                    HiLog.d("会话列表--》 分页加载数据大小  222222")
                    cont.resume(null)
                }
            })
        }
        HiLog.d("会话列表--》 分页加载数据大小  3333333333  ")
        // The page holds what onSuccess added. prevKey is null, and nextKey is the next sequence
        // until the list reports it is finished.
        return LoadResult.Page(
            data = conversationList,
            prevKey = null,
            nextKey = result?.let { if (it.isFinished) null else it.nextSeq }
        )
    }

    private suspend fun loadConversation(nextSeq: Long, pageSize: Int) {
        withContext(Dispatchers.Main) {
            V2TIMManager.getConversationManager()
                .getConversationList(nextSeq, pageSize, object :
                        V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
                        HiLog.d("会话列表--》 分页加载数据大小  1111111111")
                    }

                    override fun onError(code: Int, desc: String?) {
                        HiLog.d("会话列表--》 分页加载数据大小  222222")
                    }
                })
        }
    }
}
