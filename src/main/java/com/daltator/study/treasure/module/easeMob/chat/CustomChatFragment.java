/*
 * Opens the rating page when the rating invitation is tapped, passing the tapped message's id
 * under the extra "msgId".
 */
package com.daltator.study.treasure.module.easeMob.chat;

import android.content.Intent;

import com.daltator.study.treasure.module.easeMob.evaluation.SatisfactionActivity;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;

/**
 * 客服聊天页面: the kefu chat hosted by EaseChatActivity; the service's rating invitation opens SatisfactionActivity.
 */
public class CustomChatFragment extends ChatFragment {

    @Override
    protected void onRatingInvitationClick(Message message) {
        startActivity(new Intent(getActivity(), SatisfactionActivity.class).putExtra("msgId", message.messageId()));
    }
}
