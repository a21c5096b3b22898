/*
 * Holds a label and a drawable resource id, both set once in the constructor; the id is an int
 * resource reference, not an image.
 */
package com.valsalor.palmarcity.bean;

/**
 * One tile of a grid menu: its label and its drawable resource.
 */
public class MineBean {
    private String name;
    private int resourceId;

    public MineBean(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }
}
