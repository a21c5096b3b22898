package com.valsalor.palmarcity.bean;

/**
 * Reply type of the work-order calls declared in RestService. Nothing reads its content.
 */
public class CallBean {
}
