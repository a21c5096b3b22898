/*
 * Static helpers with no shared state. They convert dp and sp sizes to pixels for the current
 * screen, format an amount text to two decimals, build a six-digit random string, and read this
 * package's version code and name.
 */
package com.valsalor.palmarcity.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * CommonUtils
 * Description：尺寸换算、金额格式化、随机数和版本信息
 */
public class CommonUtils {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10dp at
        // density 1.5 gives 15, and 3.3dp gives 4.95 + 0.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity also carries the user's font size setting, so the same sp value gives more
        // pixels when the system text is larger.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Prints the amount with two decimals and a point in every language ("12.5" gives "12.50").
     * Text that is not a number, or null, counts as zero and gives "0.00".
     */
    public static String double2String(String value) {
        BigDecimal number = BigDecimal.ZERO;
        if (value != null) {
            try {
                // trim lets " 12.5 " parse. BigDecimal keeps the exact decimal digits of the text,
                // so no binary rounding from double creeps in.
                number = new BigDecimal(value.trim());
            } catch (NumberFormatException e) {
                number = BigDecimal.ZERO;
            }
        }
        // HALF_UP rounds "1.005" to "1.01" and "-1.005" to "-1.01". toPlainString never uses
        // exponent form.
        return number.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 生成6位随机数字串，拼在时间戳后面作为流水号
     */
    public static String createRandom() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        // Each digit is drawn on its own from 0 to 9, so the result is always six characters and
        // may start with zero.
        for (int i = 0; i < 6; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * 本地版本号，取不到时为0
     */
    public static int getLocalVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup of the app's own package gives 0 instead of throwing.
            return 0;
        }
    }

    /**
     * 本地版本名，取不到时为空串
     */
    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
