/*
 * A horizontal, pill-shaped progress bar centred vertically and spanning the width between the
 * left and right padding. A background track is drawn first, then a filled part whose length is
 * progress/max of that width. The percentage text is drawn right-aligned inside the filled part
 * when it fits. Size, colors, prefix, suffix, text visibility and starting values come from the
 * view's styled XML attributes, with field defaults used when they are absent. setProgress holds
 * values between 0 and the current max.
 */
package com.jalrelor.shuidi.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jalrelor.shuidi.R;

import java.text.DecimalFormat;

/**
 * Description: //自定义的UpdataAPP进度条
 */
public class UpdataAPPProgressBar extends View {

    private float max = 100;
    private float progress = 0;
    private int progressColor;
    /**
     * Field initializers run after the View superclass constructor, so the resources are already
     * available here.
     */
    private final int defaultProgressColor = getResources().getColor(R.color.ip_text_color);
    private int backgroundColor;
    private final int defaultBackgroundColor = getResources().getColor(R.color.color_dbe0ff);
    private String suffix = "%";
    private String prefix = "";
    private float barHeight;
    private boolean showText;


    private Paint paint;
    private int textColor;

    private RectF backgroundRect = new RectF(0, 0, 0, 0);
    private RectF progressRect = new RectF(0, 0, 0, 0);



    public UpdataAPPProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
        initPaint();
    }

    public UpdataAPPProgressBar(Context context) {
        this(context, null);
    }

    public UpdataAPPProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UpdataAPPProgressBar);
        max = typedArray.getInteger(1, (int) max);
        progress = typedArray.getInteger(3, (int) progress);
        progressColor = typedArray.getColor(4, defaultProgressColor);
        backgroundColor = typedArray.getColor(8, defaultBackgroundColor);
        textColor = typedArray.getColor(6, defaultBackgroundColor);
        // A missing or empty string attribute keeps the default, which is "%" for the suffix and
        // an empty prefix.
        suffix = TextUtils.isEmpty(typedArray.getString(5)) ? suffix : typedArray.getString(5);
        prefix = TextUtils.isEmpty(typedArray.getString(2)) ? prefix : typedArray.getString(2);
        // The default bar height is 2dp, converted to pixels with dpToPx.
        barHeight = typedArray.getDimension(0, dpToPx(2));
        showText = typedArray.getBoolean(7, true);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {//画布
        super.onDraw(canvas);
        // The rectangles are recomputed on every draw, so changes to size, padding, progress or
        // max all appear on the next invalidate.
        updateRects();

        //Draw bars
        paint.setColor(backgroundColor);
        // A corner radius of half the bar height gives both bars fully rounded ends.
        canvas.drawRoundRect(backgroundRect, barHeight / 2, barHeight / 2, paint);
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, paint);

        //Draw Text
        paint.setColor(textColor);
        paint.setTextSize(barHeight * 0.6f);
        DecimalFormat decimalFormat = new DecimalFormat ("#");

        // The "#" pattern prints a whole number. With progress 37 and max 80, this gives 46.25,
        // shown as "46".
        String textPercent = decimalFormat.format((getProgress()*100 )/getMax());
        String text = prefix + textPercent + suffix;


        // ascent is negative, so this value is about minus half the text height. Subtracting it
        // from the vertical centre lowers the baseline so the text sits centred on the bar.
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        float textWidth = paint.measureText(text);

        // Text appears only when it is enabled, progress is above zero, and the filled part's
        // right edge lies beyond the text width. The text ends barHeight*0.4 before the fill's
        // end.
        if (showText && getProgress() > 0 && progressRect.right > textWidth) {//满足条件时显示计数
            canvas.drawText(text, progressRect.right - textWidth - (barHeight * 0.4f), (int) (getHeight() / 2.0f - textHeight), paint);//计数器位置
        }
    }


    private void updateRects() {

        progressRect.left = getPaddingLeft();
        progressRect.top = getHeight() / 2.0f + -barHeight / 2.0f;
        // The fill length is a proportion of the inner width. For a width of 300, 10-pixel padding
        // on each side, max 100 and progress 25, this is 280/100*25 + 10 = 80.
        progressRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
        progressRect.bottom = getHeight() / 2.0f + barHeight / 2.0f;

        backgroundRect.left = getPaddingLeft();
        backgroundRect.top = getHeight() / 2.0f + -barHeight / 2.0f;
        backgroundRect.right = getWidth() - getPaddingRight();
        backgroundRect.bottom = getHeight() / 2.0f + barHeight / 2.0f;//计数位置

    }


    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();

    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();

    }

    /**
     * Clamps against whatever max holds at call time. For example, -5 becomes 0 and 150 becomes
     * 100 when max is 100.
     */
    private float clamp(float progress) {
        if (progress < 0) {
            return 0;
        } else if (progress > max) {
            return max;
        }
        return progress;
    }

    private int dpToPx(float dp) {

        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 2dp at density
        // 2.75 gives 5.5 + 0.5, which becomes 6.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
