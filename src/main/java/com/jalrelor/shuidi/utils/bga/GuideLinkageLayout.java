/*
 * Makes every touch event that reaches this frame go to all of its children in child index order.
 * Each child gets the same event whether or not an earlier child handled it.
 */
package com.jalrelor.shuidi.utils.bga;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Description: 多层布局，层层传递事件
 */
public class GuideLinkageLayout extends FrameLayout {

    public GuideLinkageLayout(Context context) {
        super(context);
    }

    public GuideLinkageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideLinkageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each child's dispatch sits in its own try block, so an exception in one child is printed
        // and the loop moves on to the rest. The method returns true in all cases, so this layout
        // always claims the gesture.
        for(int i = 0; i<getChildCount(); i++) {
            View view = getChildAt(i);
            try {
                view.dispatchTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
