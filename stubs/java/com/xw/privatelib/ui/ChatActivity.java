// Stand-in for com.xw.privatelib's ChatActivity (not served), drawn from the app's activity_chat.
package com.xw.privatelib.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evvobex.picdatingapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.data.EventChat;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Objects;

public class ChatActivity extends AppCompatActivity {

    private static final String STORE = "chat_users";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ChatUser user = (ChatUser) getIntent().getSerializableExtra("data");
        String key = getIntent().getStringExtra("sql_string");

        findViewById(R.id.linear_bar).setBackgroundColor(Color.parseColor(getIntent().getStringExtra("theme_color")));
        Glide.with(this).load(user.imageHead).into((ImageView) findViewById(R.id.image_head));
        ((TextView) findViewById(R.id.tv_name)).setText(user.name);
        LinearLayout messages = findViewById(R.id.linear_messages);
        EditText editMessage = findViewById(R.id.edit_message);

        findViewById(R.id.btn_send).setOnClickListener(view -> {
            String text = editMessage.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "The message cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            TextView message = new TextView(this);
            message.setText(text);
            messages.addView(message);
            editMessage.setText(null);

            List<ChatUser> saved = savedChatUsers(this, key);
            if (saved.stream().noneMatch(other -> Objects.equals(other.name, user.name))) {
                saved.add(user);
                getSharedPreferences(STORE, MODE_PRIVATE).edit().putString(key, new Gson().toJson(saved)).apply();
                EventBus.getDefault().post(new EventChat());
            }
        });
    }

    /** The chat users saved under key, in the order of their first message; empty when none is. */
    public static List<ChatUser> savedChatUsers(Context context, String key) {
        String json = context.getSharedPreferences(STORE, MODE_PRIVATE).getString(key, "[]");
        return new Gson().fromJson(json, new TypeToken<List<ChatUser>>() {}.getType());
    }
}
