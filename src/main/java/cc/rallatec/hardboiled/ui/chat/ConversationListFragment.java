/*
 * Lists chat conversations and keeps the list current. init builds the adapter and registers a
 * local broadcast receiver. onResume reloads conversations from the repository and switches
 * between the list and the empty-message text. Each action_new_message broadcast reloads the list
 * in place through refresh. The receiver stays registered from init until onDestroy, so broadcasts
 * arriving while the fragment is paused still refresh the adapter. Every load creates a fresh
 * ConversationRepoImpl and reads the full conversation list.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.database.model.Conversation;
import cc.rallatec.hardboiled.data.database.repository.impl.ConversationRepoImpl;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;

import java.util.List;

public class ConversationListFragment extends BaseFragment {

    @BindView(R.id.conversion_list)
    ListView mConversionList;
    @BindView(R.id.tv_no_message)
    TextView mTvNoMessage;
    private ConversionAdapter mConversionAdapter;

    /**
     * Arguments are empty, but setting a bundle means getArguments returns an object rather than
     * null.
     */
    public static ConversationListFragment newInstance() {
        Bundle args = new Bundle();
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 监听新信息的广播
    private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered below already limits delivery to this action. The check
            // repeats that condition.
            if (intent.getAction().equals("action_new_message")) {
                refresh();
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        List<Conversation> conversationList = getConversionListData();
        // With no conversation, the empty message is shown and the list is hidden.
        if (conversationList.size() > 0) {
            mTvNoMessage.setVisibility(View.GONE);
            mConversionList.setVisibility(View.VISIBLE);
            mConversionAdapter.setList(conversationList);
            mConversionAdapter.notifyDataSetChanged();
        } else {
            mTvNoMessage.setVisibility(View.VISIBLE);
            mConversionList.setVisibility(View.GONE);
            // The adapter is filled in both branches.
            mConversionAdapter.setList(getConversionListData());
            mConversionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNewMessageReceiver();
    }

    @Override
    protected int provideLayoutId() {
        return cc.rallatec.hardboiled.ui.R.layout.fragment_conversation_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter must exist before the receiver is registered, because refresh uses it as
        // soon as a broadcast arrives.
        initConversionList();
        registerNewMessageReceiver();
    }

    private void initConversionList() {
        // Starts with an empty list. onResume supplies the first data.
        mConversionAdapter = new ConversionAdapter(getActivity());
        mConversionList.setAdapter(mConversionAdapter);
    }

    private List<Conversation> getConversionListData() {
        ConversationRepoImpl conversationRepo = new ConversationRepoImpl();
        List<Conversation> conversionList = conversationRepo.getConversation();
        return conversionList;
    }


    /**
     * Refills the adapter's existing list in place and calls notifyDataSetChanged. It leaves the
     * list and empty-text visibility as onResume last set them.
     */
    public void refresh() {
        List<Conversation> list = getConversionListData();
        mConversionAdapter.getList().clear();
        mConversionAdapter.getList().addAll(list);
        mConversionAdapter.notifyDataSetChanged();
    }

    private void registerNewMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_new_message");
        // Registered with the local manager, so only broadcasts sent through LocalBroadcastManager
        // within this app process reach the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(newMessageReceiver, filter);
    }

    private void unregisterNewMessageReceiver() {
        // Pairs with registerNewMessageReceiver. After this call, new messages no longer trigger
        // refresh.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(newMessageReceiver);
    }

}
