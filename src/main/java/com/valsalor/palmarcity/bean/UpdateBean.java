/*
 * Holds the newest version's code and name as strings, so a caller comparing versions has to parse
 * version_code into a number first.
 */
package com.valsalor.palmarcity.bean;

/**
 * The newest app version on the server, read by Gson: its version code (digits, as text) and its
 * version name.
 */
public class UpdateBean {
    private String version_code;
    private String version;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion() {
        return version;
    }
}
