/*
 * Binds each batsman row of the given list to a pt layout row. The name is looked up through
 * bat_inig_out_Adapter.getBatsmanName from batsmanId_ing1, and runs, balls, fours and sixes are
 * shown as the feed's text. The strike rate is the only value worked out here, by strikeRate from
 * those same runs and balls strings.
 */
package com.melratix.wcupeight.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.app.Constants;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The batsmen of one innings: name (looked up from the player id), runs, balls, fours, sixes and
 * strike rate.
 */
public class bat_inig1_Adapter extends RecyclerView.Adapter<bat_inig1_Adapter.MyViewHolder> {

    /**
     * Held by reference, so changes the owner makes to this list reach the rows only after a
     * notify call.
     */
    ArrayList<Constants> items;

    public bat_inig1_Adapter(ArrayList<Constants> view_list) {
        items = view_list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, runView, ballView, fourView, sixView, srView;

        public MyViewHolder(View view) {
            super(view);
            // The stricker_ ids are the cell ids of the pt layout, and every batsman row uses
            // them.
            nameView = view.findViewById(R.id.stricker_player);
            runView = view.findViewById(R.id.stricker_player_run);
            ballView = view.findViewById(R.id.stricker_player_bowl);
            fourView = view.findViewById(R.id.stricker_player_4s);
            sixView = view.findViewById(R.id.stricker_player_6s);
            srView = view.findViewById(R.id.stricker_player_sr);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pt, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Constants batsman = items.get(position);
        holder.nameView.setText(bat_inig_out_Adapter.getBatsmanName(batsman.batsmanId_ing1));
        holder.runView.setText(batsman.run_ing1);
        holder.ballView.setText(batsman.ball_ing1);
        holder.fourView.setText(batsman.four_ing1);
        holder.sixView.setText(batsman.six_ing1);
        // Reads the same two strings as the runs and balls cells, so the rate always matches the
        // numbers beside it.
        holder.srView.setText(strikeRate(batsman.run_ing1, batsman.ball_ing1));
    }

    /**
     * Runs per hundred balls, to two decimals: 45 runs off 30 balls give "150.00". No ball faced
     * gives "0.00".
     */
    static String strikeRate(String runs, String balls) {
        try {
            // Balls are parsed first, and spaces around the number are ignored, so "30 " counts as
            // 30.
            int b = Integer.parseInt(balls.trim());
            // When b is 0 the runs are never parsed, so runs "x" with balls "0" still gives "0.00"
            // instead of falling into the catch.
            double sr = b == 0 ? 0 : Integer.parseInt(runs.trim()) * 100.0 / b;
            // Locale.US keeps the dot as the separator on any device: 13 runs off 9 balls is
            // 144.444…, shown as "144.44".
            return String.format(Locale.US, "%.2f", sr);
        } catch (NumberFormatException e) {
            // Any text that does not parse, such as the empty default of a fresh Constants row,
            // leaves the cell blank.
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only swaps the list reference; the view redraws only after the caller notifies the adapter.
     */
    public void setData(ArrayList<Constants> accs) {
        items = accs;
    }
}
