package com.evvobex.picdatingapp.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
 * Lists the profiles of assets/profiles.json, with the messages (MessageFragment) behind a second tab.
 */
public class HomeActivity extends AppCompatActivity {

    private final List<HomeData> homeData = new ArrayList<>();
    private HomeAdapter adapter;
    private RecyclerView recyclerHome;
    private View frameMessage;
    private View tabHome;
    private View tabMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        StatusBarHelper.translucent(this);
        try (Reader reader = new InputStreamReader(getAssets().open("profiles.json"))) {
            homeData.addAll(new Gson().fromJson(reader, new TypeToken<List<HomeData>>() {}.getType()));
        } catch (IOException e) {
            Log.w("HomeActivity", "profiles.json cannot be read", e);
        }
        recyclerHome = findViewById(R.id.recycler_home);
        recyclerHome.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAdapter(homeData);
        recyclerHome.setAdapter(adapter);
        frameMessage = findViewById(R.id.frame_message);
        tabHome = findViewById(R.id.tv_tab_home);
        tabMessage = findViewById(R.id.tv_tab_message);
        tabHome.setOnClickListener(view -> showTab(false));
        tabMessage.setOnClickListener(view -> showTab(true));
        showTab(false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_message, new MessageFragment()).commit();
        }
        EventBus.getDefault().register(this);
    }

    private void showTab(boolean messages) {
        recyclerHome.setVisibility(messages ? View.GONE : View.VISIBLE);
        frameMessage.setVisibility(messages ? View.VISIBLE : View.GONE);
        tabHome.setSelected(!messages);
        tabMessage.setSelected(messages);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A profile blocked in DetailsActivity leaves the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListModel model) {
        homeData.remove(model.position);
        adapter.notifyItemRemoved(model.position);
    }
}
