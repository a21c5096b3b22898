/*
 * Plain data holder for one call record, with a getter and setter per field and no logic. Several
 * fields are typed Object rather than String, so whatever value the filling code places there,
 * including null, a number or a nested structure, is kept as is and readers must check its type
 * before use. Serializable with no declared serialVersionUID.
 */
package com.valsalor.palmarcity.bean;

import java.io.Serializable;

public class CallSelectBean implements Serializable {

    /**
     * An int, so ids outside the int range cannot be held, whereas BaoXiuBean keeps its task id as
     * long.
     */
    private int taskID;
    /**
     * Both times stay as strings; nothing checks their format or that the finish comes after the
     * case time.
     */
    private String caseTime;
    private String finishTime;
    private String company;
    private String customerNo;
    /**
     * Object-typed, as are callerName, callerPhone and repairAddress; a reader needs a cast or
     * toString, and toString on a null value throws.
     */
    private Object customerDistrictCode;
    private String orderSN;
    private String orderType;
    private String faultCategory;
    private String processingLevel;
    private Object callerName;
    /**
     * Free text; nothing here ties it to orderStatus.
     */
    private String currentStep;
    private String orderStatus;
    private String orderSource;
    private Object callerPhone;
    private Object repairAddress;
    private String repairContent;
    private String maintainer;

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getCaseTime() {
        return caseTime;
    }

    public void setCaseTime(String caseTime) {
        this.caseTime = caseTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    /**
     * Returns the stored object unconverted; no type conversion happens in any accessor.
     */
    public Object getCustomerDistrictCode() {
        return customerDistrictCode;
    }

    public void setCustomerDistrictCode(Object customerDistrictCode) {
        this.customerDistrictCode = customerDistrictCode;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getFaultCategory() {
        return faultCategory;
    }

    public void setFaultCategory(String faultCategory) {
        this.faultCategory = faultCategory;
    }

    public String getProcessingLevel() {
        return processingLevel;
    }

    public void setProcessingLevel(String processingLevel) {
        this.processingLevel = processingLevel;
    }

    public Object getCallerName() {
        return callerName;
    }

    public void setCallerName(Object callerName) {
        this.callerName = callerName;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(String currentStep) {
        this.currentStep = currentStep;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Unlike the String phone fields of BaoXiuBean, this may hold a non-string value, so display
     * code must convert it and handle null.
     */
    public Object getCallerPhone() {
        return callerPhone;
    }

    /**
     * Accepts any object; no type is enforced on assignment.
     */
    public void setCallerPhone(Object callerPhone) {
        this.callerPhone = callerPhone;
    }

    public Object getRepairAddress() {
        return repairAddress;
    }

    public void setRepairAddress(Object repairAddress) {
        this.repairAddress = repairAddress;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public String getMaintainer() {
        return maintainer;
    }

    public void setMaintainer(String maintainer) {
        this.maintainer = maintainer;
    }
}
