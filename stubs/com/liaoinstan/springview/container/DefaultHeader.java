/*
 * Stands in for SpringView's DefaultHeader (com.liaoinstan.springview, not served): a one-line text
 * header that tells the user to pull, to release, or that the list is refreshing.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader extends TextHander {

    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "松开刷新", "正在刷新");
    }
}
