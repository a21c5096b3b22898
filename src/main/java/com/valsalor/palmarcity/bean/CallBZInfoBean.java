/*
 * Carries one application's applicant details and its ordered list of processing steps. The parser
 * fills the fields through the setters, and screens read them back through the getters. Every
 * value is text.
 */
package com.valsalor.palmarcity.bean;

import java.util.List;

/**
 * One installation application with its steps, parsed by fastjson from the order query of the
 * installation server.
 */
public class CallBZInfoBean {
    private String corporation;
    private String company;
    private String address;
    private String linkman;
    private String linkTel;
    private String houseno;
    private String projectlicenceno;
    private String isdelegation;
    /**
     * Stays null unless the parsed data contains steps; setSteps stores the list as given.
     */
    private List<StepsBean> steps;

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getHouseno() {
        return houseno;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public String getProjectlicenceno() {
        return projectlicenceno;
    }

    public void setProjectlicenceno(String projectlicenceno) {
        this.projectlicenceno = projectlicenceno;
    }

    public String getIsdelegation() {
        return isdelegation;
    }

    public void setIsdelegation(String isdelegation) {
        this.isdelegation = isdelegation;
    }

    public List<StepsBean> getSteps() {
        return steps;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    /**
     * One step of the application: when it was received, who owns it, its name and the action.
     */
    public static class StepsBean {
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String receiveAt;
        private String stepOwner;
        private String stepName;
        private String action;

        public String getReceiveAt() {
            return receiveAt;
        }

        public void setReceiveAt(String receiveAt) {
            this.receiveAt = receiveAt;
        }

        public String getStepOwner() {
            return stepOwner;
        }

        public void setStepOwner(String stepOwner) {
            this.stepOwner = stepOwner;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
