/*
 * Serializable data holder pairing a meter code with a type string, each with a plain getter and
 * setter and no checks.
 */
package com.valsalor.palmarcity.bean;

import java.io.Serializable;

public class MeterBean implements Serializable{
    private String meterCode;
    private String type;

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
