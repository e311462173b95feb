/*
 * Binds the my-moment list layout, R.layout.moment_my_moment, whose root is a SmartRefreshLayout
 * wrapping a RecyclerView. The flow is inflate, an optional manual attach, then bind, which checks
 * the list's ID and stores the root under two names.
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

public final class MomentMyMomentBinding implements ViewBinding {
    /**
     * Same object as momentRefreshLayout; both are set from the one root view.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout momentRefreshLayout;

    @NonNull
    public final RecyclerView momentRvMyMomentList;

    private MomentMyMomentBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout momentRefreshLayout,
            @NonNull RecyclerView momentRvMyMomentList) {
        this.rootView = rootView;
        this.momentRefreshLayout = momentRefreshLayout;
        this.momentRvMyMomentList = momentRvMyMomentList;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentMyMomentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the refresh layout's own layout_ attributes are not applied as
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentMyMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attaching is done by the next step.
        View root = inflater.inflate(R.layout.moment_my_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentMyMomentBinding bind(@NonNull View rootView) {
        // The root view itself is the refresh layout.
        SmartRefreshLayout momentRefreshLayout = (SmartRefreshLayout) rootView;

        int id;
        // The refresh layout cast above has already run, so a root of the wrong type throws
        // ClassCastException before this lookup.
        missingId: {
            id = R.id.moment_rvMyMomentList;
            RecyclerView momentRvMyMomentList = rootView.findViewById(id);
            if (momentRvMyMomentList == null) {
                break missingId;
            }

            // rootView and momentRefreshLayout are passed as the same instance.
            return new MomentMyMomentBinding((SmartRefreshLayout) rootView, momentRefreshLayout,
                    momentRvMyMomentList);
        }
        // Reached only when moment_rvMyMomentList is absent, the single ID this binding checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
