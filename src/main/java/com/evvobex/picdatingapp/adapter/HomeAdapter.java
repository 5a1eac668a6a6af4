package com.evvobex.picdatingapp.adapter;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvobex.picdatingapp.model.HomeData;
import com.evvobex.picdatingapp.ui.DetailsActivity;

import java.util.List;

/**
 * The home list: a row per profile; tapping one opens DetailsActivity with the profile and its row.
 */
public class HomeAdapter extends RecyclerView.Adapter<UserHolder> {

    private final List<HomeData> list;

    public HomeAdapter(List<HomeData> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        HomeData data = list.get(position);
        holder.bind(data.imagePath, data.name, String.valueOf(data.age));
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), DetailsActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("position", holder.getAdapterPosition());
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
