/*
 * Three parallel lists in which index i of each belongs to the same month; every value stays text.
 */
package com.valsalor.palmarcity.bean;

import java.util.List;

/**
 * Usage and cost figures of one meter, one entry per month, read by Gson.
 */
public class CountBean {
    private List<String> month;
    private List<String> money;
    private List<String> use;

    public List<String> getMonth() {
        return month;
    }

    public List<String> getMoney() {
        return money;
    }

    public List<String> getUse() {
        return use;
    }
}
