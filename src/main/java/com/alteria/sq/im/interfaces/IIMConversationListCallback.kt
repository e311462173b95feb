/*
 * Reports a conversation-list fetch result with paging defaults, or an error.
 */
package com.alteria.sq.im.interfaces

interface IIMConversationListCallback {
    fun onGetConversationListSuccess(nextSeq: Long = 0, count: Int = 50)
    fun onError(code: Int, desc: String?)
}
