package com.evvobex.picdatingapp.adapter;

import android.content.Context;
import android.content.Intent;

import com.evvobex.picdatingapp.model.HomeData;
import com.evvobex.picdatingapp.ui.DetailsActivity;

import java.util.List;

/**
 * The home list: a row per profile; tapping one opens DetailsActivity with the profile and its row.
 */
public class HomeAdapter extends UserAdapter<HomeData> {

    public HomeAdapter(List<HomeData> list) {
        super(list);
    }

    @Override
    String[] row(HomeData data) {
        return new String[]{data.imagePath, data.name, String.valueOf(data.age)};
    }

    @Override
    Intent open(Context context, HomeData data, int position) {
        return new Intent(context, DetailsActivity.class).putExtra("data", data).putExtra("position", position);
    }
}
