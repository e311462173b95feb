/*
 * Binds the category edit popup, R.layout.moment_pop_category_edit, to its close icon and its
 * category RecyclerView under a LinearLayout root. inflate builds the tree and bind resolves the
 * two children in order, throwing with the first missing ID.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.moment.R;

public final class MomentPopCategoryEditBinding implements ViewBinding {
    /**
     * Typed as a plain LinearLayout, unlike the LinearLayoutCompat roots of several neighbouring
     * bindings, so bind's cast must match this layout's root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView momentIvClose;

    @NonNull
    public final RecyclerView momentRvCategory;

    /**
     * Private, so bind is the only caller and both children have passed their null checks.
     */
    private MomentPopCategoryEditBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView momentIvClose, @NonNull RecyclerView momentRvCategory) {
        this.rootView = rootView;
        this.momentIvClose = momentIvClose;
        this.momentRvCategory = momentRvCategory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPopCategoryEditBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the popup root's layout_ attributes without LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentPopCategoryEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is the popup's own root view.
        View root = inflater.inflate(R.layout.moment_pop_category_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPopCategoryEditBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        // If moment_ivClose is missing, id is R.id.moment_ivClose at the break and the category
        // list is never searched.
        missingId: {
            id = R.id.moment_ivClose;
            AppCompatImageView momentIvClose = rootView.findViewById(id);
            if (momentIvClose == null) {
                break missingId;
            }

            // moment_rvCategory is the same ID constant the home binding looks up; the search
            // stays within this popup's root, so it finds this layout's list.
            id = R.id.moment_rvCategory;
            RecyclerView momentRvCategory = rootView.findViewById(id);
            if (momentRvCategory == null) {
                break missingId;
            }

            return new MomentPopCategoryEditBinding((LinearLayout) rootView, momentIvClose,
                    momentRvCategory);
        }
        // Names the missing view by resource name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
