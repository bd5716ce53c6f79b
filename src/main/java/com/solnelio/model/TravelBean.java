package com.solnelio.model;

import java.io.Serializable;

/**
 * A travel entry of the home screen: title, image and the page it links to.
 */
public class TravelBean implements Serializable {

    /**
     * TravelBeanList extends this class. The fields are private, so the subclass reaches them only
     * through the getters.
     */
    private String title;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
