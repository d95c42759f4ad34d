/*
 * Binds bowler rows to bowler_list_cell rows. The name is looked up from bowlerId through the same
 * bat_inig_out_Adapter.getBatsmanName lookup the batsman lists use, so bowlers and batsmen come
 * from one id lookup. Overs, maidens, runs, wickets, no balls and wides are shown exactly as the
 * feed text, with nothing computed.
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

/**
 * The bowlers of one innings: name (looked up from the player id), overs, maidens, runs, wickets,
 * no balls and wides.
 */
public class bowl_ining1_Adapter extends RecyclerView.Adapter<bowl_ining1_Adapter.MyViewHolder> {

    /**
     * Read at every bind and count, so the rows follow whatever list this field points to at that
     * moment.
     */
    ArrayList<Constants> items;

    public bowl_ining1_Adapter(ArrayList<Constants> view_list) {
        items = view_list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, overView, maidenView, runView, wicketView, noballView, wideView;

        public MyViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.bowler_name);
            overView = view.findViewById(R.id.bowler_over);
            maidenView = view.findViewById(R.id.bowler_maiden);
            runView = view.findViewById(R.id.bowler_run);
            wicketView = view.findViewById(R.id.bowler_wicket);
            noballView = view.findViewById(R.id.bowler_noball);
            wideView = view.findViewById(R.id.bowler_wide);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bowler_list_cell, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Constants bowler = items.get(position);
        // Bowlers use the batsman name lookup, keyed by bowlerId.
        holder.nameView.setText(bat_inig_out_Adapter.getBatsmanName(bowler.bowlerId));
        // The following cells copy the feed strings unchanged, so a field the feed left out shows
        // as an empty cell.
        holder.overView.setText(bowler.bowler_over);
        holder.maidenView.setText(bowler.maiden);
        holder.runView.setText(bowler.run);
        holder.wicketView.setText(bowler.bowler_wicket);
        holder.noballView.setText(bowler.noball);
        holder.wideView.setText(bowler.wideball);
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after setData this changes only once the caller notifies.
        return items.size();
    }

    /**
     * Only swaps the list reference; the view redraws only after the caller notifies the adapter.
     */
    public void setData(ArrayList<Constants> accs) {
        items = accs;
    }
}
