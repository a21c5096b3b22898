/*
 * Read-only holder of one bill's fields, filled by reflection because it has no setters or
 * constructor. Every value, amounts and flags included, is a string, so callers compare or convert
 * the text themselves.
 */
package com.valsalor.palmarcity.bean;

/**
 * One meter or heating bill of an account, read by Gson from the bill queries. Every value is
 * kept as text; the amounts go through CommonUtils.double2String for display.
 */
public class ChongzhiStyleBean {
    private String type;
    private String num;
    private String stage;
    private String paidIn;
    private String isPay;
    private String area;
    private String orgId;
    private String meterCode;
    private String customerCode;
    private String userId;
    private String time;
    /**
     * The three balance strings are stored separately; nothing here relates them or adds them up.
     */
    private String balance;
    private String balanceOld;
    private String balanceAll;
    private String money;

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public String getStage() {
        return stage;
    }

    public String getPaidIn() {
        return paidIn;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getArea() {
        return area;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceOld() {
        return balanceOld;
    }

    public String getBalanceAll() {
        return balanceAll;
    }

    public String getMoney() {
        return money;
    }
}
