/*
 * Event object carrying one message string in a public, mutable field.
 */
package com.valsalor.palmarcity.bean;

public class MsgEvent {
    public String msg;

    public MsgEvent(String msg){
        this.msg = msg;
    }
}
