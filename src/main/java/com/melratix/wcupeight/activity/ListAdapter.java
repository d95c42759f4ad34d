/*
 * Binds the current matches to rows of a ListView using the view-holder pattern. getView inflates
 * a row only when no recycled view is given, and caches the row's children in a ViewHolder kept as
 * its tag. Every bind then sets each text, flag, visibility and click listener afresh, since a
 * recycled row still shows the previous match. Flag URLs come from the url4 setting, score lines
 * come from teamName, and a tap starts the match details screen with the match's fields as extras.
 */
package com.melratix.wcupeight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melratix.wcupeight.R;
import com.melratix.wcupeight.app.Constants;
import com.melratix.wcupeight.matchdetailstabviewhome.MainDetailsTabViewHome;
import com.melratix.wcupeight.utils.PrefsHelper;

import java.util.ArrayList;

/**
 * Current matches, one row each: both teams with flags, venue, start time, the batting and bowling
 * scores, the state and the toss. A tap opens the match's details.
 */
public class ListAdapter extends BaseAdapter {
    Context context;
    /**
     * This is the caller's list itself, not a copy; setdata swaps the reference.
     */
    ArrayList<Constants> items;

    public ListAdapter(Context context, ArrayList<Constants> items) {
        this.context = context;
        this.items = items;
    }

    public class ViewHolder {
        public TextView team1, team2, status, toss;
        public TextView bat_score, bowl_score;
        public String TW;
        public RelativeLayout vcity_vcountry_layout;
        public RelativeLayout bat_score_layout, bowl_score_layout;
        public ImageView flag1, flag2;
        public TextView time, vcity, vcountry;

        public String team1_id, team2_id, team1_fName, team2_fName, flag_url1, flag_url2;
        public String batteamid, bowlteamid, decisn, batteamscore_str, bowlteamscore_str, mchState;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched; a recycled one brings its holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.live_score_row, parent, false);
            holder = new ViewHolder();
            holder.team1 = view.findViewById(R.id.team1);
            holder.team2 = view.findViewById(R.id.team2);
            holder.flag1 = view.findViewById(R.id.flag1);
            holder.flag2 = view.findViewById(R.id.flag2);
            holder.vcity_vcountry_layout = view.findViewById(R.id.vcity_vcountry_layout);
            holder.vcity = view.findViewById(R.id.vcity);
            holder.vcountry = view.findViewById(R.id.vcountry);
            holder.time = view.findViewById(R.id.time);
            holder.bat_score_layout = view.findViewById(R.id.bat_score_layout);
            holder.bowl_score_layout = view.findViewById(R.id.bowl_score_layout);
            holder.bat_score = view.findViewById(R.id.bat_score);
            holder.bowl_score = view.findViewById(R.id.bowl_score);
            holder.status = view.findViewById(R.id.status);
            holder.toss = view.findViewById(R.id.toss);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Constants match = items.get(position);
        holder.team1_id = match.team1_id;
        holder.team2_id = match.team2_id;
        holder.team1_fName = match.team1_fName;
        holder.team2_fName = match.team2_fName;
        holder.batteamid = match.batteamid;
        holder.bowlteamid = match.bowlteamid;
        holder.decisn = match.decisn;
        holder.TW = match.TW;
        holder.mchState = match.mchState;

        holder.team1.setText(match.team1_sName);
        holder.team2.setText(match.team2_sName);
        holder.vcity.setText(match.vcity);
        holder.vcountry.setText(match.vcountry);
        holder.time.setText(match.stTme);

        // The flags are built as the other adapters build them, from the url4 setting.
        String url = PrefsHelper.readString(context, "url4", "");
        // With team1_id "2", the first flag loads from url4 followed by
        // cbzandroid/2.0/flags/team_2_50.png.
        holder.flag_url1 = url + "cbzandroid/2.0/flags/team_" + match.team1_id + "_50.png";
        holder.flag_url2 = url + "cbzandroid/2.0/flags/team_" + match.team2_id + "_50.png";
        Glide.with(context).load(holder.flag_url1).into(holder.flag1);
        Glide.with(context).load(holder.flag_url2).into(holder.flag2);

        // A team that has not batted yet has no score, and its line stays hidden.
        holder.batteamscore_str = match.batteamscore.isEmpty() ? ""
                : teamName(match, match.batteamid) + " " + match.batteamscore + " (" + match.overs + ")";
        // The bowling side's line reads its overs from bowlteamovers, not from overs.
        holder.bowlteamscore_str = match.bowlteamscore.isEmpty() ? ""
                : teamName(match, match.bowlteamid) + " " + match.bowlteamscore + " (" + match.bowlteamovers + ")";
        // If batteamid equals team2_id, team2's short name is IND, the score is 250/4 and the
        // overs are 45.2, this line reads IND 250/4 (45.2).
        holder.bat_score.setText(holder.batteamscore_str);
        holder.bowl_score.setText(holder.bowlteamscore_str);
        // Visibility is set both ways because a recycled row may still carry the GONE of a match
        // with no score.
        holder.bat_score_layout.setVisibility(holder.batteamscore_str.isEmpty() ? View.GONE : View.VISIBLE);
        holder.bowl_score_layout.setVisibility(holder.bowlteamscore_str.isEmpty() ? View.GONE : View.VISIBLE);

        // An empty status falls back to mchState; status and TW must be non-null, since isEmpty is
        // called on them.
        holder.status.setText(match.status.isEmpty() ? match.mchState : match.status);
        // With TW "IND" and decisn "bat" the line reads Toss: IND (bat); with no toss winner it
        // stays blank.
        holder.toss.setText(match.TW.isEmpty() ? "" : "Toss: " + match.TW + " (" + match.decisn + ")");

        // The listener is set on every bind so a recycled row opens the match it shows now; the
        // final match variable is captured for that reason.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the match's datapath, ids, description and short names to the
                // details screen under these keys.
                Intent intent = new Intent(context, MainDetailsTabViewHome.class);
                intent.putExtra("datapath", match.datapath);
                intent.putExtra("status", match.status);
                intent.putExtra("matchDesc", match.mchDesc);
                intent.putExtra("matchID", match.matchId);
                intent.putExtra("serieseID", match.series_id);
                intent.putExtra("team1name", match.team1_sName);
                intent.putExtra("team2name", match.team2_sName);
                intent.putExtra("str", match.mnum);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Any id other than team2_id, including one that matches neither team, gets team1's short
     * name; teamId must be non-null.
     */
    private static String teamName(Constants match, String teamId) {
        return teamId.equals(match.team2_id) ? match.team2_sName : match.team1_sName;
    }

    /**
     * Replaces the list reference only; the caller must notify for the rows to change.
     */
    public void setdata(ArrayList<Constants> list) {
        items = list;
    }
}
