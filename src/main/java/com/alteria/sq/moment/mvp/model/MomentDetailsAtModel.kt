/*
 * Backs the moment detail screen with request builders that keep no state: loading one moment,
 * liking it, posting and listing comments, deleting a comment and deleting the moment. Every
 * method posts to its UrlContract.Moment endpoint and parses the reply into HiResponse of the
 * listed type. Each Observable is subscribed on its own, so any ordering, such as reloading
 * comments after posting one, is up to the caller.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.MomentCommentBean
import com.alteria.sq.moment.mvp.contract.MomentDetailsAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class MomentDetailsAtModel : MomentDetailsAtContract.Model {

    override fun getMomentDetails(momentId: String): Observable<HiResponse<MomentBean>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_DETAILS)
            .add("momentId", momentId)
            .asResultResponse(MomentBean::class.java)
    }

    override fun momentLike(
        momentId: String, optType: Int
    ): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_LIKE)
            .add("momentId", momentId)
            .add("oper", optType)
            .asResultResponse(String::class.java)
    }

    /**
     * addAll copies every entry of params into the request, so the caller decides which keys a
     * comment or reply carries; the reply is parsed as CommentBody.
     */
    override fun momentComment(params: HashMap<String, Any?>): Observable<HiResponse<CommentBody>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_COMMENT)
            .addAll(params)
            .asResultResponse(CommentBody::class.java)
    }

    /**
     * The comment page is parsed as one MomentCommentBean object rather than a list, and it is
     * selected by both momentId and page.
     */
    override fun loadCommentList(
        momentId: String, pageIndex: Int
    ): Observable<HiResponse<MomentCommentBean>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_COMMENT_LIST)
            .add("momentId", momentId)
            .add("page", pageIndex)
            .asResultResponse(MomentCommentBean::class.java)
    }

    /**
     * The comment id is sent under the key "dataId", not "commentId".
     */
    override fun deleteMomentComment(
        isReply: Boolean, commentId: String
    ): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_COMMENT_DELETE)
            .add("dataId", commentId)
            .asResultResponse(String::class.java)
    }

    override fun deleteMoment(momentId: String): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_DELETE)
            .add("momentId", momentId)
            .asResultResponse(String::class.java)
    }

}
