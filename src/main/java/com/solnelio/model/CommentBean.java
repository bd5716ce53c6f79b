/*
 * Holds one review as author name and avatar, date, score, text, reply, an optional video link
 * with its screenshot, and a list of images each with a thumbnail and a full image. It implements
 * Serializable, and so does its image type, so the whole object can be written with Java
 * serialization as long as the list put into img_list is itself serializable.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * A villa review. replay is the customer service reply, empty when there is none.
 */
public class CommentBean implements Serializable {
    private String u_name;
    private String headpic;
    private String adddate;
    /**
     * Arrives as a String, so a numeric rating needs a parse, and Float.parseFloat throws on null
     * or empty text.
     */
    private String score;
    private String info;
    private String replay;
    private String video_link;
    private String screen_shot;
    private List<ImgListBean> img_list;

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public String getScreen_shot() {
        return screen_shot;
    }

    public void setScreen_shot(String screen_shot) {
        this.screen_shot = screen_shot;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    /**
     * Each image has two strings, thumb and img, set independently, so one may be null while the
     * other is filled.
     */
    public static class ImgListBean implements Serializable {
        private String thumb;
        private String img;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
