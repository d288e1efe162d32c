package com.jalrelor.shuidi.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A loading spinner that draws a faint translucent white ring with a blue 100-degree arc circling
 * around it. Both are fitted to the square formed by the view's shorter side. start() throws away
 * any existing animator and builds a new one that repeats forever, running from 0 to 1 each
 * second. Every animation frame turns that value into the arc's start angle and redraws. stop()
 * cancels and ends the current animator if one exists.
 */
public class LVCircularRing extends View {

    private Paint paint;
    /**
     * Set in onMeasure to the smaller of the measured width and height. Drawing therefore uses a
     * square anchored at the top-left corner.
     */
    private float viewSize = 0.0f;              //画布大小
    private float strokeInset = 0.0f;           //偏距
    /**
     * Used as drawArc's start angle, not as the arc's sweep. The sweep is fixed at 100 degrees.
     */
    private float sweepAngle = 0.0f;
    ValueAnimator animator;
    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**
         * 获取设置的宽高
         */
        if (getMeasuredWidth() > getMeasuredHeight()) {
            viewSize = getMeasuredHeight();
        } else {
            viewSize = getMeasuredWidth();
        }
        strokeInset = 5.0f;

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        paint.setColor(Color.argb(100,255,255,255));
        // The ring is centred in the square, with its radius pulled in by the inset. On a 100×60
        // view, viewSize is 60, so the centre is (30,30) and the radius is 25.
        canvas.drawCircle(viewSize / 2.0f, viewSize / 2.0f, viewSize / 2.0f - strokeInset, paint);

        paint.setColor(Color.BLUE);
        // The arc's oval is the same square shrunk by the inset on each side, so the arc lies on
        // top of the ring.
        canvas.drawArc(new RectF(strokeInset, strokeInset, viewSize - strokeInset, viewSize - strokeInset), sweepAngle, 100.0f, false, paint);
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);///设置去锯齿
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(8.0f);
    }


//开启动画
    public void start() {
        // Stopping first ensures only one animator drives sweepAngle, even when start is called
        // repeatedly.
        stop();
        createAnimator(0, 1f, 1000);
    }

    /*
1、停止，清除动画，确保方法无遗漏  */
    public void stop() {
        if (null != animator) {
            clearAnimation();
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
        }
    }




    //属性动画对象
    private ValueAnimator createAnimator(float from, final float to, long duration) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());//设置动画的插值器,（AccelerateInterpolator：加速、DecelerateInterpolator：减速、LinearInterpolator：匀速）
        animator.setRepeatCount(ValueAnimator.INFINITE);//设置动画的重复次数
        animator.setRepeatMode(ValueAnimator.RESTART);//设置循环时，动画播放的方式，是重新开始或者是逆向重新开始(RESTART,REVERSE),
        // 当前这个方法只有在RepeatCount>0时有效果，如果值是REVERSE ，值为偶数，则是从当前动画的结束位置开始逆向动画；
        // 值为奇数，则是当前位置 进行逆方向动画；
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Maps the linear 0..1 value to 0..360 degrees. A value of 0.25 puts the arc's
                // start at 90 degrees, so one full turn takes each 1000 ms cycle.
                sweepAngle = value * 360;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        if (!animator.isRunning())
            animator.start();
        return animator;
    }
}
