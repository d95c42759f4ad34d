package com.melratix.wcupeight.model;

/**
 * One cell of the home grid: a section's title.
 */
public class PlaceItem {
    String title = "";

    public PlaceItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
