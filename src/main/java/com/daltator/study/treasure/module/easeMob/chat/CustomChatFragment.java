package com.daltator.study.treasure.module.easeMob.chat;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;

/**
 * 客服聊天页面: the kefu chat as it comes, hosted by EaseChatActivity.
 */
public class CustomChatFragment extends ChatFragment {
}
