/*
 * Shows a dialog listing the user's messages, split into four tabs and loaded page by page from
 * the server. The constructor binds the layout, fills the tab titles and wires the list adapter,
 * the tab strip and the refresh layout, then loads page 1 of tab 0. The fields selectedTab and
 * pageNumber are shared state: tab clicks, pull-to-refresh and load-more change them and call
 * loadMessages, whose reply handlers compare them with the values the request was made for.
 * Tapping a message marks it read locally, tells the server and opens its target page.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.message.MessageBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.adapter.MangoMailAdapter;
import com.daltator.study.treasure.utils.ToolUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * desc   : 芒果邮箱
 */
public class MangoMailDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.iv_mail_bg)
        ImageView mIvBg;
        @BindView(R.id.rv_mail)
        RecyclerView mRvMail;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.refreshLayout)
        SmartRefreshLayout mRefreshLayout;
        @BindView(R.id.mi_msg_tab)
        MagicIndicator mMiMsgTab;

        // 消息列表
        private List<MessageBean> messages = new ArrayList<>();
        // 页码
        private Integer pageNumber = 1;

        /**
         * Index into tabTitles, sent as the tab argument of each load request; 0 is the first
         * title added in the constructor.
         */
        private int selectedTab = 0;

        private MangoMailAdapter adapter;
        /**
         * The order of titles fixes which tab index each request sends, so reordering entries
         * changes what the server is asked for.
         */
        private List<String> tabTitles = new ArrayList<>();

        public Builder(MyActivity activity) {
            super(activity);
            // The bound views are read right after this call, so the layout has to be set before
            // anything touches mRvMail or mRefreshLayout.
            setContentView(R.layout.dialog_mango_mail);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            // 显示tab
            tabTitles.add(getString(R.string.str_all_message));
            tabTitles.add(getString(R.string.str_study_message));
            tabTitles.add(getString(R.string.str_activity_message));
            tabTitles.add(getString(R.string.str_system_message));

            // The adapter shares the messages list, so the reply handlers change that list in
            // place and then notify the adapter instead of passing it a new list.
            adapter = new MangoMailAdapter(messages);
            mRvMail.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvMail.setAdapter(adapter);
            // 设置条目点击监听
            adapter.setOnItemClickListener((adapter, view, position) -> {
                SoundHelper.playButtonSound();
                // position indexes the same list the adapter displays, since both share messages.
                MessageBean messageBean = messages.get(position);
                // 标记消息为已读
                if (!messageBean.isRead()) {
                    messageBean.setRead(true);
                    this.adapter.notifyItemChanged(position);
                    markMessageRead(messageBean.getId());
                }
                // 打开跳转目标页面
                postDelayed(() -> ToolUtils.openTargetPage(activity, messageBean.getContentType(), messageBean.getContentValue(), messageBean.getCorrelationId(), messageBean.getTitle()), 0L);
            });
            initTabs();
            mRefreshLayout.setEnableRefresh(true);
            // Pull-to-refresh restarts at page 1, which makes handleData replace the list instead
            // of appending to it.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                pageNumber = 1;
                loadMessages();
            });
            // Load-more stays off until a reply fills a whole page; handleData then switches it on
            // or off.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                // 页码自加1
                pageNumber++;
                loadMessages();
            });
            loadMessages();
            // Runs on every show of the dialog, not just the first.
            addOnShowListener((BaseDialog.OnShowListener) dialog -> {
                // 上报芒果邮箱查看事件
                RetrofitFactory.getInstance().postInBackground("XXB.EmailViewController");
            });
        }

        private void loadMessages(){
            // The page and tab are captured when the request is made, so the callbacks can tell
            // whether the user has since switched tab, refreshed or loaded further.
            final int requestPage = pageNumber;
            final int requestTab = selectedTab;
            RetrofitFactory.getInstance().loadMessages(selectedTab, pageNumber, new BaseObserver<List<MessageBean>>() {
                /**
                 * A reply for a page or tab that is no longer current is dropped; only its
                 * load-more spinner is stopped.
                 */
                private boolean outdated() {
                    // For example, a load-more for page 3 still in flight when the user pulls to
                    // refresh finds pageNumber back at 1, so its reply only stops the load-more
                    // spinner and leaves the list alone.
                    if (requestPage == pageNumber && requestTab == selectedTab)
                        return false;
                    if (requestPage > 1)
                        mRefreshLayout.finishLoadMore();
                    return true;
                }

                @Override
                protected void handleData(List<MessageBean> data, String msg) throws Exception {
                    // Above 1 the page is appended, otherwise the list is replaced.
                    if (outdated())
                        return;
                    if(pageNumber > 1)
                        mRefreshLayout.finishLoadMore();
                    else {
                        messages.clear();
                        mRefreshLayout.finishRefresh();
                    }
                    // An empty or null page still calls notifyDataSetChanged, so a list cleared on
                    // page 1 is redrawn. The empty view is set only for page 1, so an empty later
                    // page leaves the earlier rows on screen.
                    if (data != null && data.size() > 0)
                    {
                        messages.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        adapter.notifyDataSetChanged();
                        if(pageNumber == 1)
                            adapter.setEmptyView(createEmptyView(mRvMail));
                    }
                    // 每页8条，未满则没有更多
                    int indexCount = pageNumber * 8;
                    if(messages.size() < indexCount)
                        mRefreshLayout.setEnableLoadMore(false);
                    else
                        mRefreshLayout.setEnableLoadMore(true);
                }

                @Override
                protected void handleMessage(String msg, boolean finishPage) throws Exception {
                    if (outdated())
                        return;
                    if(pageNumber > 1) {
                        mRefreshLayout.finishLoadMore();
                        // Undoing the increment made by the load-more listener makes the next
                        // load-more ask for the same page again; a failed page 3 sets pageNumber
                        // back to 2.
                        pageNumber--;
                    }
                    else {
                        mRefreshLayout.finishRefresh();
                        // On a failed page-1 load the existing list is not cleared; only the empty
                        // view is set.
                        adapter.setEmptyView(createEmptyView(mRvMail));
                    }
                }
            }, null);
        }

        /**
         * 初始化显示tab
         */
        private void initTabs() {
            // 设置默认选中背景
            mMiMsgTab.setBackgroundResource(R.drawable.shape_white_round_200);
            // 关联
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            // Adjust mode spreads the four titles evenly across the strip's width instead of
            // letting them scroll.
            commonNavigator.setAdjustMode(true);
            CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return tabTitles == null ? 0 : tabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                    // 自定义tab视图
                    View tabLayout = LayoutInflater.from(context).inflate(R.layout.layout_ranking_time_tab, null);
                    TextView titleText = (TextView) tabLayout.findViewById(R.id.tv_time);
                    // index is the tab's position in tabTitles and is captured by the click
                    // listener below.
                    titleText.setText(tabTitles.get(index));
                    titleView.setContentView(tabLayout);
                    // With no indicator drawn, selection is shown only by the text colour and
                    // background these callbacks swap.
                    titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor));
                            titleText.setBackgroundResource(R.drawable.shape_ranking_tab_bg);
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorHint));
                            titleText.setBackgroundResource(R.drawable.shape_white_round_200);
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }
                    });
                    titleView.setOnClickListener(view -> {
                        SoundHelper.playButtonSound();
                        // 选中状态改变
                        mMiMsgTab.onPageSelected(index);
                        // 记录选中下标
                        if (selectedTab != index) {
                            selectedTab = index;
                            pageNumber = 1;
                            loadMessages();
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Returning null leaves the strip without an indicator under the titles.
                    return null;
                }
            };
            commonNavigator.setAdapter(commonNavigatorAdapter);
            mMiMsgTab.setNavigator(commonNavigator);
        }

        @OnClick({R.id.iv_close})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();
            // Only the close button is routed here, so any other id is ignored.
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
            }
        }

        // 空列表显示
        private View createEmptyView(RecyclerView parent) {
            // Passing the parent with attach set to false gives the view layout params sized for
            // the list without adding it; each call inflates a new view.
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_common_view, parent, false);
            return emptyView;
        }

        private void markMessageRead(String messageId) {
            // Both callbacks are empty, so neither the result nor an error message from this
            // request is acted on.
            RetrofitFactory.getInstance().deleteRecord(messageId, new BaseObserver<Boolean>() {
                @Override
                protected void handleData(Boolean data, String msg) throws Exception {

                }

                @Override
                protected void handleMessage(String msg, boolean finishPage) throws Exception {

                }
            }, null);
        }

    }

}
