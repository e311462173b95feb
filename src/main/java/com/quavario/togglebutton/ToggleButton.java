/*
 * Draws a switch as a rounded track with a round knob, whose position and colours follow a
 * Spring's value between 0 (off) and 1 (on). setToggle stores the state and either animates the
 * spring or, before layout, jumps it straight to the target. The spring's update callback
 * invalidates the view, so onDraw runs on every animation frame. onDraw blends the colours by the
 * clamped value and maps the raw value to the knob's centre, clamping that too so overshoot stays
 * inside the track. The default size is 50×28 dp.
 */
package com.quavario.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.quavario.togglebutton.rebound.Spring;
import com.quavario.togglebutton.rebound.SpringListener;
import com.quavario.togglebutton.rebound.SpringSystem;
import com.quavario.togglebutton.rebound.SpringUtil;

/**
 * 开关按钮：圆角轨道加圆形滑块，开关之间由回弹动效过渡。
 * 点击不会自动切换，调用方在点击回调里自己调用 setToggle。
 */
public class ToggleButton extends View {

    /**
     * One paint for every shape; its colour is set again before each draw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused in place: onDraw insets it, so it is reset with set before each frame's track.
     */
    private final RectF mRect = new RectF();
    private final Spring mSpring;
    /**
     * Changes the moment setToggle is called, even while the knob is still moving.
     */
    private boolean mToggleOn;

    // 开启时的填充色、关闭时的边框色与填充色、滑块颜色
    private int mOnColor = Color.parseColor("#4EBB7F");
    private int mOffBorderColor = Color.parseColor("#DADBDA");
    private int mOffColor = Color.WHITE;
    private int mSpotColor = Color.WHITE;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        // Tension 300 and friction 20 replace the Spring defaults of 230 and 22. Each button gets
        // its own spring system from SpringSystem.create().
        mSpring = SpringSystem.create().createSpring().setTensionAndFriction(300, 20);
        mSpring.addListener(new SpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Only updates redraw; activation, rest and end-state changes need nothing here.
                invalidate();
            }

            @Override
            public void onSpringAtRest(Spring spring) {
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
            }

            @Override
            public void onSpringActivate(Spring spring) {
            }
        });
    }

    /**
     * 设置开关状态；已完成布局时以回弹动画过渡，否则直接跳到目标位置
     */
    public void setToggle(boolean on) {
        mToggleOn = on;
        // On maps to 1 and off to 0; onDraw reads everything from this value.
        double end = on ? 1 : 0;
        // For example, setToggle(true) during screen setup shows the knob already on the right
        // instead of sliding it across on first display.
        if (isLaidOut()) {
            mSpring.setEndValue(end);
        } else {
            mSpring.setCurrentValue(end);
        }
        // Redraw is requested even when setEndValue returns early because the target is unchanged
        // and at rest.
        invalidate();
    }

    // 当前开关状态
    public boolean getToggleStatus() {
        return mToggleOn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 50×28 dp unless the spec forces or limits it; at density 2 that is
        // 100×56 px.
        int width = resolveSize((int) dp(50), widthMeasureSpec);
        int height = resolveSize((int) dp(28), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves nothing to draw.
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the inner height gives semicircular ends; a height of 56 px gives a radius of 28.
        float radius = height / 2f;
        // Never thinner than 1 px: at density 0.5, 1.5 dp is 0.75 px, which is raised to 1.
        float border = Math.max(1f, dp(1.5f));
        double value = mSpring.getCurrentValue();
        // The spring overshoots, for example to 1.05; clamping keeps the colour blend between its
        // two ends.
        float fraction = (float) SpringUtil.clamp(value, 0, 1);

        // 轨道：边框色从关闭边框色过渡到开启色
        mPaint.setColor(ColorUtils.blendARGB(mOffBorderColor, mOnColor, fraction));
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // 轨道内部：开启时被开启色填满
        mPaint.setColor(ColorUtils.blendARGB(mOffColor, mOnColor, fraction));
        // The smaller fill drawn over the outer shape leaves a ring border wide around the track.
        mRect.inset(border, border);
        canvas.drawRoundRect(mRect, radius - border, radius - border, mPaint);

        // 滑块：随回弹值从左端移到右端，越界的回弹被限制在轨道内
        double cx = SpringUtil.mapValueFromRangeToRange(value, 0, 1, left + radius, left + width - radius);
        cx = SpringUtil.clamp(cx, left + radius, left + width - radius);
        // The knob's outer disc takes the track border colour, and the white disc drawn inside it
        // leaves a matching ring.
        mPaint.setColor(ColorUtils.blendARGB(mOffBorderColor, mOnColor, fraction));
        canvas.drawCircle((float) cx, top + radius, radius, mPaint);
        mPaint.setColor(mSpotColor);
        canvas.drawCircle((float) cx, top + radius, radius - border, mPaint);
    }

    private float dp(float value) {
        // Converts dp to pixels with the display's density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
