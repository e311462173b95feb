/*
 * An EditText that shows a clear icon in its right compound drawable slot while it has focus and
 * holds text, and empties itself when a touch is released over that icon. init registers the view
 * as its own focus and text listener, and both callbacks route through setClearIconVisible, which
 * is gated by isShowClearIcon. The hasFoucs flag, set on focus changes, decides whether text edits
 * may toggle the icon.
 */
package com.alteria.sq.good.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.alteria.sq.good.R;

/**
 * 清空
 */
public class ClearEditText extends AppCompatEditText implements OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;
    /**
     * 是否显示清空图标
     */
    private boolean isShowClearIcon = true;
    /**
     * onfocusChange监听器
     */
    private OnFocusListener mListener;

    public ClearEditText(final Context context) {
        super(context);
        init();
    }

    public ClearEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(),
                    R.drawable.comm_ic_clear_gray);
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // intrinsic size here; zero bounds would leave the icon invisible.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认隐藏清空图标
        if (isShowClearIcon) {
            // isShowClearIcon is already true here because field initializers run before the
            // constructor body, so the icon always starts hidden.
            setClearIconVisible(false);
        }
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // The gap between text and icon is 10 pixels, not dp.
        setCompoundDrawablePadding(10);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 -
     * 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Only the release is tested. For example, width 500, paddingRight 20, a 40-wide icon and
        // compound padding 10 give getTotalPaddingRight 70, so an x between 430 and 480 clears the
        // text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                final boolean touchable =
                        event.getX() > getWidth() - getTotalPaddingRight()
                                && event.getX() < getWidth() - getPaddingRight();
                if (touchable) {
                    // Clearing fires onTextChanged with empty text, which hides the icon while
                    // focused. The event still reaches super so normal cursor and focus handling
                    // runs.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Stored so onTextChanged knows whether edits may change the icon.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(this.getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mListener != null) {
            mListener.onFocusChange(hasFocus);
        }
    }

    /**
     * 设置是否显示清除图标，注意：只有获取焦点的情况下才有效
     */
    public void setShowClearIcon(final boolean showClearIcon) {
        // The flag only gates later setClearIconVisible calls; an icon already on screen stays as
        // it is when the flag is turned off.
        this.isShowClearIcon = showClearIcon;
        this.invalidate();
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(final boolean visible) {
        if (isShowClearIcon) {
            final Drawable right = visible ? mClearDrawable : null;
            // The other three drawable slots are passed back unchanged, so only the right one is
            // replaced.
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        }
    }

    /**
     * 设置提示语字体大小
     */
    public void setHintFontSize(String hintText) {
        SpannableString ss = new SpannableString(hintText);
        // 14 is in dip because the second argument is true. The span covers the whole hint, and an
        // empty string yields an empty span.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setHint(ss);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
        // Without focus, edits leave the icon alone, so a setText on an unfocused field keeps it
        // hidden until focus arrives.
        if (this.hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {

    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

    public String getStrText() {
        // Leading and trailing whitespace is dropped, so input of only spaces returns an empty
        // string.
        return getEditableText().toString().trim();
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    public int sp2px(final float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;

        // Adding 0.5 before truncation rounds to nearest: 14sp at scaledDensity 2.75 is 38.5,
        // which becomes 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 晃动动画
     */
    public static Animation shakeAnimation(final int counts) {
        // CycleInterpolator repeats a sine counts times, so the 10px shift swings between -10 and
        // +10. With 5 cycles over 1000 ms, each swing lasts 200 ms.
        final Animation translateAnimation = new TranslateAnimation(0f, 10f, 0f, 0f);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public interface OnFocusListener {
        public void onFocusChange(boolean hasFocus);
    }

    /**
     * Only one listener is kept, and null removes it; it is called after onFocusChange has updated
     * the icon.
     */
    public void setOnFocusListener(final OnFocusListener l) {
        mListener = l;
    }
}
