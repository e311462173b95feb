/*
 * Binds the moment home screen layout, R.layout.moment_fragment_moment_home, to typed view
 * references. inflate builds the view tree, optionally adds it to a parent, then hands the root to
 * bind. bind looks up eight child views by ID and stores them in final fields. bind can also be
 * called on its own for a tree that was inflated elsewhere. Callers reach the toolbar, status bar
 * view, category list, pager, community text and action icons through the public fields, and the
 * whole tree through getRoot.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alteria.sq.moment.R;

/**
 * 朋友圈首页
 */
public final class MomentFragmentMomentHomeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept with its concrete type so that getRoot can return it without
     * a cast at the call site.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView momentIvCategoryEdit;

    @NonNull
    public final AppCompatImageView momentIvPublish;

    @NonNull
    public final AppCompatImageView momentIvSearch;

    @NonNull
    public final RecyclerView momentRvCategory;

    @NonNull
    public final AppCompatTextView momentTvCurrentCommunity;

    @NonNull
    public final ViewPager2 momentViewPageMoment;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final View statusBarView;

    /**
     * Private so that bind is the only way to build an instance, which means every field has
     * passed its null check before it is stored.
     */
    private MomentFragmentMomentHomeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView momentIvCategoryEdit,
            @NonNull AppCompatImageView momentIvPublish, @NonNull AppCompatImageView momentIvSearch,
            @NonNull RecyclerView momentRvCategory,
            @NonNull AppCompatTextView momentTvCurrentCommunity,
            @NonNull ViewPager2 momentViewPageMoment, @NonNull RelativeLayout rlToolbar,
            @NonNull View statusBarView) {
        this.rootView = rootView;
        this.momentIvCategoryEdit = momentIvCategoryEdit;
        this.momentIvPublish = momentIvPublish;
        this.momentIvSearch = momentIvSearch;
        this.momentRvCategory = momentRvCategory;
        this.momentTvCurrentCommunity = momentTvCurrentCommunity;
        this.momentViewPageMoment = momentViewPageMoment;
        this.rlToolbar = rlToolbar;
        this.statusBarView = statusBarView;
    }

    /**
     * Narrows the ViewBinding return type to the layout's actual root class.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentFragmentMomentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's own layout_ attributes are not turned into
        // LayoutParams, since LayoutInflater needs a parent to build them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentFragmentMomentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies
        // matching LayoutParams and the returned view is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.moment_fragment_moment_home, parent, false);
        if (attachToParent) {
            // Adding the view here rather than inside inflate keeps root pointing at the new tree;
            // bind then searches that subtree whether or not it is attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentFragmentMomentHomeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the ID that failed. For example, if the first five views are found but
        // moment_viewPageMoment is not, id equals R.id.moment_viewPageMoment at the break, and
        // rlToolbar and statusBarView are never searched.
        missingId: {
            id = R.id.moment_ivCategoryEdit;
            AppCompatImageView momentIvCategoryEdit = rootView.findViewById(id);
            if (momentIvCategoryEdit == null) {
                break missingId;
            }

            id = R.id.moment_ivPublish;
            AppCompatImageView momentIvPublish = rootView.findViewById(id);
            if (momentIvPublish == null) {
                break missingId;
            }

            id = R.id.moment_ivSearch;
            AppCompatImageView momentIvSearch = rootView.findViewById(id);
            if (momentIvSearch == null) {
                break missingId;
            }

            id = R.id.moment_rvCategory;
            RecyclerView momentRvCategory = rootView.findViewById(id);
            if (momentRvCategory == null) {
                break missingId;
            }

            id = R.id.moment_tvCurrentCommunity;
            AppCompatTextView momentTvCurrentCommunity = rootView.findViewById(id);
            if (momentTvCurrentCommunity == null) {
                break missingId;
            }

            id = R.id.moment_viewPageMoment;
            ViewPager2 momentViewPageMoment = rootView.findViewById(id);
            if (momentViewPageMoment == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = rootView.findViewById(id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            View statusBarView = rootView.findViewById(id);
            if (statusBarView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayoutCompat,
            // and that check is reached only after all eight lookups succeed.
            return new MomentFragmentMomentHomeBinding((LinearLayoutCompat) rootView,
                    momentIvCategoryEdit, momentIvPublish, momentIvSearch, momentRvCategory,
                    momentTvCurrentCommunity, momentViewPageMoment, rlToolbar, statusBarView);
        }
        // getResourceName turns the int ID into its readable package:type/entry form, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
