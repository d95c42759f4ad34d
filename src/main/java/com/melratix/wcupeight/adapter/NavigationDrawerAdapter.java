/*
 * Backs the navigation drawer's RecyclerView. Each row shows a NavDrawerItem title beside an icon
 * taken from a parallel array of drawable resource ids at the same position.
 */
package com.melratix.wcupeight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.model.NavDrawerItem;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    List<NavDrawerItem> navItems = Collections.emptyList();
    /**
     * Runs parallel to navItems by index. It needs at least as many entries as navItems, or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    private Integer[] img;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> navItems,Integer[]img) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this. navItems=navItems;
        this.img=img;
    }

    /**
     * Removes the item from the list passed to the constructor, so that list must be mutable and
     * the caller's copy shrinks too. It then notifies just that position so the RecyclerView
     * animates the single removal.
     */
    public void delete(int position) {
        navItems.remove(position);
        notifyItemRemoved(position);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater created once in the constructor from the given context.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.titleView.setText(navItems.get(position).getTitle());
        holder.iconView.setImageResource(img[position]);

    }


    @Override
    public int getItemCount() {
        return navItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;


        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            iconView= itemView.findViewById(R.id.img_nav_draw);


        }
    }


}
