/*
 * Stands in for SpringView's DefaultFooter (com.liaoinstan.springview, not served): a one-line text
 * footer that tells the user to pull, to release, or that more rows are loading.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends TextHander {

    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载", "正在加载");
    }
}
