/*
 * Fills a ListView with a squad of PlayerModel entries. Each row shows the player's first name and
 * speciality, plus a face image that Glide fetches from a fixed remote address keyed by the
 * player's id.
 */
package com.melratix.wcupeight.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melratix.wcupeight.R;
import com.melratix.wcupeight.model.PlayerModel;

import java.util.ArrayList;

public class EventTeamSquadListAdapter extends BaseAdapter {
    Context context;
    /**
     * Leaves both fields null. getCount reads players, so setData must run before the adapter is
     * attached to a list.
     */
    public EventTeamSquadListAdapter()
    {

    }
    ArrayList<PlayerModel> players;
    public EventTeamSquadListAdapter(Context context , ArrayList<PlayerModel> players)
    {
        this.context=context;
        this.players=players;

    }

    @Override
    public int getCount() {
        return players.size();
    }

    public static class ViewHolderItem {
        ImageView faceImageView;
        TextView specialityView;
        TextView locationView;
        TextView nameView;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolderItem viewHolder;
        // Inflates and looks up views only when no recycled row is given. Otherwise it reuses the
        // holder from the tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.event_team_squad_list_cell, null);
            viewHolder = new ViewHolderItem();
            viewHolder.faceImageView = view.findViewById(R.id.news_img);
            viewHolder.specialityView = view.findViewById(R.id.hline);
            viewHolder.locationView = view.findViewById(R.id.location);
            viewHolder.nameView = view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) view.getTag();
        }
        // Appending "" forces a String argument, so a null value from the getter shows as the text
        // null.
        viewHolder.nameView.setText(players.get(position).getF_name()+"");
        viewHolder.specialityView.setText(players.get(position).getSpeciality()+"");

        // Glide is given the row's own image view, so loading into it replaces any request that
        // recycled view still had pending.
        Glide
                .with(context)
                .load("http://i.cricketcb.com/stats/img/faceImages/"+players.get(position).getId()+".jpg")
                .into(viewHolder.faceImageView);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }

        });

        return view;
    }
    /**
     * Swaps the reference only. Notify the adapter afterwards.
     */
    public void setData(ArrayList<PlayerModel> accs) {
        players = accs;
    }

}
