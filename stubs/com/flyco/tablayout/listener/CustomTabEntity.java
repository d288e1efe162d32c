/*
 * Stands in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served): the title and
 * the two icons of one CommonTabLayout tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
