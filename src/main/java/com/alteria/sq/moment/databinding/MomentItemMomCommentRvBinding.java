/*
 * Binds one comment row, R.layout.moment_item_mom_comment_rv, to its avatar, nickname, date, text,
 * reply count, reply text and rounded reply container. inflate creates the row, optionally adds it
 * to a parent and passes the root to bind. bind resolves the seven children in order and builds
 * the binding only when all of them are found. Holding the binding means the seven lookups happen
 * once per inflated row instead of repeating findViewById on each use.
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

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.moment.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MomentItemMomCommentRvBinding implements ViewBinding {
    /**
     * Root of the row, returned by getRoot with its concrete LinearLayoutCompat type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RoundLinearLayout llReply;

    @NonNull
    public final RoundedImageView momentIvAvatar;

    @NonNull
    public final AppCompatTextView momentTvDate;

    @NonNull
    public final AppCompatTextView momentTvNickname;

    @NonNull
    public final AppCompatTextView momentTvText;

    @NonNull
    public final AppCompatTextView tvCommentReplyCount;

    @NonNull
    public final AppCompatTextView tvReplyText;

    /**
     * Private, so instances come only from bind after every child has been checked for null.
     */
    private MomentItemMomCommentRvBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RoundLinearLayout llReply, @NonNull RoundedImageView momentIvAvatar,
            @NonNull AppCompatTextView momentTvDate, @NonNull AppCompatTextView momentTvNickname,
            @NonNull AppCompatTextView momentTvText,
            @NonNull AppCompatTextView tvCommentReplyCount,
            @NonNull AppCompatTextView tvReplyText) {
        this.rootView = rootView;
        this.llReply = llReply;
        this.momentIvAvatar = momentIvAvatar;
        this.momentTvDate = momentTvDate;
        this.momentTvNickname = momentTvNickname;
        this.momentTvText = momentTvText;
        this.tvCommentReplyCount = tvCommentReplyCount;
        this.tvReplyText = tvReplyText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentItemMomCommentRvBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the row's own layout_ attributes without LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentItemMomCommentRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated row, not the parent, is returned; attaching
        // is handled separately below.
        View root = inflater.inflate(R.layout.moment_item_mom_comment_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentItemMomCommentRvBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        // If llReply is missing, the block exits at the first check with id equal to R.id.llReply,
        // and none of the other six views are searched.
        missingId: {
            id = R.id.llReply;
            RoundLinearLayout llReply = rootView.findViewById(id);
            if (llReply == null) {
                break missingId;
            }

            // moment_ivAvatar, moment_tvDate, moment_tvNickname and moment_tvText are the same ID
            // constants the reply row binding uses. Each lookup is scoped to this row's root, so
            // the shared names do not clash.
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

            id = R.id.tvCommentReplyCount;
            AppCompatTextView tvCommentReplyCount = rootView.findViewById(id);
            if (tvCommentReplyCount == null) {
                break missingId;
            }

            id = R.id.tvReplyText;
            AppCompatTextView tvReplyText = rootView.findViewById(id);
            if (tvReplyText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row's root is not a LinearLayoutCompat.
            return new MomentItemMomCommentRvBinding((LinearLayoutCompat) rootView, llReply,
                    momentIvAvatar, momentTvDate, momentTvNickname, momentTvText,
                    tvCommentReplyCount, tvReplyText);
        }
        // Converts the failing int ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
