/*
 * Builds the message tab's list: two fixed notice rows, then the current user's saved
 * conversations, newest first. loadConversations rebuilds everything from the database. It runs
 * when the view is created, when this tab is selected and on each of four EventBus events. A tap
 * opens the matching screen by mapping the row position back to a notice or a conversation.
 */
package com.norverio.xiangkes.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.MessageReceiveEvent;
import com.norverio.xiangkes.base.eventbus.UpdateConnectStateEvent;
import com.norverio.xiangkes.base.eventbus.UpdateMessageListEvent;
import com.norverio.xiangkes.base.eventbus.UpdateMessageReadStatusEvent;
import com.norverio.xiangkes.base.mvp.MosbyFragment;
import com.norverio.xiangkes.im.bean.XKConversation;
import com.norverio.xiangkes.im.bean.XKMessageType;
import com.norverio.xiangkes.main.OnTabSelectedListener;
import com.norverio.xiangkes.main.message.chat.ChatActivity;
import com.norverio.xiangkes.main.message.notificationmessage.ask.AskMessageListActivity;
import com.norverio.xiangkes.main.message.notificationmessage.system.SystemMessageListActivity;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import io.rong.imlib.RongIMClient;

/**
 * 消息tab：系统消息、问答消息，以及当前用户保存的会话
 */
public class MessageFragment extends MosbyFragment implements OnTabSelectedListener {

    /**
     * These rows always take list positions 0 and 1, and openItem depends on that count to offset
     * into mConversations.
     */
    private static final String[] NOTICE_TITLES = {"系统消息", "问答消息"};

    private ListView mListViewMessage;
    private TextView mTextViewConnectState;
    private ArrayAdapter<String> mAdapter;
    private List<XKConversation> mConversations = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListViewMessage = (ListView) view.findViewById(R.id.list_view_message);
        mTextViewConnectState = (TextView) view.findViewById(R.id.text_view_connect_state);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        mListViewMessage.setAdapter(mAdapter);
        mListViewMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
        // Registration is paired with the unregister in onDestroyView. A view that is rebuilt
        // registers again only after the old view has unregistered.
        EventBus.getDefault().register(this);
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onTabSelected() {
        loadConversations();
    }

    public void onEventMainThread(UpdateMessageListEvent event) {
        loadConversations();
    }

    public void onEventMainThread(UpdateMessageReadStatusEvent event) {
        loadConversations();
    }

    public void onEventMainThread(MessageReceiveEvent event) {
        loadConversations();
    }

    /**
     * The banner shows the event's text and is hidden only when the status is CONNECTED. The list
     * is reloaded on each status change.
     */
    public void onEventMainThread(UpdateConnectStateEvent event) {
        mTextViewConnectState.setText(event.getContent());
        mTextViewConnectState.setVisibility(event.getConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED ? View.GONE : View.VISIBLE);
        loadConversations();
    }

    /**
     * The list is cleared first, so with no stored User only the two notice rows remain.
     */
    private void loadConversations() {
        mConversations.clear();
        User user = new Select().from(User.class).querySingle();
        if (user != null) {
            // Only rows of the Conversation message type that belong to the stored user's server
            // id are shown. orderBy(false, "lastTime") sorts them by lastTime, descending.
            mConversations.addAll(new Select().from(XKConversation.class)
                    .where(Condition.column("belongUserId").eq(user.getServerId()),
                            Condition.column("messageType").eq(XKMessageType.Conversation.getValue()))
                    .orderBy(false, "lastTime")
                    .queryList());
        }
        mAdapter.clear();
        for (String title : NOTICE_TITLES) {
            mAdapter.add(title);
        }
        for (XKConversation conversation : mConversations) {
            // An empty conversation shows only its title. Otherwise the content goes on a second
            // line, for example "Alice\nHello".
            String content = conversation.getEmptyConversation() ? null : conversation.getConversationContent();
            mAdapter.add(conversation.getConversationTitle() + (content == null ? "" : "\n" + content));
        }
    }

    private void openItem(int position) {
        Intent intent = new Intent();
        if (position == 0) {
            intent.setClass(getContext(), SystemMessageListActivity.class);
        } else if (position == 1) {
            intent.setClass(getContext(), AskMessageListActivity.class);
        } else {
            // Conversation rows come after the notices, so position 3 opens mConversations.get(3 -
            // 2), the second conversation.
            XKConversation conversation = mConversations.get(position - NOTICE_TITLES.length);
            intent.setClass(getContext(), ChatActivity.class);
            intent.putExtra("target", conversation.getTargetId());
            intent.putExtra("name", conversation.getConversationTitle());
        }
        startActivity(intent);
    }
}
