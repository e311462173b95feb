// Part of the stand-in for the emotion package (com.xmsx.funny.bq.emotion, not served by any
// registry): draws an emotion's emoji in place of its code, which stays in the text.
package com.xmsx.funny.bq.emotion;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class EmotionSpan extends ReplacementSpan {

    private final String emoji;

    public EmotionSpan(String emoji) {
        this.emoji = emoji;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(emoji));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        canvas.drawText(emoji, x, y, paint);
    }
}
