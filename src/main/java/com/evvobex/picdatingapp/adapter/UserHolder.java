package com.evvobex.picdatingapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvobex.picdatingapp.R;

/**
 * A row of item_user: a picture, a name and a line of text under it.
 */
public class UserHolder extends RecyclerView.ViewHolder {

    UserHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    void bind(String imagePath, String name, String text) {
        Glide.with(itemView).load(imagePath).into((ImageView) itemView.findViewById(R.id.image_head));
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) itemView.findViewById(R.id.tv_text)).setText(text);
    }
}
