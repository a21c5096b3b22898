/*
 * Plain data holder for one repair order, with a getter and setter per field and no logic or
 * checks. Serializable, so a whole record can be passed by Java serialization; with no declared
 * serialVersionUID the default is derived from the class shape and changes when fields change.
 */
package com.valsalor.palmarcity.bean;

import java.io.Serializable;

public class BaoXiuBean implements Serializable {

    /**
     * A long, unlike the int task ids in the other list beans.
     */
    private long taskId;
    private String orderSN;
    private String customerName;
    /**
     * Kept apart from phone below; nothing here copies or compares the two.
     */
    private String callerPhone;
    /**
     * Stored as a plain string; nothing parses or checks its format.
     */
    private String caseTime;
    private String phone;
    private String repairAddress;
    private String repairContent;
    private String company;
    private String maintainer;
    /**
     * Free text; no set of allowed status values is enforced here.
     */
    private String orderStatus;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCallerPhone() {
        return callerPhone;
    }

    public void setCallerPhone(String callerPhone) {
        this.callerPhone = callerPhone;
    }

    public String getCaseTime() {
        return caseTime;
    }

    public void setCaseTime(String caseTime) {
        this.caseTime = caseTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRepairAddress() {
        return repairAddress;
    }

    public void setRepairAddress(String repairAddress) {
        this.repairAddress = repairAddress;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMaintainer() {
        return maintainer;
    }

    public void setMaintainer(String maintainer) {
        this.maintainer = maintainer;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
