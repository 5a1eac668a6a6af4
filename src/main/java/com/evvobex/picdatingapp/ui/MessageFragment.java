/*
 * Lists chat partners in a RecyclerView backed by a ChatViewModel. The adapter holds the
 * fragment's own chatUsers list, so each LiveData update clears and refills that same list and
 * then notifies the adapter, while an error swaps the list for an empty-state layout. The fragment
 * registers on the default EventBus when its view is made and unregisters when the view is
 * destroyed; each EventChat received asks the view model to load again, and the result reaches the
 * screen through the same observer.
 */
package com.evvobex.picdatingapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvobex.picdatingapp.R;
import com.evvobex.picdatingapp.adapter.MessageAdapter;
import com.evvobex.picdatingapp.viewModel.ChatViewModel;
import com.xw.privatelib.data.ChatUser;
import com.xw.privatelib.data.EventChat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends Fragment {

   private RecyclerView mRecycler;
   private LinearLayout linearNoMessage;
   /**
    * Shared with MessageAdapter by reference: replace its contents, not the list object, or the
    * adapter will not see updates.
    */
   private List<ChatUser> chatUsers = new ArrayList<>();
   private MessageAdapter adapter;
   private ChatViewModel chatViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = view.findViewById(R.id.recycler_message);
        linearNoMessage = view.findViewById(R.id.linear_no_message);
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));

        EventBus.getDefault().register(this);

        // Scoped to this fragment, so the view model lives as long as the fragment, not the
        // activity.
        chatViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(ChatViewModel.class);
        adapter = new MessageAdapter(chatUsers);
        mRecycler.setAdapter(adapter);
        observeAll();
        chatViewModel.getChatUsers(view.getContext());

    }

    private void observeAll(){
        // Any delivered list, even an empty one, hides the empty-state layout; only the error
        // stream shows it.
        chatViewModel.chatUsers.observe(this, chatUsers1 -> {
            chatUsers.clear();
            chatUsers.addAll(chatUsers1);
            adapter.notifyDataSetChanged();

            linearNoMessage.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        });
        // The error value itself is not shown; any error just replaces the list with the
        // empty-state layout.
        chatViewModel.error.observe(this, tips -> {
            mRecycler.setVisibility(View.GONE);
            linearNoMessage.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread, so the reload starts there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(EventChat event){
        chatViewModel.getChatUsers(getContext());
    }
}
