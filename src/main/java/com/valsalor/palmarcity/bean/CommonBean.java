/*
 * Holds a single image address; with no setter, only deserialization fills it.
 */
package com.valsalor.palmarcity.bean;

/**
 * One banner image of the home page, read by Gson.
 */
public class CommonBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
