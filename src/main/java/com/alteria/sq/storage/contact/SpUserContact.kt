/*
 * Holds the key names SpUserMgr uses for each stored user field. Both search-history keys hold
 * string sets. FRIEND_APPLY_MARK and IS_AUTO_PLAY_VIDEO hold booleans. GENDER, AGE, USER_ROLE and
 * IDENTITY hold ints, and the rest hold strings.
 */
package com.alteria.sq.storage.contact

object SpUserContact {
    const val USER_ID = "user_id"
    const val TOKEN = "token"
    const val USER_SIG = "user_sig"
    const val NICKNAME = "nickname"
    const val AVATAR_URL = "avatar_url"
    const val SIGNATURE = "signature"
    const val MOBILE = "mobile"
    const val QZ_USER_ID = "qz_user_id"
    const val GENDER = "gender"
    const val AGE = "age"
    const val COMMUNITY_NAME = "community_name"
    const val COMMUNITY_ID = "community_id"
    const val USER_ROLE = "user_role"
    const val MOMENT_SEARCH_HISTORY = "moment_search_history"
    const val ORDER_SEARCH_HISTORY = "order_search_history"
    const val FRIEND_APPLY_MARK = "friend_apply_mark"
    const val IS_AUTO_PLAY_VIDEO = "auto_play_video"
    const val IDENTITY = "identity"
}
