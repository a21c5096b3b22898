package com.valsalor.palmarcity.bean;

/**
 * Data of the bind and unbind reply. Nothing reads its content.
 */
public class UserBindBean {
}
