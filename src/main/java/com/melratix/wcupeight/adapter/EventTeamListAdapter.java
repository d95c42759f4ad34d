/*
 * Backs a ListView of event teams by reading rows straight from the hosting
 * EventTeamListActivity's live_data_list. The count and every row therefore reflect that list's
 * current contents. Each row shows the team name and a flag image, which Glide loads from a base
 * address kept in preferences. Tapping a row opens Event_team_details_Activity with the series id,
 * team id, team name and flag id held in that row's holder.
 */
package com.melratix.wcupeight.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.melratix.wcupeight.activity.EventTeamListActivity;
import com.melratix.wcupeight.activity.Event_team_details_Activity;
import com.melratix.wcupeight.utils.PrefsHelper;

public class EventTeamListAdapter extends BaseAdapter {
    /**
     * Serves both as the owner of the data and as the Context for inflating views, reading
     * preferences and starting activities.
     */
    EventTeamListActivity activity;

    public EventTeamListAdapter(EventTeamListActivity activity) {

        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.live_data_list.size();
    }

    public static class ViewHolderItem {
        ImageView newsImageView;
        TextView hlineView;
        TextView locationView;
        TextView dateView;
        TextView titleView;
        String flagTeamId;
        String eventTeamId;
        String seriesId;
    }
    /**
     * Returns null, and getItemId returns 0. Rows are read from the activity's list by position
     * instead.
     */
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
        // Inflates a row only when no recycled view is supplied. Otherwise it reuses the holder
        // stored in the view's tag, which avoids repeating the findViewById calls.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.event_team_list_cell, null);
            viewHolder = new ViewHolderItem();
            viewHolder.newsImageView = view.findViewById(R.id.news_img);
            viewHolder.hlineView = view.findViewById(R.id.hline);
            viewHolder.locationView = view.findViewById(R.id.location);
            viewHolder.dateView = view.findViewById(R.id.news_date);
            viewHolder.titleView = view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) view.getTag();
        }
        viewHolder.titleView.setText(activity.live_data_list.get(position).event_team_name);
        // Both the flag id and the team id come from event_team_id, so the flag image and the
        // detail screen use the same id.
        viewHolder.flagTeamId=activity.live_data_list.get(position).event_team_id;
        viewHolder.eventTeamId=activity.live_data_list.get(position).event_team_id;
        viewHolder.seriesId=activity.live_data_list.get(position).series_id;

       // Read from preferences under url4 on every bind. With the empty default, the load target
       // is just the bare path.
       String url= PrefsHelper.readString(activity,"url4","");
        Glide
                .with(activity)
                .load(url+"cbzandroid/2.0/flags/team_"+viewHolder.flagTeamId+"_50.png")
                .into(viewHolder.newsImageView);
        // A new listener is set on each bind. It reads the holder, which has just been rebound to
        // the current row, so a recycled view opens the row it now shows.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, Event_team_details_Activity.class);
                intent.putExtra("series_id", viewHolder.seriesId);
                intent.putExtra("team_id", viewHolder.eventTeamId);
                intent.putExtra("team_name", viewHolder.titleView.getText().toString());
                intent.putExtra("url", viewHolder.flagTeamId);
                activity.startActivity(intent);
            }

        });
        return view;
    }

}
