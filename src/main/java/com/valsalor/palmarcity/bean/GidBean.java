/*
 * Extends LitePal's DataSupport, so an instance can save itself as a row of its own table, whose
 * one column is gid.
 */
package com.valsalor.palmarcity.bean;

import org.litepal.crud.DataSupport;

/**
 * The gid of one installation application sent from this device, kept in the local database.
 */
public class GidBean extends DataSupport {
    private String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
