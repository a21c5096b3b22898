/*
 * Read-only holder of one item's id, title, creation time and body. All fields are strings, which
 * keeps it serializable, and the time stays unparsed.
 */
package com.valsalor.palmarcity.bean;

import java.io.Serializable;

/**
 * One news item or notice, read by Gson from the news and notice lists. Serializable, so it can
 * travel in a Bundle.
 */
public class NewsBean implements Serializable {
    private String id;
    private String title;
    private String createTime;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
