/*
 * Binds the comment options popup, R.layout.moment_pop_comment_opt, to its cancel, delete, reply
 * and report buttons under a RoundLinearLayout root. inflate builds the tree, optionally adds it
 * to a parent and passes it to bind. bind finds the four buttons in that order and constructs the
 * binding only if all of them exist. A layout whose root is not a RoundLinearLayout fails at the
 * cast after the lookups.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.moment.R;

public final class MomentPopCommentOptBinding implements ViewBinding {
    /**
     * Root of the popup, typed as RoundLinearLayout so that getRoot returns it without a cast at
     * the call site.
     */
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnDelete;

    @NonNull
    public final AppCompatButton btnReply;

    @NonNull
    public final AppCompatButton btnReport;

    /**
     * Private, so bind is the only caller and every button has passed its null check.
     */
    private MomentPopCommentOptBinding(@NonNull RoundLinearLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete,
            @NonNull AppCompatButton btnReply, @NonNull AppCompatButton btnReport) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnReply = btnReply;
        this.btnReport = btnReport;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPopCommentOptBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the popup root's layout_ attributes are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentPopCommentOptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the popup root, not the parent.
        View root = inflater.inflate(R.layout.moment_pop_comment_opt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPopCommentOptBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        // The buttons are checked in the order cancel, delete, reply, report. For example, if
        // btnCancel and btnDelete exist but btnReply does not, id is R.id.btnReply at the break
        // and btnReport is never searched.
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            AppCompatButton btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnReply;
            AppCompatButton btnReply = rootView.findViewById(id);
            if (btnReply == null) {
                break missingId;
            }

            id = R.id.btnReport;
            AppCompatButton btnReport = rootView.findViewById(id);
            if (btnReport == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RoundLinearLayout.
            return new MomentPopCommentOptBinding((RoundLinearLayout) rootView, btnCancel,
                    btnDelete, btnReply, btnReport);
        }
        // The resource name of the first missing button goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
