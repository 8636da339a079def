/*
 * Draws a filled oval of one color across the drawable's bounds, with the text centered on it in
 * white, for use as a placeholder avatar. Builder collects width, height and font size. buildRound
 * passes the builder to the private constructor, which copies those values along with the text and
 * color. draw then lays out the text against the current bounds on every call. Alpha and color
 * filter are forwarded to both paints, so the shape and the text fade and tint together.
 */
package com.dalteria.zhongqing.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 圆形色块上居中显示文字的 Drawable (用作默认头像).
 * 用法: TextDrawable.builder().beginConfig().height(h).width(w).fontSize(s).endConfig().buildRound(text, color)
 */
public class TextDrawable extends Drawable {
    private final String mText;
    private final int mWidth;
    private final int mHeight;
    private final int mFontSize;
    private final Paint mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Builder builder, String text, int color) {
        // Null text becomes the empty string, so draw never hands null to drawText.
        mText = text == null ? "" : text;
        mWidth = builder.width;
        mHeight = builder.height;
        mFontSize = builder.fontSize;
        mShapePaint.setColor(color);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawOval(new RectF(r), mShapePaint);
        // 未设置字号时取宽高较小值的一半
        mTextPaint.setTextSize(mFontSize > 0 ? mFontSize : Math.min(r.width(), r.height()) / 2f);
        // ascent is negative and descent is positive, so half their sum is how far the glyphs'
        // middle sits from the baseline, and subtracting it centers the text vertically. For
        // example, ascent -30 and descent 8 give -11, so the baseline lands 11 px below the
        // center. With no font size set, bounds of 120×80 give a text size of 40.
        float baseline = r.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, r.exactCenterX(), baseline, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // A width or height left unset stays at the Builder's -1, which Drawable reads as having
        // no intrinsic size.
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mShapePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShapePaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners outside the oval are never painted.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int width = -1;
        private int height = -1;
        /**
         * -1 means not set; for fontSize, draw then sizes the text from the bounds instead.
         */
        private int fontSize = -1;

        /**
         * beginConfig and endConfig only return the builder, so the calls between them read as one
         * configuration block.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
