/*
 * A read-only pair of an integer id and a display name.
 */
package com.bribevex.news.feed.bean;

public class Category {

    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
