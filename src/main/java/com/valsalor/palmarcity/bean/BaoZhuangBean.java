/*
 * Plain holder of three text values, each with a getter and a setter; nothing checks or changes
 * the values.
 */
package com.valsalor.palmarcity.bean;

/**
 * The information card of the installation screen: a title, a second title and the text.
 */
public class BaoZhuangBean {
    private String title;
    private String title_2;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
