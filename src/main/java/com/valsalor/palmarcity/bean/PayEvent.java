/*
 * Event object carrying one payment flag in a public, mutable field.
 */
package com.valsalor.palmarcity.bean;

public class PayEvent {
    public boolean pay;

    public PayEvent(boolean pay){
        this.pay = pay;
    }
}
