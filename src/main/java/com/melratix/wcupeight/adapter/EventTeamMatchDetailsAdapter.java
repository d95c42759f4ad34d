/*
 * Fills a ListView with a team's matches from a list of Constants records, one row per match. Each
 * row shows the venue and location, the start time formatted by datecal, and both team names. It
 * also shows two flag images, each loaded with Glide from a base address in preferences joined
 * with that team's id. The holder also keeps per-row ids, status, description and data path.
 * setData lets the caller swap the backing list.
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
import com.melratix.wcupeight.app.Constants;
import com.melratix.wcupeight.utils.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class EventTeamMatchDetailsAdapter extends BaseAdapter {
    Context context;
    ArrayList <Constants> matches;

    public EventTeamMatchDetailsAdapter(Context context ,
                                        ArrayList <Constants> matches)
    {
         this.context=context;
        this.matches=matches;

    }

    @Override
    public int getCount() {
        return matches.size();
    }

    /**
     * Views are found once per inflated row. The String fields are overwritten on every bind, so
     * they always describe the row the view currently shows.
     */
    public static class ViewHolderItem {
        ImageView flag1View;
        ImageView flag2View;
        TextView seriesView;
        TextView separatorView;
        TextView team1View;
        TextView team2View;
        String team1Id;
        String team2Id;
        String matchDesc;
        String status;
        String dataPath;
        String eventTeamId;
        String seriesId;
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
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // stored in the tag. Otherwise the holder is read back from the tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.event_team_match_details_list, null);
            viewHolder = new ViewHolderItem();
            viewHolder.flag1View = view.findViewById(R.id.flag1);
            viewHolder.flag2View = view.findViewById(R.id.flag2);
            viewHolder.seriesView = view.findViewById(R.id.srs);
            viewHolder.separatorView = view.findViewById(R.id.srs_dot);
            viewHolder.team1View = view.findViewById(R.id.team1);
            viewHolder.team2View = view.findViewById(R.id.team2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) view.getTag();
        }
        viewHolder.seriesView.setText(matches.get(position).venuname
                + " "+matches.get(position).location);
        // The view named as a separator carries the formatted start time, not a separator
        // character.
        viewHolder.separatorView.setText(datecal(matches.get(position).start_time));
        viewHolder.dataPath=matches.get(position).datapath;
        viewHolder.status=matches.get(position).status;
        viewHolder.matchDesc=matches.get(position).match_desc;
        viewHolder.team1Id=matches.get(position).team1_id;
        viewHolder.team2Id=matches.get(position).team2_id;
        viewHolder.eventTeamId=matches.get(position).event_team_id;
        viewHolder.seriesId=matches.get(position).series_id;
        viewHolder.team1View.setText(matches.get(position).team1_name_new);
        viewHolder.team2View.setText(matches.get(position).team2_name_new);

        // Read from preferences under url4 on each bind, with an empty default. It is then joined
        // with each team id to form both flag paths.
        String url= PrefsHelper.readString(context,"url4","");

        Glide
                .with(context)
                .load(url+"cbzandroid/2.0/flags/team_"+viewHolder.team1Id+"_50.png")
                .into(viewHolder.flag1View);
        Glide
                .with(context)
                .load(url+"cbzandroid/2.0/flags/team_"+viewHolder.team2Id+"_50.png")
                .into(viewHolder.flag2View);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }

        });

        return view;
    }
    // start time is given in seconds since the epoch
    private String datecal(String str)
    {
        // Multiplying by 1000L as a long turns seconds into milliseconds without int overflow, so
        // "90" becomes 90000 ms. A null or non-numeric string makes Long.parseLong throw
        // NumberFormatException, and getView does not catch it.
        Date date = new Date(Long.parseLong(str)*1000L);
        // Gives the full month name, a two-digit day and a four-digit year, then 12-hour time with
        // an AM/PM marker. A new formatter is built on each call.
        SimpleDateFormat df = new SimpleDateFormat("MMMM dd, yyyy    h:mm a ");
        // Renders the instant in the device's current default time zone. The same start time
        // therefore reads differently on devices set to different zones.
        df.setTimeZone(TimeZone.getDefault());
        return df.format(date);

    }
    /**
     * Swaps the reference only. Call notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setData(ArrayList<Constants> accs) {
        matches = accs;
    }

}
