package com.info.dreampestservices.utills;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.info.dreampestservices.R;

/**
 * Pictures for the days of the event calendar.
 */
public class EventCalendarDrawableUtils {

    /**
     * A blue square with the text in white across its middle, cut short with an ellipsis where
     * it is wider than the square. It takes whatever size it is given.
     */
    public static Drawable getSquareDrawableWithText(Context context, final String text) {
        final int color = ContextCompat.getColor(context, R.color.notification_blue);
        return new Drawable() {
            private final Paint mSquarePaint = new Paint();
            private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            {
                mSquarePaint.setColor(color);
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
            }

            @Override
            public void draw(Canvas canvas) {
                Rect bounds = getBounds();
                canvas.drawRect(bounds, mSquarePaint);
                mTextPaint.setTextSize(bounds.height() / 3f);
                CharSequence shown = TextUtils.ellipsize(text == null ? "" : text, mTextPaint,
                        bounds.width(), TextUtils.TruncateAt.END);
                float baseline = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(shown.toString(), bounds.exactCenterX(), baseline, mTextPaint);
            }

            @Override
            public void setAlpha(int alpha) {
                mSquarePaint.setAlpha(alpha);
                mTextPaint.setAlpha(alpha);
                invalidateSelf();
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                mSquarePaint.setColorFilter(colorFilter);
                invalidateSelf();
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
