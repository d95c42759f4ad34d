/*
 * Holds one commentary entry as three strings, event, ballno and commtxt, each starting as "" and
 * read and written through plain getters and setters.
 */
package com.melratix.wcupeight.model;

public class CommentModel {
    String event="";
    String ballno="";
    String commtxt="";

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getBallno() {
        return ballno;
    }

    public void setBallno(String ballno) {
        this.ballno = ballno;
    }

    public String getCommtxt() {
        return commtxt;
    }

    public void setCommtxt(String commtxt) {
        this.commtxt = commtxt;
    }
}
