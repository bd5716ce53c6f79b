/*
 * Extends TravelBean with the author's name, the author's picture and a date, so each story also
 * carries the inherited title, image and link. It is Serializable through TravelBean. A JSON
 * reader fills the inherited fields and these new ones alike.
 */
package com.solnelio.model;

/**
 * A travel story of the home screen, with its author and date.
 */
public class TravelBeanList extends TravelBean {

    private String author_name;
    private String author_header_image;
    /**
     * Kept as the text the response sends, with no date parsing done here.
     */
    private String add_date;

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_header_image() {
        return author_header_image;
    }

    public void setAuthor_header_image(String author_header_image) {
        this.author_header_image = author_header_image;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }
}
