/*
 * Binds the recommended-moments layout, R.layout.moment_fragment_moment_recommend, whose root is a
 * SmartRefreshLayout holding one RecyclerView. inflate builds the tree and passes it to bind,
 * which checks the single required child and wraps both views. The refresh layout is exposed
 * twice, as momentRefreshLayout and through getRoot, and both refer to the same object.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.moment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 朋友圈页面-推荐
 */
public final class MomentFragmentMomentRecommendBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout momentRefreshLayout;

    @NonNull
    public final RecyclerView momentRvMomentList;

    private MomentFragmentMomentRecommendBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout momentRefreshLayout,
            @NonNull RecyclerView momentRvMomentList) {
        this.rootView = rootView;
        this.momentRefreshLayout = momentRefreshLayout;
        this.momentRvMomentList = momentRvMomentList;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentFragmentMomentRecommendBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentFragmentMomentRecommendBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching is done by the next step, so root
        // stays the inflated layout root.
        View root = inflater.inflate(R.layout.moment_fragment_moment_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentFragmentMomentRecommendBinding bind(@NonNull View rootView) {
        // The root view itself is the refresh layout.
        SmartRefreshLayout momentRefreshLayout = (SmartRefreshLayout) rootView;

        int id;
        // Because the cast to SmartRefreshLayout runs before this block, a root of another type
        // fails with ClassCastException before any child lookup, not with the missing-view
        // message.
        missingId: {
            id = R.id.moment_rvMomentList;
            RecyclerView momentRvMomentList = rootView.findViewById(id);
            if (momentRvMomentList == null) {
                break missingId;
            }

            // rootView and momentRefreshLayout are passed as the same instance.
            return new MomentFragmentMomentRecommendBinding((SmartRefreshLayout) rootView,
                    momentRefreshLayout, momentRvMomentList);
        }
        // Reached only when moment_rvMomentList is absent, since it is the only ID checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
