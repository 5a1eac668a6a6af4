package com.evvobex.picdatingapp.adapter;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.ui.ChatActivity;

import java.util.List;

/**
 * The messages list: a row per chat user; tapping one reopens the chat as DetailsActivity opens it.
 */
public class MessageAdapter extends RecyclerView.Adapter<UserHolder> {

    private final List<ChatUser> list;

    public MessageAdapter(List<ChatUser> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        ChatUser chatUser = list.get(position);
        holder.bind(chatUser.imageHead, chatUser.name, chatUser.about);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), ChatActivity.class);
            intent.putExtra("theme_color", "#E65629");
            intent.putExtra("sql_string", "sql_save_chat_user_hundred_thirty_one");
            intent.putExtra("data", chatUser);
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
