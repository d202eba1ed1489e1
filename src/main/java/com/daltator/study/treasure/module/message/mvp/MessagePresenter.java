/*
 * Sends four message requests through the RetrofitFactory singleton. Each request carries an
 * anonymous BaseObserver that passes the result and server message to the matching View success
 * method, or the error text to the matching error method. The presenter keeps no state of its own.
 * getView() is called again when each callback fires, not captured when the request is made, and
 * the View is also handed to each RetrofitFactory call.
 */
package com.daltator.study.treasure.module.message.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.message.MessageBean;
import com.daltator.study.treasure.entity.message.UnReadMessageCountRst;

import java.util.List;

public class MessagePresenter extends MvpPresenter<MessageContract.View> implements MessageContract.Presenter {

    public void readAllMessages() {
        RetrofitFactory.getInstance().readAllMessages(new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean result, String message) throws Exception {
                MessagePresenter.this.getView().onReadAll(result, message);
            }

            // isNetError is ignored, so network and server failures reach the same
            // showReadAllError call; the other three observers below do the same.
            @Override
            protected void handleMessage(String errorMsg, boolean isNetError) throws Exception {
                MessagePresenter.this.getView().showReadAllError(errorMsg);
            }
        }, getView());
    }

    public void readMessage(String messageId) {
        RetrofitFactory.getInstance().deleteRecord(messageId, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean result, String message) throws Exception {
                MessagePresenter.this.getView().onMessageRead(result, message);
            }

            @Override
            protected void handleMessage(String errorMsg, boolean isNetError) throws Exception {
                MessagePresenter.this.getView().showReadMessageError(errorMsg);
            }
        }, getView());
    }

    public void loadUnReadCount() {
        RetrofitFactory.getInstance().getUnReadMessageCount(new BaseObserver<UnReadMessageCountRst>() {
            @Override
            protected void handleData(UnReadMessageCountRst result, String message) throws Exception {
                MessagePresenter.this.getView().showUnReadCount(result, message);
            }

            @Override
            protected void handleMessage(String errorMsg, boolean isNetError) throws Exception {
                MessagePresenter.this.getView().showUnReadCountError(errorMsg);
            }
        }, getView());
    }

    /**
     * pageNum and pageSize go to the request unchanged and no paging state is kept here, so the
     * caller tracks which page it asked for.
     */
    public void loadMessages(int pageNum, int pageSize) {
        RetrofitFactory.getInstance().loadMessages(pageNum, pageSize, new BaseObserver<List<MessageBean>>() {
            @Override
            protected void handleData(List<MessageBean> result, String message) throws Exception {
                MessagePresenter.this.getView().showMessages(result, message);
            }

            @Override
            protected void handleMessage(String errorMsg, boolean isNetError) throws Exception {
                MessagePresenter.this.getView().showMessageListError(errorMsg);
            }
        }, getView());
    }
}
