/*
 * Holds app-wide settings as plain fields, each read and written through its own getter and setter
 * with no checks or conversion. Strings start as "" and ints as 0, so a value never set reads as
 * "" or 0 rather than null. The shown code only stores and returns values; nothing here loads,
 * checks or saves them.
 */
package com.melratix.wcupeight.model;

public class AppSettings {

    /**
     * The id is 0 until setId is called; no setter here rejects any value.
     */
    private int id = 0;
    /**
     * v_Name and v_Code are both stored as strings, so any comparison of them is left to the
     * caller.
     */
    private String v_Name = "";
    private String v_Code = "";
    /**
     * These ad id strings are kept exactly as given; an empty one means its setter was never
     * called.
     */
    private String app_ad_id = "";
    private String reward_id = "";
    private String banner_id = "";
    private String interstial_id = "";
    /**
     * The is_ fields are ints rather than booleans, so any number, not just 0 and 1, can be
     * stored; callers decide what other values mean.
     */
    private int is_require_update = 0;
    /**
     * ads_interval has no range check, so zero or a negative number is stored as given.
     */
    private int ads_interval = 0;
    private String youtube_api_key = "";
    private String dev_name = "";
    private String fb_page = "";
    private String series_id = "";
    /**
     * url1 to url4 are plain strings with no format check; url4 is declared after the event
     * fields, but it is handled like the other three.
     */
    private String url1 = "";
    private String url2 = "";
    private String url3 = "";
    private int is_event_open = 0;
    private String event_name = "";
    private String url4 = "";
    private int is_live = 0;
    private String live_msg = "";
    private String app_url = "";
    private int is_blocked = 0;
    private String block_msg = "";
    private String tv_tab = "";
    private String ch_url = "";
    private String c_pt = "";
    private String cv = "";

    public int getId() {
        return id;
    }

    /**
     * Like every setter in this class, it assigns its argument directly.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getV_Name() {
        return v_Name;
    }

    /**
     * The String setters accept null, which then replaces the "" default, so a getter can return
     * null after such a call.
     */
    public void setV_Name(String v_Name) {
        this.v_Name = v_Name;
    }

    public String getV_Code() {
        return v_Code;
    }

    public void setV_Code(String v_Code) {
        this.v_Code = v_Code;
    }

    public String getApp_ad_id() {
        return app_ad_id;
    }

    public void setApp_ad_id(String app_ad_id) {
        this.app_ad_id = app_ad_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getInterstial_id() {
        return interstial_id;
    }

    public void setInterstial_id(String interstial_id) {
        this.interstial_id = interstial_id;
    }

    public int getIs_require_update() {
        return is_require_update;
    }

    public void setIs_require_update(int is_require_update) {
        this.is_require_update = is_require_update;
    }

    public int getAds_interval() {
        return ads_interval;
    }

    public void setAds_interval(int ads_interval) {
        this.ads_interval = ads_interval;
    }

    /**
     * The reward_id getter and setter come after ads_interval, not in the order the fields are
     * declared; each accessor still reads only its own field.
     */
    public String getReward_id() {
        return reward_id;
    }

    public void setReward_id(String reward_id) {
        this.reward_id = reward_id;
    }

    public String getYoutube_api_key() {
        return youtube_api_key;
    }

    public void setYoutube_api_key(String youtube_api_key) {
        this.youtube_api_key = youtube_api_key;
    }

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public String getFb_page() {
        return fb_page;
    }

    public void setFb_page(String fb_page) {
        this.fb_page = fb_page;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public int getIs_event_open() {
        return is_event_open;
    }

    public void setIs_event_open(int is_event_open) {
        this.is_event_open = is_event_open;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getUrl4() {
        return url4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getLive_msg() {
        return live_msg;
    }

    public void setLive_msg(String live_msg) {
        this.live_msg = live_msg;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public int getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(int is_blocked) {
        this.is_blocked = is_blocked;
    }

    public String getBlock_msg() {
        return block_msg;
    }

    public void setBlock_msg(String block_msg) {
        this.block_msg = block_msg;
    }

    public String getTv_tab() {
        return tv_tab;
    }

    public void setTv_tab(String tv_tab) {
        this.tv_tab = tv_tab;
    }

    public String getCh_url() {
        return ch_url;
    }

    public void setCh_url(String ch_url) {
        this.ch_url = ch_url;
    }

    public String getC_pt() {
        return c_pt;
    }

    public void setC_pt(String c_pt) {
        this.c_pt = c_pt;
    }

    public String getCv() {
        return cv;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }
}
