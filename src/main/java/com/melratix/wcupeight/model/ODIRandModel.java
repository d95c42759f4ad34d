/*
 * Groups three PlayerRandModel lists; each stays null until a caller assigns one.
 */
package com.melratix.wcupeight.model;

import java.util.ArrayList;

public class ODIRandModel {
    public ArrayList<PlayerRandModel> battingranklist;
    public ArrayList<PlayerRandModel> bowlingranklist;
    public ArrayList<PlayerRandModel> allrounderanklist;
}
