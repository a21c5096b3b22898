/*
 * Mutable holder of one progress row: five strings, each with a setter, filled by the parser.
 */
package com.valsalor.palmarcity.bean;

/**
 * One row of the installation progress list: serial number, status code, status text, creation
 * date and the reason given when it was rejected.
 */
public class ProQueryBean {
    private String sn;
    /**
     * The status code and statusChar are stored independently; nothing here keeps them consistent.
     */
    private String status;
    private String statusChar;
    private String createtime;
    /**
     * Stays null for rows whose data has no reason.
     */
    private String reason;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusChar() {
        return statusChar;
    }

    public void setStatusChar(String statusChar) {
        this.statusChar = statusChar;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
