/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout.listener), written from the
 * app's callers: one tab of CommonTabLayout.
 */
package com.flyco.tablayout.listener;

/**
 * One tab: its title and its icons for the selected and unselected state.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
