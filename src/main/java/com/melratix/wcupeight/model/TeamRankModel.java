package com.melratix.wcupeight.model;

import java.util.ArrayList;

/**
 * Holds ranking lists of PlayerRandModel rows. The team ranking fragment fills t20TeamRank,
 * odiTeamRank and testTeamRank; the other three stay null until something assigns them.
 */
public class TeamRankModel {
    public ArrayList<PlayerRandModel> t20TeamRank;
    public ArrayList<PlayerRandModel> odiTeamRank;
    public ArrayList<PlayerRandModel> testTeamRank;
    public ArrayList<PlayerRandModel> battingranklist;
    public ArrayList<PlayerRandModel> bowlingranklist;
    public ArrayList<PlayerRandModel> allrounderanklist;
}
