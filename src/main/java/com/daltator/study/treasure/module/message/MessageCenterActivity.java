package com.daltator.study.treasure.module.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.message.MessageBean;
import com.daltator.study.treasure.entity.message.UnReadMessageCountRst;
import com.daltator.study.treasure.module.message.adapter.MessageAdapter;
import com.daltator.study.treasure.module.message.mvp.MessageContract;
import com.daltator.study.treasure.module.message.mvp.MessagePresenter;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.CommonWebviewActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.widget.dialog.MessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MessageCenterActivity extends MvpActivity implements MessageContract.View {
    @MvpInject
    MessagePresenter presenter;

    @BindView(R.id.title_bar_message)
    TitleBar titleBarMessage;
    @BindView(R.id.tb_message)
    TabLayout tbMessage;
    @BindView(R.id.recycle_message)
    RecyclerView recycleMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<MessageBean> messages = new ArrayList<>();
    private MessageAdapter adapter;

    private Integer tabType = 1, pageIndex = 1;

    private QBadgeView unreadStudyBadge, unreadActivityBadge, unreadSystemBadge;

    private TextView rightView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        unreadStudyBadge = new QBadgeView(this);
        unreadActivityBadge = new QBadgeView(this);
        unreadSystemBadge = new QBadgeView(this);
        rightView = titleBarMessage.getRightView();
        rightView.setVisibility(View.INVISIBLE);

        tbMessage.addTab(tbMessage.newTab().setText(getString(R.string.str_study_message)));
        tbMessage.addTab(tbMessage.newTab().setText(getString(R.string.str_activity_message)));
        tbMessage.addTab(tbMessage.newTab().setText(getString(R.string.str_system_message)));
        tbMessage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabType = tab.getPosition() + 1;
                pageIndex = 1;
                loadMessages(true);
                tintTabText(tab, getResources().getColor(R.color.colorApp));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tintTabText(tab, getResources().getColor(R.color.gray));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recycleMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(messages);
        recycleMessage.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean message = messages.get(position);
                boolean read = message.isRead();
                if (!read) {
                    markMessageRead(message.getId());
                }

                Bundle bundle = new Bundle();

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (message.getContentType()) {

                            case 0:
                                if (!read) {
                                    message.setRead(true);
                                    MessageCenterActivity.this.adapter.notifyItemChanged(position);
                                    QBadgeView qBadgeView = null;
                                    switch (tabType) {
                                        case 1:
                                            qBadgeView = unreadStudyBadge;
                                            break;
                                        case 2:
                                            qBadgeView = unreadActivityBadge;
                                            break;
                                        case 3:
                                            qBadgeView = unreadSystemBadge;
                                            break;
                                    }
                                    int count = qBadgeView.getBadgeNumber();
                                    if (count > 1) {
                                        qBadgeView.setBadgeNumber(count - 1);
                                    } else {
                                        qBadgeView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case 1:
                                bundle.putString("web_address", message.getContentValue());
                                bundle.putString("web_title", message.getTitle());
                                startActivity(CommonWebviewActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putString("video_address", message.getContentValue());
                                bundle.putString("video_title", message.getTitle());
                                bundle.putInt("video_type", 4);
                                bundle.putString("video_correlation_id", message.getId());
                                startActivity(VideoActivity.class, bundle);
                                break;
                            case 3:
                                bundle.putString("web_address", message.getContentValue());
                                startActivity(NoTitleWebViewActivity.class, bundle);

                                break;
                        }
                    }
                }, 200);
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadMessages(false);
            }
        });

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadMessages(false);
            }
        });

    }

    private void tintTabText(TabLayout.Tab tab, @ColorInt int color) {
        View tabView = tab.view;
        if (tabView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) tabView).getChildCount(); i++) {
                View tmpView = ((ViewGroup) tabView).getChildAt(i);
                if (tmpView != null && tmpView instanceof TextView) {
                    ((AppCompatTextView) tmpView).setTextColor(color);
                }
            }
        }
    }

    private void loadMessages(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        presenter.loadMessages(tabType, pageIndex);
    }

    @Override
    public void showMessages(List<MessageBean> messages, String message) {
        if (pageIndex > 1) {
            refreshLayout.finishLoadMore();
        } else {
            this.messages.clear();
            refreshLayout.finishRefresh();
        }
        if (messages != null && messages.size() > 0) {
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
            showComplete();
        } else {
            if (pageIndex == 1) {
                showEmpty();
            } else {
                showComplete();
            }
        }
        if (this.messages.size() < pageIndex * 8) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showMessageListError(String message) {
        if (pageIndex > 1) {
            pageIndex--;
            refreshLayout.finishLoadMore();
            showComplete();
        } else {
            refreshLayout.finishRefresh();
            showError();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("MessageViewController");
        reloadUnreadCount();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        if (messages.size() > 0) {
            new MessageDialog.Builder(this)
                    .setTitle(R.string.tips_tips)
                    .setMessage(R.string.str_confirm_setting)
                    .setConfirm(R.string.common_confirm)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            clearAllMessages();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        }
    }

    private void reloadUnreadCount() {
        presenter.loadUnReadCount();
    }

    private void clearAllMessages() {
        showLoading();
        presenter.readAllMessages();
    }

    private void markMessageRead(String messageId) {
        presenter.readMessage(messageId);
    }

    @Override
    public void onMessageRead(boolean flag, String data) {
        showComplete();
    }

    @Override
    public void showReadMessageError(String message) {
        showComplete();
    }

    @Override
    public void onReadAll(boolean flag, String data) {
        toast(data);
        reloadUnreadCount();
    }

    @Override
    public void showUnReadCount(UnReadMessageCountRst data, String message) {
        if (data != null) {
            int totalCount = data.getTotalUnread();
            int studyCount = data.getStudyMsgUnread();
            int activityCount = data.getActivityMsgUnread();
            int systemCount = data.getSystemMsgUnread();
            if (studyCount > 0) {
                unreadStudyBadge.setVisibility(View.VISIBLE);
                unreadStudyBadge.bindTarget(tbMessage.getTabAt(0).view).setBadgeNumber(studyCount);
            } else {
                unreadStudyBadge.setVisibility(View.INVISIBLE);
            }

            if (activityCount > 0) {
                unreadActivityBadge.setVisibility(View.VISIBLE);
                unreadActivityBadge.bindTarget(tbMessage.getTabAt(1).view).setBadgeNumber(activityCount);
            } else {
                unreadActivityBadge.setVisibility(View.INVISIBLE);
            }

            if (systemCount > 0) {
                unreadSystemBadge.setVisibility(View.VISIBLE);
                unreadSystemBadge.bindTarget(tbMessage.getTabAt(2).view).setBadgeNumber(systemCount);
            } else {
                unreadSystemBadge.setVisibility(View.INVISIBLE);
            }

            if (totalCount > 0) {
                rightView.setVisibility(View.VISIBLE);
            } else {
                rightView.setVisibility(View.INVISIBLE);
            }

            loadMessages(true);
        }
    }

    @Override
    public void showUnReadCountError(String message) {

    }

    @Override
    public void showReadAllError(String message) {
        showComplete();
    }

    @Override
    protected void initData() {

    }

}
