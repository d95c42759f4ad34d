/*
 * Holds one ranking row as five strings, id, name, country, rating and matches, each read and
 * written through its getter and setter. It is Serializable, so rows can be written out with Java
 * serialization.
 */
package com.melratix.wcupeight.model;

import java.io.Serializable;

public class PlayerRandModel implements Serializable {
    /**
     * The "" defaults are what stays when the ranking parser cannot read a key from an entry.
     */
    String id="";
    String name="";
    String country="";
    String rating="";
    String matches="";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }
}
