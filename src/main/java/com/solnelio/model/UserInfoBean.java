/*
 * Holds the signed-in user's profile as nine strings with bean accessors, so a JSON parser can
 * fill it by property name and Java serialization can write it out whole; it has no logic or
 * checks of its own.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * The signed-in user's profile, parsed with fastjson; also prefills the order contact and
 * invoice address.
 */
public class UserInfoBean implements Serializable {

    /**
     * Each field stays null when the response lacks its key, so code that prefills a form should
     * expect null rather than an empty string.
     */
    private String username;
    private String headerimg;
    private String name;
    private String phone;
    private String email;
    /**
     * The address is kept as four separate strings, and the phone is text too, so nothing here
     * checks or reformats any of them.
     */
    private String post_province;
    private String post_city;
    private String post_area;
    private String user_address;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeaderimg() {
        return headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPost_province() {
        return post_province;
    }

    public void setPost_province(String post_province) {
        this.post_province = post_province;
    }

    public String getPost_city() {
        return post_city;
    }

    public void setPost_city(String post_city) {
        this.post_city = post_city;
    }

    public String getPost_area() {
        return post_area;
    }

    public void setPost_area(String post_area) {
        this.post_area = post_area;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }
}
