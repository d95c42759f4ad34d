/*
 * Binds fall-of-wicket rows to fow_list_cell rows. The out batsman's name is looked up through
 * bat_inig_out_Adapter.getBatsmanName from fow_outBatsmanId, the score and wicket number are
 * joined into one cell, and the over is shown as given.
 */
package com.melratix.wcupeight.activity;

import android.content.Context;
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
 * Fall of wickets of one innings: the out batsman's name, score-wicket and over.
 */
public class bat_inig_fow_Adapter extends RecyclerView.Adapter<bat_inig_fow_Adapter.MyViewHolder> {

    Context context;
    /**
     * The list is held by reference and read at bind time, so any row change needs a notify call.
     */
    ArrayList<Constants> items;

    public bat_inig_fow_Adapter(Context context, ArrayList<Constants> view_list) {
        this.context = context;
        items = view_list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, scoreView, overView;

        public MyViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.fow_name);
            scoreView = view.findViewById(R.id.fow_score);
            overView = view.findViewById(R.id.fow_over);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fow_list_cell, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Constants fow = items.get(position);
        holder.nameView.setText(bat_inig_out_Adapter.getBatsmanName(fow.fow_outBatsmanId));
        // For example, fow_run "85" and fow_wicketnbr "2" give "85-2", and two empty fields give a
        // lone "-".
        holder.scoreView.setText(fow.fow_run + "-" + fow.fow_wicketnbr);
        holder.overView.setText(fow.fow_overnbr);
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
