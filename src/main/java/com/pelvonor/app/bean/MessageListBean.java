package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * One message of push/list: a title, its text and the time it was sent ("yyyy-MM-dd HH:mm:ss").
 */
public class MessageListBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
