/*
 * Shows a scrollable list of dismissed batsmen, one row per Constants entry, pairing a display
 * name with the entry's dismissal text. The name is not stored in the row. onBindViewHolder passes
 * the entry's batsmanId_ing1 to getBatsmanName, which looks it up in the static AllPlayers list
 * held by MainDetailsTabViewHome. That list must be filled before rows are bound, or the names
 * come out blank.
 */
package com.melratix.wcupeight.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.app.Constants;
import com.melratix.wcupeight.matchdetailstabviewhome.MainDetailsTabViewHome;

import java.util.ArrayList;

public class bat_inig_out_Adapter extends RecyclerView.Adapter<bat_inig_out_Adapter.MyViewHolder> {

    /**
     * Held by reference only. setData swaps in a new list without calling notifyDataSetChanged, so
     * the caller must do that.
     */
    ArrayList<Constants> items;
    public bat_inig_out_Adapter(ArrayList<Constants> view_list)
    {

        items=view_list;

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView batsmanNameView;
        TextView outDescriptionView;

        public String TW;
        public RelativeLayout vcity_vcountry_layout;
        public  RelativeLayout bat_score_layout,bowl_score_layout;
        public ImageView flag1,flag2;
        public TextView time,vcity,vcountry;

        public String team1_id,team2_id,team1_fName,team2_fName,flag_url1,flag_url2;
        public  String batteamid,bowlteamid,decisn,batteamscore_str,bowlteamscore_str,mchState;


        public MyViewHolder(View view) {
            super(view);
            batsmanNameView = view.findViewById(R.id.stricker_player);
            outDescriptionView = view.findViewById(R.id.stricker_player_sr);


        }
    }
    @NonNull
    @Override
    public bat_inig_out_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.batemen_out_list_cell, parent, false);

        return new bat_inig_out_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull bat_inig_out_Adapter.MyViewHolder holder, final int position) {
        holder.batsmanNameView.setText(getBatsmanName(items.get(position).batsmanId_ing1));
        holder.outDescriptionView.setText(items.get(position).outdescription_ing1);
    }

    /**
     * Scans the list in order and returns the first name of the first player whose id equals
     * batsmanId. It returns an empty string when the list is null or empty, when no id matches, or
     * when any exception is thrown during the scan. For example, a null batsmanId makes the equals
     * call throw, and the empty name is returned.
     */
    static String getBatsmanName(String batsmanId) {
        String name = "";
        try {
            if (MainDetailsTabViewHome.AllPlayers != null && MainDetailsTabViewHome.AllPlayers.size() > 0) {
                for (int i = 0; i < MainDetailsTabViewHome.AllPlayers.size(); i++) {
                    // Calling equals on batsmanId rather than on the player id means a null player
                    // id simply fails to match.
                    if (batsmanId.equals(MainDetailsTabViewHome.AllPlayers.get(i).getId())) {
                        name = MainDetailsTabViewHome.AllPlayers.get(i).getF_name();
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return name;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public void setData(ArrayList<Constants> accs) {
        items = accs;
    }
}
