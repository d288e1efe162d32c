/*
 * Stands in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout, not served): told the
 * index of the tab the user picked.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);
}
