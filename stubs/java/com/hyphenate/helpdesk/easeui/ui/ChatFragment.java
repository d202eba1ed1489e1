// Stand-in for EaseMob kefu easeui com.hyphenate.helpdesk.easeui.ui.ChatFragment: the chat with one service number
// (argument "extra_service_im_number"): a plain message list, an input and a send button. Rows get nick and avatar
// from UIProvider's UserProfileProvider; the list follows the conversation kept by ChatManager. A rating invitation
// (weichat.ctrlType "inviteEnquiry") shows as a row asking for a rating; a tap on it goes to onRatingInvitationClick.
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the chat screen in code. onViewCreated reads the service number and nick flag from the
 * arguments, and the listener stays registered from then until onDestroyView. Every listener event
 * except commands reposts onMessageSent on the view, which reloads the whole list from the stored
 * conversation, marks it read and scrolls to the last row.
 */
public class ChatFragment extends Fragment {

    protected String toChatUsername;
    protected boolean showUserNick;
    protected ListView messageList;
    protected EditText inputView;
    protected Button sendButton;

    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> received) {
            refreshOnMain();
        }

        @Override
        public void onCmdMessage(List<Message> received) {
        }

        @Override
        public void onMessageSent() {
            refreshOnMain();
        }

        @Override
        public void onMessageStatusUpdate() {
            refreshOnMain();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        messageList = new ListView(context);
        messageList.setDivider(null);
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener((parent, row, position, id) -> {
            if (isRatingInvitation(adapter.getItem(position))) {
                onRatingInvitationClick(adapter.getItem(position));
            }
        });
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputView = new EditText(context);
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> sendText(inputView.getText().toString()));
        inputBar.addView(sendButton);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
            showUserNick = args.getBoolean(IntentBuilder.EXTRA_SHOW_USER_NICK, false);
        }
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        onMessageSent();
    }

    @Override
    public void onDestroyView() {
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    /** Reloads the list from the conversation and marks it read. */
    public void onMessageSent() {
        messages.clear();
        if (toChatUsername != null) {
            com.hyphenate.chat.Conversation conversation =
                    ChatClient.getInstance().chatManager().getConversation(toChatUsername);
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (messageList != null && !messages.isEmpty()) {
            messageList.setSelection(messages.size() - 1);
        }
    }

    /** Hides the keyboard before the screen closes. */
    public void onBackPressed() {
        if (inputView != null && getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
    }

    protected void sendText(String text) {
        // Blank or whitespace-only text, or a missing service number, sends nothing and leaves the
        // input as it is.
        if (TextUtils.isEmpty(text.trim()) || toChatUsername == null) {
            return;
        }
        Message message = Message.createTxtSendMessage(text, toChatUsername);
        Bundle args = getArguments();
        VisitorInfo visitorInfo = args == null ? null : (VisitorInfo) args.getSerializable(IntentBuilder.EXTRA_VISITOR_INFO);
        if (visitorInfo != null) {
            message.addContent(visitorInfo);
        }
        ChatClient.getInstance().chatManager().sendMessage(message, null);
        inputView.setText("");
        onMessageSent();
    }

    /** A tap on a rating invitation. The library's own rating screen is not part of this stand-in: a subclass opens one. */
    protected void onRatingInvitationClick(Message message) {
    }

    private static boolean isRatingInvitation(Message message) {
        JSONObject weichat = message.getJSONObjectAttribute("weichat");
        return weichat != null && "inviteEnquiry".equals(weichat.optString("ctrlType"));
    }

    private void refreshOnMain() {
        View view = getView();
        if (view != null) {
            view.post(this::onMessageSent);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Message message = getItem(position);
            boolean sent = message.direct() == Message.Direct.SEND;
            // Each row is built anew without reusing convertView; pad is 8dp, so the avatar is
            // 40dp square.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            ImageView avatar = new ImageView(context);
            int size = pad * 5;
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            TextView nick = new TextView(context);
            nick.setVisibility(showUserNick ? View.VISIBLE : View.GONE);
            TextView content = new TextView(context);
            content.setText(isRatingInvitation(message) ? "请对本次服务做出评价（点此评价）"
                    : CommonUtils.getMessageDigest(message, context));
            texts.addView(nick);
            texts.addView(content);
            if (sent) {
                row.addView(texts);
                row.addView(avatar, size, size);
            } else {
                row.addView(avatar, size, size);
                row.addView(texts);
            }
            UIProvider.UserProfileProvider provider = UIProvider.getInstance().getUserProfileProvider();
            if (provider != null) {
                provider.setNickAndAvatar(context, message, avatar, nick);
            }
            return row;
        }
    }
}
