/*
 * Reads the chat users that ChatActivity stored under the same key MessageAdapter passes to it.
 * The result goes to one of two LiveData: chatUsers when there is at least one user, error with a
 * message otherwise.
 */
package com.evvobex.picdatingapp.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.ui.ChatActivity;

import java.util.List;

/**
 * The chat users that ChatActivity saved under the key DetailsActivity hands it.
 */
public class ChatViewModel extends AndroidViewModel {

    public final MutableLiveData<List<ChatUser>> chatUsers = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public ChatViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * setValue must run on the main thread. Neither LiveData is cleared when the other is set, so
     * an observer of both sees the latest of each. A stored value Gson cannot parse, or one that
     * parses to null and fails at isEmpty(), ends in the "cannot be read" message.
     */
    public void getChatUsers(Context context) {
        try {
            List<ChatUser> users = ChatActivity.savedChatUsers(context, "sql_save_chat_user_hundred_thirty_one");
            if (users.isEmpty()) {
                error.setValue("No message yet");
            } else {
                chatUsers.setValue(users);
            }
        } catch (RuntimeException e) {
            error.setValue("The messages cannot be read");
        }
    }
}
