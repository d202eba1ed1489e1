/*
 * Shows a leaderboard whose rows come from RankingPresenter. The rows are filtered by one of three
 * rank types, chosen with image buttons, and one of three time ranges, chosen from a day, week and
 * month tab strip. Both choices live in rankType and period, each from 1 to 3, and any real change
 * to either asks the presenter for a new list. The presenter answers through the
 * RankingContract.View callbacks, which refill the rankings list that the adapter shows. Row taps
 * open a student's detail screen or send a like, and a successful like reloads the list.
 */
package com.daltator.study.treasure.module.ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.ranking.RankingBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.ranking.adapter.RankingAdapter;
import com.daltator.study.treasure.module.ranking.mvp.RankingContract;
import com.daltator.study.treasure.module.ranking.mvp.RankingPresenter;
import com.daltator.study.treasure.module.rankingDetails.RankingDetailsActivity;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 排行榜
 */
public class RankingActivity extends MvpActivity implements RankingContract.View {
    @MvpInject
    RankingPresenter presenter;

    @BindView(R.id.iv_title)
    ImageView mIvTitle;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.iv_top_cup)
    ImageView mIvTopCup;

    @BindView(R.id.mi_ranking_tab)
    MagicIndicator mMiRankingTab;

    @BindView(R.id.iv_type_ques_count)
    ImageView mIvTypeQuesCount;

    @BindView(R.id.iv_type_accuracy)
    ImageView mIvTypeAccuracy;

    @BindView(R.id.iv_type_average)
    ImageView mIvTypeAverage;

    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    @BindView(R.id.rv_ranking)
    RecyclerView mRvRanking;

    private RankingAdapter adapter;
    /**
     * Tab titles in index order; tab index i stands for period i + 1.
     */
    private List<String> timeTabs = new ArrayList<>();
    /**
     * Shared with the adapter and refilled in place by onRankingListLoaded, so the adapter keeps
     * showing the same list object.
     */
    private List<RankingBean> rankings = new ArrayList<>();

    //当前排行类型
    private int rankType = 1;
    //时间范围
    private int period = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView() {

        // Order matters: the navigator reads titles by index and period is index + 1, so day is 1,
        // week is 2 and month is 3.
        timeTabs.add(getString(R.string.str_the_day));
        timeTabs.add(getString(R.string.str_the_week));
        timeTabs.add(getString(R.string.str_the_month));
        //排行榜适配器
        adapter = new RankingAdapter(rankings);
        mRvRanking.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRanking.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();
            // The position indexes rankings directly, which holds because the adapter was built on
            // this same list.
            RankingBean bean = rankings.get(position);
            int thumbsUpByMe = bean.getThumbsUpByMe();
            switch (view.getId()) {
                case R.id.ll_content:
                    Bundle bundle = new Bundle();
                    bundle.putString("student_id", bean.getStudentId());
                    startActivity(RankingDetailsActivity.class, bundle);
                    break;
                case R.id.ll_like:
                case R.id.sb_heart:
                    // A like is sent only when the row shows the current user has not liked it
                    // yet. The heart is checked with animation at once, while the list refresh
                    // waits for onLiked.
                    if (thumbsUpByMe == 0) {
                        presenter.giveThumbsUp(bean.getStudentId());
                        // When the tapped view is the heart itself, findViewById returns that
                        // view; when it is ll_like, the heart is found inside the row.
                        ShineButton sbHeart = view.findViewById(R.id.sb_heart);
                        sbHeart.setChecked(true, true);
                    }
                    break;
            }
        });

        //初始化时间tab
        setupNavigator();
        updateTypeIcons();

        //选中默认周排行
        mMiRankingTab.onPageSelected(1);

        loadRankings();

        //按刘海高度调整左边距
        post(() -> {
            // The type column's left margin is the dp_20 dimension plus the notch height, so 40 px
            // and 80 px give 120 px.
            int notchHeight = ImmersionBar.getNotchHeight(this);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlType.getLayoutParams();
            lp.leftMargin = (int) getResources().getDimension(R.dimen.dp_20) + notchHeight;
            mLlType.setLayoutParams(lp);
        });
    }

    @OnClick({R.id.iv_type_ques_count, R.id.iv_type_accuracy, R.id.iv_type_average, R.id.iv_back})
    public void onClickView(View view) {
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_type_ques_count:
                // Each type button reloads only when it changes rankType, so tapping the type that
                // is already selected sends no request.
                if (rankType != 1) {
                    rankType = 1;
                    updateTypeIcons();
                    loadRankings();
                }
                break;
            case R.id.iv_type_accuracy:
                if (rankType != 2) {
                    rankType = 2;
                    updateTypeIcons();
                    loadRankings();
                }
                break;
            case R.id.iv_type_average:
                if (rankType != 3) {
                    rankType = 3;
                    updateTypeIcons();
                    loadRankings();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        // Passes this screen's name to RetrofitFactory before the usual resume work runs.
        RetrofitFactory.getInstance().postInBackground("XXB.RankingListViewController");
        super.onResume();
    }

    private void updateTypeIcons() {
        // Exactly one of the three icons shows its selected image, chosen by rankType 1, 2 or 3.
        mIvTypeQuesCount.setImageResource(rankType == 1 ? R.drawable.ic_ranking_tab_ques_count_selected : R.drawable.ic_ranking_tab_ques_count_normal);
        mIvTypeAccuracy.setImageResource(rankType == 2 ? R.drawable.ic_ranking_tab_accuracy_selected : R.drawable.ic_ranking_tab_accuracy_normal);
        mIvTypeAverage.setImageResource(rankType == 3 ? R.drawable.ic_ranking_tab_average_selected : R.drawable.ic_ranking_tab_average_normal);
    }

    private void setupNavigator() {
        mMiRankingTab.setBackgroundResource(R.drawable.shape_white_round_200);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab is marked by the title's own color and
                // background in onSelected.
                return null;
            }

            @Override
            public int getCount() {
                return timeTabs == null ? 0 : timeTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_ranking_time_tab, null);
                final TextView titleText = customLayout.findViewById(R.id.tv_time);
                titleText.setText(timeTabs.get(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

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
                commonPagerTitleView.setOnClickListener(view -> {

                    SoundHelper.playButtonSound();
                    // The selection is pushed to the strip by hand so the titles restyle. As with
                    // the type buttons, data reloads only when the period actually changes, so
                    // index 2 sets period 3, the month.
                    mMiRankingTab.onPageSelected(index);
                    if (period != (index + 1)) {
                        period = index + 1;
                        presenter.loadRanking(rankType, period);
                    }
                });

                return commonPagerTitleView;
            }
        });
        mMiRankingTab.setNavigator(commonNavigator);
    }

    /**
     * 获取排行榜数据
     */
    public void loadRankings() {
        // Uses the current rankType and period, so callers change those fields first.
        presenter.loadRanking(rankType, period);
    }

    @Override
    public void onRankingListLoaded(List<RankingBean> list, String msg) {
        // The list is cleared before the result is checked, so a null or empty answer leaves no
        // rows.
        rankings.clear();
        if (list != null && list.size() > 0) {
            rankings.addAll(list);
            // The adapter gets rankType on each successful load. The empty branch notifies the
            // adapter directly so the cleared rows disappear.
            adapter.setSortMode(rankType);
            showComplete();
        } else {
            adapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    @Override
    public void onRankingListError(String msg) {
        // rankings is not touched here, so the rows from the last load stay in the list while the
        // page shows its error state.
        showError();
    }

    @Override
    public void onLikeError(String msg) {

    }

    @Override
    public void onLiked(boolean isSuccess, String msg) {
        if (isSuccess) {
            // A successful like reloads the whole list so the like counts and thumbsUpByMe flags
            // come back from the presenter; the message is shown either way.
            loadRankings();
        }
        toast(msg);
    }
}
