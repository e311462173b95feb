/*
 * No-op conversation-list callback; callers through it still get the interface defaults nextSeq 0
 * and count 50.
 */
package com.alteria.sq.im.interfaces

/**
 * 会话列表回调
 */
class IMConversationListCallback: IIMConversationListCallback {
    override fun onGetConversationListSuccess(nextSeq: Long, count: Int) {

    }

    override fun onError(code: Int, desc: String?) {
    }

}
