package com.melratix.wcupeight.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.model.CommentModel;

import java.util.ArrayList;

/**
 * Commentary lines, one row each: ball number, event and text.
 */
public class ListAdapter_commentary extends RecyclerView.Adapter<ListAdapter_commentary.MyViewHolder> {

    Context context;
    ArrayList<CommentModel> items;

    public ListAdapter_commentary(Context context, ArrayList<CommentModel> items) {
        this.context = context;
        this.items = items;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ballView;
        TextView eventView;
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            ballView = view.findViewById(R.id.ballno);
            eventView = view.findViewById(R.id.event);
            textView = view.findViewById(R.id.commtxt);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commentary_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CommentModel comment = items.get(position);
        holder.ballView.setText(comment.getBallno());
        holder.eventView.setText(comment.getEvent());
        holder.textView.setText(comment.getCommtxt());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list shown now; a caller that appends to it and hands it back keeps the earlier lines.
     */
    public ArrayList<CommentModel> getAllData() {
        return items;
    }

    /**
     * Replaces the list reference only; the caller must notify for the rows to change.
     */
    public void setData(ArrayList<CommentModel> list) {
        items = list;
    }
}
