/*
 * Carries one text message from the login to whatever listens for the event; the message is not
 * checked.
 */
package com.valsalor.palmarcity.bean;

/**
 * Event posted after a successful login. The field is public and can change after construction.
 */
public class LoginEvent {
    public String msg;

    public LoginEvent(String msg) {
        this.msg = msg;
    }
}
