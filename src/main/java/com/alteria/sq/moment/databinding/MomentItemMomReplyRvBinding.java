/*
 * Binds one reply row, R.layout.moment_item_mom_reply_rv, to its avatar, date, nickname and text
 * views under a LinearLayoutCompat root. inflate creates the row and hands its root to bind. bind
 * resolves the four children in order and builds the binding only when all are found; otherwise it
 * throws, naming the first missing ID.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class MomentItemMomReplyRvBinding implements ViewBinding {
    /**
     * Root of the reply row, exposed through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RoundedImageView momentIvAvatar;

    @NonNull
    public final AppCompatTextView momentTvDate;

    @NonNull
    public final AppCompatTextView momentTvNickname;

    @NonNull
    public final AppCompatTextView momentTvText;

    /**
     * Private, so bind is the only caller and all four children are non-null when stored.
     */
    private MomentItemMomReplyRvBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RoundedImageView momentIvAvatar, @NonNull AppCompatTextView momentTvDate,
            @NonNull AppCompatTextView momentTvNickname, @NonNull AppCompatTextView momentTvText) {
        this.rootView = rootView;
        this.momentIvAvatar = momentIvAvatar;
        this.momentTvDate = momentTvDate;
        this.momentTvNickname = momentTvNickname;
        this.momentTvText = momentTvText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentItemMomReplyRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentItemMomReplyRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is the row itself; the parent, if given, only
        // shapes its LayoutParams.
        View root = inflater.inflate(R.layout.moment_item_mom_reply_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentItemMomReplyRvBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        // If moment_ivAvatar and moment_tvDate are found but moment_tvNickname is missing, id is
        // R.id.moment_tvNickname at the break and moment_tvText is not searched.
        missingId: {
            id = R.id.moment_ivAvatar;
            RoundedImageView momentIvAvatar = rootView.findViewById(id);
            if (momentIvAvatar == null) {
                break missingId;
            }

            id = R.id.moment_tvDate;
            AppCompatTextView momentTvDate = rootView.findViewById(id);
            if (momentTvDate == null) {
                break missingId;
            }

            id = R.id.moment_tvNickname;
            AppCompatTextView momentTvNickname = rootView.findViewById(id);
            if (momentTvNickname == null) {
                break missingId;
            }

            id = R.id.moment_tvText;
            AppCompatTextView momentTvText = rootView.findViewById(id);
            if (momentTvText == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayoutCompat, after all
            // four lookups succeed.
            return new MomentItemMomReplyRvBinding((LinearLayoutCompat) rootView, momentIvAvatar,
                    momentTvDate, momentTvNickname, momentTvText);
        }
        // The resource name, not the raw int, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
