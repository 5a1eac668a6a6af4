package com.evvobex.picdatingapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvobex.picdatingapp.R;

import java.util.List;

/**
 * Rows of item_user over a list that its owner changes in place: a picture, a name and a line of
 * text a row; tapping one opens what open() gives for it.
 */
public abstract class UserAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> list;

    UserAdapter(List<T> list) {
        this.list = list;
    }

    /** The picture, the name and the text of item's row. */
    abstract String[] row(T item);

    abstract Intent open(Context context, T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = list.get(position);
        String[] row = row(item);
        View view = holder.itemView;
        Glide.with(view).load(row[0]).into((ImageView) view.findViewById(R.id.image_head));
        ((TextView) view.findViewById(R.id.tv_name)).setText(row[1]);
        ((TextView) view.findViewById(R.id.tv_text)).setText(row[2]);
        view.setOnClickListener(tapped -> tapped.getContext().startActivity(open(tapped.getContext(), item, holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
