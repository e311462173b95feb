package com.alteria.sq.user.qz

import backend.Store
import com.alteria.sq.testing.Session
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.robolectric.shadows.ShadowLooper

/** Steps shared by the leader tests (earnings, apprentices, withdrawals). */
object Leader {

    /** A logged-in leader of c5, the community whose earnings seed.json holds: 72.50 in all, 10.30 of it yesterday. */
    fun login(nickname: String = "团长"): Store.User {
        val user = Session.user(nickname, community = "c5")
        synchronized(Store::class.java) {
            Store.community("c5")!!["leader"] = user.id
            user.role = 3
        }
        return Session.login(user)
    }

    /** Pulls a list down to refresh it, or up to load more. */
    fun pull(layout: RefreshLayout, loadMore: Boolean = false) {
        if (loadMore) layout.autoLoadMore() else layout.autoRefresh()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
    }
}
