package com.alteria.sq.chat.utils;

import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * Default scroll edges for SmartRefreshLayout: refresh when the content cannot scroll further up,
 * load more when it cannot scroll further down. Java, so overrides may take View or View?.
 */
public class ScrollBoundaryDeciderAdapter implements ScrollBoundaryDecider {

    @Override
    public boolean canRefresh(View content) {
        return content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean canLoadMore(View content) {
        return content != null && !content.canScrollVertically(1);
    }
}
