package com.melratix.wcupeight.model;

/**
 * One row of the navigation drawer: a section's title.
 */
public class NavDrawerItem {
    String title = "";

    public NavDrawerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
