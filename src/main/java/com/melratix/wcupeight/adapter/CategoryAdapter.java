/*
 * Lists PlaceItem entries as grid cells, each showing the item's title and a fixed placeholder
 * picture. Tapping a cell hands the bound PlaceItem to the onSelectedPlaceListener supplied at
 * construction, so the hosting screen decides what a selection does. The item travels through the
 * title view's tag rather than a captured position. Because of that, a click reports whatever item
 * the recycled cell currently shows.
 */
package com.melratix.wcupeight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.melratix.wcupeight.R;
import com.melratix.wcupeight.model.PlaceItem;
import com.melratix.wcupeight.utils.PrefsHelper;

import java.util.ArrayList;

public class CategoryAdapter extends
        RecyclerView.Adapter<CategoryAdapter.MyViewHolder>{
    private  ArrayList<PlaceItem> placelist;
    Context context;
    private onSelectedPlaceListener m_onSelectedPlaceListener;
    String youtubeApiKey;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        ImageView imageView;
        public YouTubeThumbnailView videoThumbnailImageView;
        public MyViewHolder(View view) {
            super(view);
            title=view.findViewById(R.id.name);
            imageView=view.findViewById(R.id.image);
            // Looked up on itemView, which is the same view passed to super, so this matches
            // looking it up on view.
            videoThumbnailImageView  =  itemView.findViewById(R.id.video_thumbnail_image_view);

        }

    }

    public CategoryAdapter(ArrayList<PlaceItem> placelist, Context context,onSelectedPlaceListener onSelectedPlaceListener) {
        this.placelist = placelist;
        this.context = context;
        m_onSelectedPlaceListener = onSelectedPlaceListener;
        // Read once at construction with an empty default. Changing the stored value later does
        // not affect an adapter that already exists.
        youtubeApiKey = PrefsHelper.readString(context, "youtube_api_key", "");
    }
    public interface onSelectedPlaceListener {
        void onClick(PlaceItem placeItem);
    }
    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_girdview, parent, false);
        return new CategoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.MyViewHolder holder, final  int position) {

        final  PlaceItem place=placelist.get(position);
        holder.title.setText(place.getTitle());
        holder.title.setTag(place);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaceItem item  = (PlaceItem) holder.title.getTag();
                m_onSelectedPlaceListener.onClick(item);
            }

        });

        // Every cell loads the same bundled drawable, whatever its PlaceItem is.
        Glide
                .with(context)
                .load( R.drawable.demo)
                .into(holder.imageView);


    }

    /**
     * Replaces the list reference only. The caller must notify the adapter for the grid to redraw.
     */
    public void setData(ArrayList<PlaceItem> places) {
        placelist=places;
    }

    @Override
    public int getItemCount() {
        return placelist.size();
    }
    /**
     * Converts degrees to radians as x * pi / 180. For example, 180 gives pi and 90 gives about
     * 1.5708.
     */
    public static double toRad(double x){
        return x*Math.PI/180;
    }



}
