/*
 * Holds only the token string; with no setter, deserialization fills it.
 */
package com.valsalor.palmarcity.bean;

/**
 * Data of the login reply, read by Gson: the token later requests send.
 */
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
