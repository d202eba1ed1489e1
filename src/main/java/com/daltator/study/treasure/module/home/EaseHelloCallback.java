/*
 * Handles the result of sending one chat message: on failure and on success alike the message is
 * removed again from the conversation with the fixed id, and only on success helloDate is saved.
 * message must be set before either callback runs, and activity before onSuccess.
 */
package com.daltator.study.treasure.module.home;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.utils.SPUtils;

class EaseHelloCallback implements Callback {
    String helloDate;
    PadMainActivity activity;
    Message message;

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String error) {
        Logger.d("环信发送Hello失败-----" + code + "\n-----" + error);
        Conversation hxConversation = ChatClient.getInstance().chatManager().getConversation("YOUR_KEFU_IM_ID");
        hxConversation.removeMessage(message.messageId());
    }

    @Override
    public void onSuccess() {
        Logger.d("环信发送Hello成功！");
        Conversation hxConversation = ChatClient.getInstance().chatManager().getConversation("YOUR_KEFU_IM_ID");
        hxConversation.removeMessage(message.messageId());
        // Because the date is saved only here, a failed send leaves the stored "ease_hello_date"
        // unchanged.
        SPUtils.put(activity.getContext(), "ease_hello_date", helloDate);
    }
}
