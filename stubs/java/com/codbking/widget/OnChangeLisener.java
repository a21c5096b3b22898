/*
 * Stand-in for PickTime's OnChangeLisener (com.codbking.widget), written from the app's callers
 * (they pass null): the change callback of DatePickDialog.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    /**
     * The picked day changed; date is that day at midnight, local time.
     */
    void onChanged(Date date);
}
