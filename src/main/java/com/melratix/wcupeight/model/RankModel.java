/*
 * Bundles four ranking models; each field is null until it is assigned.
 */
package com.melratix.wcupeight.model;

public class RankModel {
    public TestRandModel testRandModel;
    public ODIRandModel odiRandModel;
    public TT20RandModel tt20RandModel;
    public TeamRankModel teamRankModel;
}
