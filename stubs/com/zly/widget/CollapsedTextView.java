// Stand-in for CollapsedTextView (com.zly.widget, not served by any registry), written from the
// project's calls (a TextView whose text and visibility are set): text longer than four lines is cut
// to four lines ending in "…展开"; tapping "展开" shows the whole text with "收起", which cuts it again.
// Taps elsewhere are left to the parent (the list item).
package com.zly.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class CollapsedTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;

    // No field initialisers: TextView's constructor already calls setText.
    private CharSequence fullText;
    private boolean expanded;
    private boolean settingText;
    private boolean dirty;
    private int lastWidth;

    public CollapsedTextView(Context context) {
        super(context);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!settingText) {
            fullText = text;
            expanded = false;
            dirty = true;
        }
        super.setText(text, type);
    }

    private void showText(CharSequence text) {
        settingText = true;
        setText(text);
        settingText = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (fullText == null || width <= 0 || (!dirty && width == lastWidth)) {
            return;
        }
        dirty = false;
        lastWidth = width;
        TextPaint paint = getPaint();
        StaticLayout full = buildLayout(fullText, paint, width);
        if (full.getLineCount() <= COLLAPSED_LINES) {
            showText(fullText);
        } else if (expanded) {
            showText(new SpannableStringBuilder(fullText).append(' ').append(tail("收起")));
        } else {
            // Cut the text until it and its tail fit into the collapsed lines.
            int end = full.getLineEnd(COLLAPSED_LINES - 1);
            CharSequence shown;
            do {
                while (end > 0 && (fullText.charAt(end - 1) == '\n' || fullText.charAt(end - 1) == ' ')) {
                    end--;
                }
                shown = new SpannableStringBuilder(fullText, 0, end).append("…").append(tail("展开"));
                end--;
            } while (end > 0 && buildLayout(shown, paint, width).getLineCount() > COLLAPSED_LINES);
            showText(shown);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static StaticLayout buildLayout(CharSequence text, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
    }

    private CharSequence tail(String label) {
        SpannableStringBuilder tail = new SpannableStringBuilder(label);
        tail.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                dirty = true;
                requestLayout();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tail;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        CharSequence text = getText();
        int action = event.getActionMasked();
        if (layout != null && text instanceof Spanned
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
                if (spans.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        spans[0].onClick(this);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
