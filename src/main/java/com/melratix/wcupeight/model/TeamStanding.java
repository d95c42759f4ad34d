package com.melratix.wcupeight.model;

/**
 * One team's row of a point table: name, matches, wins, losses, net run rate and points, as the
 * feed gives them.
 */
public class TeamStanding {
    String id = "";
    String t_name = "";
    String m = "";
    String w = "";
    String l = "";
    String nrr = "";
    String pts = "";

    public void setId(String id) {
        this.id = id;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getNrr() {
        return nrr;
    }

    public void setNrr(String nrr) {
        this.nrr = nrr;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }
}
