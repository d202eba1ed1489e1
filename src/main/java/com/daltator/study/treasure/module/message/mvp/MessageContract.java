/*
 * Declares the callbacks a message screen receives. Each of four requests (a page of messages, the
 * unread count, reading one message, reading all) has one method that takes the result with a
 * server message and one that takes an error string. Presenter declares no methods.
 */
package com.daltator.study.treasure.module.message.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.message.MessageBean;
import com.daltator.study.treasure.entity.message.UnReadMessageCountRst;

import java.util.List;

public class MessageContract {
    public interface Presenter {

    }

    public interface View extends IMvpView {
        void showMessageListError(String error);

        void showMessages(List<MessageBean> messages, String message);

        void showUnReadCountError(String error);

        void showUnReadCount(UnReadMessageCountRst unReadCount, String message);

        void showReadMessageError(String error);

        void onMessageRead(boolean isSuccess, String message);

        void showReadAllError(String error);

        void onReadAll(boolean isSuccess, String message);
    }
}
