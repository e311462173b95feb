// Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview, not served by any registry),
// written from the project's calls: the Round* views keep their rounded, stroked background here,
// read from the layout attributes app:rv_* and changed through setStrokeColor.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class RoundViewDelegate {

    private static final String[] ATTRS = {
            "rv_backgroundColor", "rv_strokeColor", "rv_strokeWidth", "rv_cornerRadius",
            "rv_cornerRadius_TL", "rv_cornerRadius_TR", "rv_cornerRadius_BL", "rv_cornerRadius_BR",
            "rv_isRadiusHalfHeight"};

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private boolean used;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;
    private int cornerRadiusTL;
    private int cornerRadiusTR;
    private int cornerRadiusBL;
    private int cornerRadiusBR;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // A half-height radius needs the laid-out height.
        view.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            if (radiusHalfHeight && b - t != oldB - oldT) {
                setBgSelector();
            }
        });
        if (attrs == null) {
            return;
        }
        // Attribute ids, looked up by name, sorted as obtainStyledAttributes needs them.
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = attrId(context, attrs, ATTRS[i]);
        }
        int[] sorted = Arrays.stream(ids).filter(id -> id != 0).sorted().toArray();
        if (sorted.length == 0) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, sorted);
        int[] index = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            index[i] = ids[i] == 0 ? -1 : Arrays.binarySearch(sorted, ids[i]);
            if (index[i] >= 0 && ta.hasValue(index[i])) {
                used = true;
            }
        }
        backgroundColor = index[0] < 0 ? 0 : ta.getColor(index[0], 0);
        strokeColor = index[1] < 0 ? 0 : ta.getColor(index[1], 0);
        strokeWidth = index[2] < 0 ? 0 : ta.getDimensionPixelSize(index[2], 0);
        cornerRadius = index[3] < 0 ? 0 : ta.getDimensionPixelSize(index[3], 0);
        cornerRadiusTL = index[4] < 0 ? 0 : ta.getDimensionPixelSize(index[4], 0);
        cornerRadiusTR = index[5] < 0 ? 0 : ta.getDimensionPixelSize(index[5], 0);
        cornerRadiusBL = index[6] < 0 ? 0 : ta.getDimensionPixelSize(index[6], 0);
        cornerRadiusBR = index[7] < 0 ? 0 : ta.getDimensionPixelSize(index[7], 0);
        radiusHalfHeight = index[8] >= 0 && ta.getBoolean(index[8], false);
        ta.recycle();
        if (used) {
            setBgSelector();
        }
    }

    // The app's attr id for name, or the id the layout itself carries for an attribute of that name.
    private static int attrId(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        for (int i = 0; id == 0 && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                id = attrs.getAttributeNameResource(i);
            }
        }
        return id;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        used = true;
        setBgSelector();
    }

    /**
     * Builds the rounded, stroked background from the current values and sets it on the view.
     * Built again when the height changes (for rv_isRadiusHalfHeight).
     */
    private void setBgSelector() {
        if (!used) {
            return;
        }
        background.setColor(backgroundColor);
        background.setStroke(strokeWidth, strokeColor);
        if (radiusHalfHeight) {
            background.setCornerRadius(view.getHeight() / 2f);
        } else if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBL > 0 || cornerRadiusBR > 0) {
            background.setCornerRadii(new float[]{
                    cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL});
        } else {
            background.setCornerRadius(cornerRadius);
        }
        if (view.getBackground() != background) {
            view.setBackground(background);
        } else {
            view.invalidate();
        }
    }
}
