/*
 * Shows both teams' names and player lists when its view is created. It reads them from
 * MainDetailsTabViewHome's static team1name, team2name, team1PlayerList and team2PlayerList, so
 * those must be filled before this view is built. Each view creation builds fresh
 * EventTeamSquadListAdapter instances over those shared lists.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.adapter.EventTeamSquadListAdapter;

/**
 * Both teams of the match with their players, as MainDetailsTabViewHome parsed them.
 */
public class SquadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is cached in the fragment, so re-creating the view reads the static fields again
        // and picks up their current values.
        View rootView = inflater.inflate(R.layout.squad_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.team1)).setText(MainDetailsTabViewHome.team1name);
        ((TextView) rootView.findViewById(R.id.team2)).setText(MainDetailsTabViewHome.team2name);
        ((ListView) rootView.findViewById(R.id.team1_list)).setAdapter(
                new EventTeamSquadListAdapter(getActivity(), MainDetailsTabViewHome.team1PlayerList));
        ((ListView) rootView.findViewById(R.id.team2_list)).setAdapter(
                new EventTeamSquadListAdapter(getActivity(), MainDetailsTabViewHome.team2PlayerList));
        // Both lists are wired at this point, and no later refresh of these adapters happens in
        // this class.
        return rootView;
    }
}
