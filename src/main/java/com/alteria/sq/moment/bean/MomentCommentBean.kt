/*
 * Gson-mapped page of moment comments, holding the total count and listed items.
 */
package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

data class MomentCommentBean(@SerializedName("count") val count: Int,
                             @SerializedName("list") val list: List<CommentBody>)
