/*
 * Read-only holder of five strings. There are no setters, so only the parser that writes the
 * fields fills it, and all fields stay plain strings, which keeps it serializable.
 */
package com.valsalor.palmarcity.bean;

import java.io.Serializable;

/**
 * One customer account bound to the user, read by Gson from the bound-account list. Serializable,
 * so it can travel in Intent extras.
 */
public class BindBean implements Serializable {
    private String name;
    private String userId;
    private String phone;
    private String address;
    private String addressCode;

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressCode() {
        return addressCode;
    }
}
