/*
 * Shows one profile passed in the starting Intent as a serializable HomeData under "data", with
 * its list position under "position". Fields are copied into the views, the photo is loaded with
 * Glide, and the seeking label is set to the opposite of the profile's gender. The more icon opens
 * a ManagerDialog popup whose callback posts a RefreshListModel carrying the position on the
 * default EventBus and then closes the screen, so a listener can update that row. Chat builds a
 * ChatUser from the same data and opens ChatActivity; Like and Wink only show toasts.
 */
package com.evvobex.picdatingapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvobex.picdatingapp.R;
import com.evvobex.picdatingapp.model.HomeData;
import com.bumptech.glide.Glide;
import com.xw.privatelib.ManagerDialog;
import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.data.RefreshListModel;
import com.xw.privatelib.ui.ChatActivity;
import com.xw.privatelib.utils.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public class DetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        StatusBarHelper.translucent(this);
        findViewById(R.id.image_back).setOnClickListener(view -> finish());
        ImageView imageHead = findViewById(R.id.image_head);
        ImageView imageMore = findViewById(R.id.image_more);

        TextView tvName = findViewById(R.id.tv_name);
        TextView tvAge = findViewById(R.id.tv_age);
        TextView tvGender = findViewById(R.id.tv_gender);
        TextView tvHeight = findViewById(R.id.tv_height);
        TextView tvState = findViewById(R.id.tv_state);
        TextView tvIncome = findViewById(R.id.tv_income);
        TextView tvAbout = findViewById(R.id.tv_about);
        TextView tvRole = findViewById(R.id.tv_role);
        TextView tvSeek = findViewById(R.id.tv_seeking);



        HomeData data = (HomeData) getIntent().getSerializableExtra("data");
        // Defaults to 0 when the extra is absent, which is the same value as the first row.
        int position = getIntent().getIntExtra("position",0);

        ManagerDialog managerDialog = new ManagerDialog(this);
        managerDialog.setCallBack(() -> {
            EventBus.getDefault().post(new RefreshListModel(position));
            finish();
        });

        // All view filling is skipped when the "data" extra is missing, leaving the layout's
        // defaults.
        if (data != null){
            Glide.with(this).load(data.imagePath).into(imageHead);
            tvName.setText(data.name);
            tvAge.setText(String.valueOf(data.age));
            // Gender 0 is shown as Female and any other value as Male; the seeking label is always
            // the other one.
            if (data.gender == 0){
                tvGender.setText("Female");
                tvSeek.setText("Male");
            }else {
                tvGender.setText("Male");
                tvSeek.setText("Female");
            }
            // These HomeData fields are passed to setText unchanged.
            tvHeight.setText(data.height);
            tvAbout.setText(data.about);
            tvState.setText(data.state);
            tvIncome.setText(data.income);
            tvRole.setText(data.role);
        }
        // Uses the same hex colour string that is sent to ChatActivity as theme_color below.
        imageMore.setOnClickListener(view -> managerDialog.showPopupwindow(imageMore,"#E65629"));

        findViewById(R.id.tv_chat).setOnClickListener(view -> {
            ChatUser chatUser = new ChatUser();
            chatUser.about = data.about;
            chatUser.imageHead = data.imagePath;
            chatUser.name = data.name;

            // Extras: the colour string under theme_color, a fixed key string under sql_string,
            // and the ChatUser under data.
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("theme_color","#E65629");
            intent.putExtra("sql_string","sql_save_chat_user_hundred_thirty_one");
            intent.putExtra("data", chatUser);
            startActivity(intent);
        });
        findViewById(R.id.tv_like).setOnClickListener(view -> Toast.makeText(this, "Liked", Toast.LENGTH_SHORT).show());
        findViewById(R.id.tv_wink).setOnClickListener(view -> Toast.makeText(this, "Wink", Toast.LENGTH_SHORT).show());
    }
}
