/*
 * Declares one custom Android permission name as a string constant.
 */
package com.valsalor.palmarcity;

public final class Manifest {
    public static final class permission {
        public static final String palmarcity = "getui.permission.GetuiService.com.valsalor.palmarcity";
    }
}
