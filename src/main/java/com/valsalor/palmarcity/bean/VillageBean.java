/*
 * Holds only the name, which is what SearchAddressAty lists and filters.
 */
package com.valsalor.palmarcity.bean;

/**
 * One residential area the address binding offers, read by Gson: its name.
 */
public class VillageBean {
    private String name;

    public String getName() {
        return name;
    }
}
