/*
 * Shows a points table in a RecyclerView, one row per TeamStanding. Each row holds team name,
 * matches, wins, losses, nrr and points, and each value is copied from the model's getter into its
 * own column.
 */
package com.melratix.wcupeight.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.model.TeamStanding;

import java.util.ArrayList;

public class PointtableAdapter extends RecyclerView.Adapter<PointtableAdapter.MyViewHolder> {

    /**
     * Held by reference. setData replaces it without notifying, so callers must call
     * notifyDataSetChanged.
     */
    ArrayList<TeamStanding> rows;
    Context context;



    public PointtableAdapter(Context context , ArrayList<TeamStanding> rows)
    {
        this.context=context;
        this.rows=rows;

    }



    /**
     * The view ids carry batting-style names, but the field names record which standings column
     * each view holds. In order they are team name, matches, wins, losses, nrr and points.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView teamNameView;
        TextView matchesView;
        TextView winsView;
        TextView lossesView;
        TextView nrrView;
        TextView pointsView;


        public MyViewHolder(View view) {
            super(view);

            teamNameView = view.findViewById(R.id.stricker_player);
            matchesView = view.findViewById(R.id.stricker_player_run);
            winsView = view.findViewById(R.id.stricker_player_bowl);
            lossesView = view.findViewById(R.id.stricker_player_4s);
            nrrView = view.findViewById(R.id.stricker_player_6s);
            pointsView = view.findViewById(R.id.stricker_player_sr);


        }
    }




    @NonNull
    @Override
    public PointtableAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pt, parent, false);

        return new PointtableAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PointtableAdapter.MyViewHolder holder, final int position) {

        TeamStanding teamStanding = rows.get(position);
        holder.teamNameView.setText(teamStanding.getT_name());
        holder.matchesView.setText(teamStanding.getM());
        holder.winsView.setText(teamStanding.getW());
        holder.lossesView.setText(teamStanding.getL());
        holder.nrrView.setText(teamStanding.getNrr());
        holder.pointsView.setText(teamStanding.getPts());


    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public void setData(ArrayList<TeamStanding> accs) {
        rows = accs;
    }

}
