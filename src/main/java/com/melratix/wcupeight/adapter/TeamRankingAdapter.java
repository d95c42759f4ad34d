/*
 * A ListView adapter for ranking rows. It recycles row views through a ViewHolderItem kept in each
 * view's tag, numbers each row from its position, and hides the country and matches cells when
 * their text is empty. The list is held by reference and read at each getView, so replacing it
 * takes effect only after a notify call.
 */
package com.melratix.wcupeight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.model.PlayerRandModel;

import java.util.ArrayList;

/**
 * Ranking rows of a team or player list: rank, name, country where given, rating and matches
 * where given.
 */
public class TeamRankingAdapter extends BaseAdapter {
    Context context;
    ArrayList<PlayerRandModel> ranks;

    public TeamRankingAdapter(Context context, ArrayList<PlayerRandModel> ranks) {
        this.context = context;
        this.ranks = ranks;
    }

    /**
     * Caches the five cell lookups so that a recycled row skips findViewById.
     */
    static class ViewHolderItem {
        TextView rankView, nameView, countryView, ratingView, matchesView;
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int position) {
        return ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids describe places in the list, not particular
        // players.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolderItem holder;
        // A null view means nothing can be recycled, so a row is inflated and its holder is stored
        // in the tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.rank_row, parent, false);
            holder = new ViewHolderItem();
            holder.rankView = view.findViewById(R.id.rank);
            holder.nameView = view.findViewById(R.id.name);
            holder.countryView = view.findViewById(R.id.country);
            holder.ratingView = view.findViewById(R.id.rating);
            holder.matchesView = view.findViewById(R.id.matches);
            view.setTag(holder);
        } else {
            // Relies on every recycled view having been inflated by this method, since only those
            // views carry a ViewHolderItem tag.
            holder = (ViewHolderItem) view.getTag();
        }
        PlayerRandModel rank = ranks.get(position);
        // The feed lists the ranks in order, so the row's position gives the rank.
        holder.rankView.setText(String.valueOf(position + 1));
        holder.nameView.setText(rank.getName());
        holder.countryView.setText(rank.getCountry());
        // Visibility is set both ways on every bind, because a recycled row may still be GONE from
        // an earlier row with no country.
        holder.countryView.setVisibility(rank.getCountry().isEmpty() ? View.GONE : View.VISIBLE);
        holder.ratingView.setText(rank.getRating());
        holder.matchesView.setText(rank.getMatches());
        // The same two-way reset applies here: a row that once had no matches value must show
        // again when the new row has one.
        holder.matchesView.setVisibility(rank.getMatches().isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Replaces the list reference only; the caller must notify for the rows to change.
     */
    public void setdata(ArrayList<PlayerRandModel> list) {
        ranks = list;
    }
}
