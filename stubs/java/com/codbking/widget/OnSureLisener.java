/*
 * Stand-in for PickTime's OnSureLisener (com.codbking.widget), written from the app's callers:
 * the OK callback of DatePickDialog.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    /**
     * The user pressed OK; date is the picked day at midnight, local time.
     */
    void onSure(Date date);
}
