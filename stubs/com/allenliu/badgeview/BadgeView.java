/*
 * Stands in for BadgeView (com.allenliu.badgeview, not served): a count in a circle (shape 1) or a
 * rounded box, drawn in the bound view's overlay at the given gravity and spacing from its edges.
 * Sizes are in dp, text size in sp.
 */
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class BadgeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final Drawable overlay = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            canvas.translate(BadgeView.this.getLeft(), BadgeView.this.getTop());
            BadgeView.this.draw(canvas);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };
    private final OnLayoutChangeListener relayout = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            place();
        }
    };
    private int textColor = 0xFFFFFFFF;
    private int badgeColor = 0xFFFF0000;
    private float textSize;
    private int badgeWidth;
    private int badgeHeight;
    private int gravity = Gravity.TOP | Gravity.END;
    private int spaceX;
    private int spaceY;
    private int shape = 1;
    private String count = "";
    private View target;

    BadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;
        badgeWidth = badgeHeight = (int) (16 * density);
    }

    public BadgeView setTextColor(int color) {
        textColor = color;
        return refresh();
    }

    public BadgeView setWidthAndHeight(int width, int height) {
        badgeWidth = (int) (width * density);
        badgeHeight = (int) (height * density);
        return refresh();
    }

    public BadgeView setBadgeBackground(int color) {
        badgeColor = color;
        return refresh();
    }

    public BadgeView setTextSize(int size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        return refresh();
    }

    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return refresh();
    }

    public BadgeView setBadgeCount(String count) {
        this.count = count == null ? "" : count;
        return refresh();
    }

    public BadgeView setSpace(int x, int y) {
        spaceX = (int) (x * density);
        spaceY = (int) (y * density);
        return refresh();
    }

    public BadgeView setShape(int shape) {
        this.shape = shape;
        return refresh();
    }

    public BadgeView bind(View view) {
        if (view != target) {
            unbind();
            target = view;
            target.getOverlay().add(overlay);
            target.addOnLayoutChangeListener(relayout);
        }
        return refresh();
    }

    public void unbind() {
        if (target != null) {
            target.getOverlay().remove(overlay);
            target.removeOnLayoutChangeListener(relayout);
            target.invalidate();
            target = null;
        }
    }

    private BadgeView refresh() {
        place();
        invalidate();
        return this;
    }

    private void place() {
        if (target == null) {
            return;
        }
        Rect bounds = new Rect();
        Gravity.apply(gravity, badgeWidth, badgeHeight, new Rect(0, 0, target.getWidth(), target.getHeight()),
                spaceX, spaceY, bounds, target.getLayoutDirection());
        layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        overlay.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF box = new RectF(0, 0, getWidth(), getHeight());
        paint.setColor(badgeColor);
        if (shape == 1) {
            canvas.drawCircle(box.centerX(), box.centerY(), Math.min(box.width(), box.height()) / 2, paint);
        } else {
            canvas.drawRoundRect(box, box.height() / 4, box.height() / 4, paint);
        }
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(count, box.centerX(), box.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
