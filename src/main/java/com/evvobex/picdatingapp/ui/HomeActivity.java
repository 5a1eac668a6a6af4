/*
 * Loads the profiles from assets/profiles.json with Gson into a list that HomeAdapter reads
 * directly, shows them, and on a fresh start adds a MessageFragment into frame_message. From
 * onCreate to onDestroy the activity is registered on the default EventBus. A RefreshListModel
 * posted from any thread is handled on the main thread by removing that row from the shared list
 * and then telling the adapter.
 */
package com.evvobex.picdatingapp.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvobex.picdatingapp.R;
import com.evvobex.picdatingapp.adapter.HomeAdapter;
import com.evvobex.picdatingapp.model.HomeData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xw.privatelib.data.RefreshListModel;
import com.xw.privatelib.utils.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the profiles of assets/profiles.json, and the messages (MessageFragment) under them.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * The same list object HomeAdapter keeps and reads, so every change made here must be followed
     * by a notify call on the adapter.
     */
    private final List<HomeData> homeData = new ArrayList<>();
    private HomeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        StatusBarHelper.translucent(this);
        // try-with-resources closes the reader; if the asset cannot be read, only a warning is
        // logged, and the list stays empty while the screen still opens.
        try (Reader reader = new InputStreamReader(getAssets().open("profiles.json"))) {
            homeData.addAll(new Gson().fromJson(reader, new TypeToken<List<HomeData>>() {}.getType()));
        } catch (IOException e) {
            Log.w("HomeActivity", "profiles.json cannot be read", e);
        }
        RecyclerView recyclerHome = findViewById(R.id.recycler_home);
        recyclerHome.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAdapter(homeData);
        recyclerHome.setAdapter(adapter);
        // After re-creation the fragment manager restores the earlier MessageFragment itself, so
        // adding one here as well would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_message, new MessageFragment()).commit();
        }
        // Registered only after the adapter is set, so onRefreshList never finds adapter null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A profile blocked in DetailsActivity leaves the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListModel model) {
        // position is an int, so this is remove-by-index: position 1 of Emma, Liam, Olivia leaves
        // Emma, Olivia; a position outside the list throws IndexOutOfBoundsException.
        homeData.remove(model.position);
        adapter.notifyItemRemoved(model.position);
    }
}
