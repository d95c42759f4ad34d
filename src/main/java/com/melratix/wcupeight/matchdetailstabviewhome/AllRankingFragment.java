package com.melratix.wcupeight.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.adapter.TeamRankingAdapter;
import com.melratix.wcupeight.model.PlayerRandModel;
import com.melratix.wcupeight.model.RankModel;

import java.util.ArrayList;

/**
 * One player ranking ("bat", "bow" or "all") in the format chosen on the Test, ODI and T20 tiles,
 * Test first. The rankings come parsed from RankingActivity and are kept in the arguments, which
 * the system hands back to the no-argument constructor when it re-creates the fragment.
 */
@SuppressLint("ValidFragment")
public class AllRankingFragment extends Fragment {

    ListView listView;
    LinearLayout[] tiles;
    TextView[] tileTexts;
    public TeamRankingAdapter rankingAdapter;

    public AllRankingFragment() {
    }

    @SuppressLint("ValidFragment")
    public AllRankingFragment(RankModel rankings, String category) {
        ArrayList<PlayerRandModel>[] byFormat;
        if (category.equals("bat")) {
            byFormat = new ArrayList[]{rankings.testRandModel.battingranklist,
                    rankings.odiRandModel.battingranklist, rankings.tt20RandModel.battingranklist};
        } else if (category.equals("bow")) {
            byFormat = new ArrayList[]{rankings.testRandModel.bowlingranklist,
                    rankings.odiRandModel.bowlingranklist, rankings.tt20RandModel.bowlingranklist};
        } else {
            byFormat = new ArrayList[]{rankings.testRandModel.allrounderanklist,
                    rankings.odiRandModel.allrounderanklist, rankings.tt20RandModel.allrounderanklist};
        }
        Bundle args = new Bundle();
        for (int format = 0; format < byFormat.length; format++) {
            args.putSerializable("format" + format, byFormat[format]);
        }
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.team_rand_view, container, false);
        listView = rootView.findViewById(R.id.listView);
        tiles = new LinearLayout[]{rootView.findViewById(R.id.testlin), rootView.findViewById(R.id.odilin),
                rootView.findViewById(R.id.t20lin)};
        tileTexts = new TextView[]{rootView.findViewById(R.id.test), rootView.findViewById(R.id.odi),
                rootView.findViewById(R.id.t20)};
        rankingAdapter = new TeamRankingAdapter(getActivity(), list(0));
        listView.setAdapter(rankingAdapter);
        for (int i = 0; i < tiles.length; i++) {
            final int format = i;
            tiles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(format);
                }
            });
        }
        select(0);
        return rootView;
    }

    /**
     * Styles the chosen tile as TeamRankingFragment does (fill_primary, white text; the others
     * fill_empty, black text) and shows that format's list.
     */
    void select(int format) {
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].setBackgroundResource(i == format ? R.drawable.fill_primary : R.drawable.fill_empty);
            tileTexts[i].setTextColor(i == format ? Color.WHITE : Color.BLACK);
        }
        rankingAdapter.setdata(list(format));
        rankingAdapter.notifyDataSetChanged();
    }

    /** The list of this fragment's category in format 0 (Test), 1 (ODI) or 2 (T20). */
    @SuppressWarnings("unchecked")
    ArrayList<PlayerRandModel> list(int format) {
        return (ArrayList<PlayerRandModel>) getArguments().getSerializable("format" + format);
    }
}
