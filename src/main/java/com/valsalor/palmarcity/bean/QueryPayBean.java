/*
 * Read-only holder of three strings; with no setters or constructor, only reflection-based parsing
 * fills it.
 */
package com.valsalor.palmarcity.bean;

/**
 * One payment record, read by Gson: amount, kind of use and time, all as text.
 */
public class QueryPayBean {
    private String money;
    private String useType;
    private String time;

    public String getMoney() {
        return money;
    }

    public String getUseType() {
        return useType;
    }

    public String getTime() {
        return time;
    }
}
