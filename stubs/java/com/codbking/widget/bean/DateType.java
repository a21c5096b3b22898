/*
 * Stand-in for PickTime's DateType (com.codbking.widget.bean), written from the app's callers:
 * which fields DatePickDialog offers.
 */
package com.codbking.widget.bean;

/**
 * The fields a date picker offers.
 */
public enum DateType {
    /** Year, month and day. */
    TYPE_YMD
}
