/*
 * Binds a single search label item, R.layout.moment_item_moment_search_label, exposing its name
 * text view and its LinearLayoutCompat root through the usual inflate and bind path.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.moment.R;

public final class MomentItemMomentSearchLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView momentTvName;

    /**
     * Private, so bind is the only caller and the name view has been checked for null.
     */
    private MomentItemMomentSearchLabelBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView momentTvName) {
        this.rootView = rootView;
        this.momentTvName = momentTvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentItemMomentSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the item's root layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentItemMomentSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the item root; attaching, if
        // requested, follows.
        View root = inflater.inflate(R.layout.moment_item_moment_search_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentItemMomentSearchLabelBinding bind(@NonNull View rootView) {
        // Looks up the required child; a missing ID is reported.
        int id;
        // With one child there is one possible failure, so id can only be R.id.moment_tvName when
        // the block is left early.
        missingId: {
            id = R.id.moment_tvName;
            AppCompatTextView momentTvName = rootView.findViewById(id);
            if (momentTvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the item root is not a LinearLayoutCompat.
            return new MomentItemMomentSearchLabelBinding((LinearLayoutCompat) rootView,
                    momentTvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
