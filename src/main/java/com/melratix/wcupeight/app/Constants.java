package com.melratix.wcupeight.app;

/**
 * One row of a feed: a current match, a batsman, bowler or fall of wicket of a score card, a
 * tournament team or a team's fixture. Every field is text and starts empty.
 */
public class Constants {
    // current match (currentmatches.json)
    public String matchId = "";
    public String series_id = "";
    public String srs = "";
    public String datapath = "";
    public String type = "";
    public String stTme = "";
    public String mnum = "";
    public String mchDesc = "";
    public String mchState = "";
    public String TW = "";
    public String decisn = "";
    public String vcity = "";
    public String vcountry = "";
    public String status = "";
    public String batteamid = "";
    public String batteamscore = "";
    public String bowlteamid = "";
    public String bowlteamscore = "";
    public String overs = "";
    public String bowlteamovers = "";
    public String runs = "";
    public String team1_id = "";
    public String team1_fName = "";
    public String team1_sName = "";
    public String flag = "";
    public String team2_id = "";
    public String team2_fName = "";
    public String team2_sName = "";
    public String team2_flag = "";

    // score card: batsman
    public String batsmanId_ing1 = "";
    public String outdescription_ing1 = "";
    public String run_ing1 = "";
    public String ball_ing1 = "";
    public String four_ing1 = "";
    public String six_ing1 = "";

    // score card: bowler
    public String bowlerId = "";
    public String bowler_over = "";
    public String maiden = "";
    public String run = "";
    public String bowler_wicket = "";
    public String noball = "";
    public String wideball = "";

    // score card: fall of wicket
    public String fow_run = "";
    public String fow_wicketnbr = "";
    public String fow_overnbr = "";
    public String fow_outBatsmanId = "";

    // tournament team and fixture
    public String event_team_id = "";
    public String event_team_name = "";
    public String venuname = "";
    public String location = "";
    public String start_time = "";
    public String match_desc = "";
    public String team1_name_new = "";
    public String team2_name_new = "";
}
