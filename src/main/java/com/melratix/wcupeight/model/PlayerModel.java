/*
 * Holds one player's details as nine strings, each starting as "" and read and written through its
 * own getter and setter with no checks. Every value, including age, is kept as text, so any number
 * handling is left to callers.
 */
package com.melratix.wcupeight.model;

public class PlayerModel {
    String playerId="";
    String id="";
    String firstName="";
    String name="";
    String batStyle="";
    String speciality="";
    String role="";
    String image="";
    String age="";

    /**
     * Some accessor names do not match their fields: getPlayer_id reads playerId, getF_name reads
     * firstName and getBat_style reads batStyle.
     */
    public String getPlayer_id() {
        return playerId;
    }

    public void setPlayer_id(String playerId) {
        this.playerId = playerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getF_name() {
        return firstName;
    }

    public void setF_name(String firstName) {
        this.firstName = firstName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBat_style() {
        return batStyle;
    }

    public void setBat_style(String batStyle) {
        this.batStyle = batStyle;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
