/*
 * Binds the comment input popup, R.layout.moment_pop_comment_input, to an edit text for the
 * comment and a send text view under a LinearLayoutCompat root. inflate creates the tree and bind
 * resolves both children before building the binding.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.moment.R;

public final class MomentPopCommentInputBinding implements ViewBinding {
    /**
     * Root of the popup, returned by getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * An AppCompatEditText, so the entered comment is read from this field's text.
     */
    @NonNull
    public final AppCompatEditText etCommentInput;

    @NonNull
    public final AppCompatTextView tvSend;

    /**
     * Private, so bind is the only caller and both views are non-null when stored.
     */
    private MomentPopCommentInputBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatEditText etCommentInput, @NonNull AppCompatTextView tvSend) {
        this.rootView = rootView;
        this.etCommentInput = etCommentInput;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPopCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentPopCommentInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams; the view is attached separately when requested.
        View root = inflater.inflate(R.layout.moment_pop_comment_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPopCommentInputBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        // If etCommentInput is found but tvSend is not, id is R.id.tvSend at the break.
        missingId: {
            id = R.id.etCommentInput;
            AppCompatEditText etCommentInput = rootView.findViewById(id);
            if (etCommentInput == null) {
                break missingId;
            }

            id = R.id.tvSend;
            AppCompatTextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
            return new MomentPopCommentInputBinding((LinearLayoutCompat) rootView, etCommentInput,
                    tvSend);
        }
        // Converts the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
