/*
 * Plain data holder for one process query record, with a getter and setter per field and no logic.
 * Field names start with a capital letter, so any mapper that binds by field name matches keys
 * spelled the same way, and renaming a field changes which key fills it. Serializable with no
 * declared serialVersionUID.
 */
package com.valsalor.palmarcity.bean;

import java.io.Serializable;

public class ProSelectBean implements Serializable {

    /**
     * Task and step ids are int, so values outside the int range cannot be held.
     */
    private int TaskID;
    private int StepID;
    /**
     * Held as a string, so any leading zeros or letters are kept as given.
     */
    private String SN;
    /**
     * Both times stay as strings; nothing checks their format or that the finish follows the
     * creation time.
     */
    private String CreateTime;
    private String FinishTime;
    private String ProcessName;
    private String Corporation;
    private String Company;
    private String CompanyAddress;
    private String Linkman;
    private String LinkTel;
    private String Address;
    private String Property;
    /**
     * Typed Object while the neighbouring fields are String, so readers must check its runtime
     * type and handle null before calling methods on it.
     */
    private Object OrderType;
    private String BusinessType;
    private String NodeName;
    /**
     * Free text; no set of allowed status values is enforced here.
     */
    private String OrderStatus;
    private String RequestName;
    private String AgentName;

    public int getTaskID() {
        return TaskID;
    }

    public void setTaskID(int TaskID) {
        // The parameter shares the field's name, so this. is required; without it the assignment
        // would write the parameter to itself and leave the field unchanged, and every setter
        // below depends on the same rule.
        this.TaskID = TaskID;
    }

    public int getStepID() {
        return StepID;
    }

    public void setStepID(int StepID) {
        this.StepID = StepID;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String FinishTime) {
        this.FinishTime = FinishTime;
    }

    public String getProcessName() {
        return ProcessName;
    }

    public void setProcessName(String ProcessName) {
        this.ProcessName = ProcessName;
    }

    public String getCorporation() {
        return Corporation;
    }

    public void setCorporation(String Corporation) {
        this.Corporation = Corporation;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public String getLinkman() {
        return Linkman;
    }

    public void setLinkman(String Linkman) {
        this.Linkman = Linkman;
    }

    public String getLinkTel() {
        return LinkTel;
    }

    public void setLinkTel(String LinkTel) {
        this.LinkTel = LinkTel;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getProperty() {
        return Property;
    }

    public void setProperty(String Property) {
        this.Property = Property;
    }

    public Object getOrderType() {
        return OrderType;
    }

    public void setOrderType(Object OrderType) {
        this.OrderType = OrderType;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String BusinessType) {
        this.BusinessType = BusinessType;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getRequestName() {
        return RequestName;
    }

    public void setRequestName(String RequestName) {
        this.RequestName = RequestName;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String AgentName) {
        this.AgentName = AgentName;
    }
}
