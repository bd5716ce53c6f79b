/*
 * Holds one comment for display: the writer's name and header image, a villa title and
 * description, the comment text and a list of image strings. It is a plain property holder;
 * nothing validates or derives any field.
 */
package com.solnelio.model;

import java.util.List;

public class HandpickCommentBean {
    private String comment_id;
    private String user_name;
    private String user_headerimg;
    private String villa_title;
    private String villa_des;
    private String content;
    /**
     * imgs is null until set, and the getter hands back the same list, so a caller that adds to it
     * changes this bean; an empty list is kept as is.
     */
    private List<String> imgs;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_headerimg() {
        return user_headerimg;
    }

    public void setUser_headerimg(String user_headerimg) {
        this.user_headerimg = user_headerimg;
    }

    public String getVilla_title() {
        return villa_title;
    }

    public void setVilla_title(String villa_title) {
        this.villa_title = villa_title;
    }

    public String getVilla_des() {
        return villa_des;
    }

    public void setVilla_des(String villa_des) {
        this.villa_des = villa_des;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
