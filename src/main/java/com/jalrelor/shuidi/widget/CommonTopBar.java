package com.jalrelor.shuidi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The title bar of TitleFragment; its views (title, background, back area) come from the layout.
 */
public class CommonTopBar extends RelativeLayout {

    public CommonTopBar(Context context) {
        super(context);
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
