package com.evvobex.picdatingapp.adapter;

import android.content.Context;
import android.content.Intent;

import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.ui.ChatActivity;

import java.util.List;

/**
 * The messages list: a row per chat user; tapping one reopens the chat as DetailsActivity opens it.
 */
public class MessageAdapter extends UserAdapter<ChatUser> {

    public MessageAdapter(List<ChatUser> list) {
        super(list);
    }

    @Override
    String[] row(ChatUser chatUser) {
        return new String[]{chatUser.imageHead, chatUser.name, chatUser.about};
    }

    @Override
    Intent open(Context context, ChatUser chatUser, int position) {
        return new Intent(context, ChatActivity.class).putExtra("theme_color", "#E65629")
                .putExtra("sql_string", "sql_save_chat_user_hundred_thirty_one").putExtra("data", chatUser);
    }
}
