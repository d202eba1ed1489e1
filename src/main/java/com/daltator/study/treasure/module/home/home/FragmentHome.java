/*
 * Runs the home tab, fetching everything through FragHomePresenter: a banner carousel, a
 * four-column function grid, a recommendation list, one large advert with a title, and an optional
 * popup ad. Loading is chained. Banners are requested first, and only a non-empty banner reply
 * triggers the recommendation and advert requests; a non-empty recommendation reply then triggers
 * the popup request. The advert reply, or an error in that chain, ends the loading state and the
 * pull-to-refresh. Function buttons pass LimitExperienceHelper before opening, while banners,
 * recommendations and the popup open through openContent.
 */
package com.daltator.study.treasure.module.home.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltator.base.base.BaseDialog;
import com.daltator.base.base.BaseDialogFragment;
import com.daltator.base.utils.GlideRoundTransform;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.mvp.MvpLazyFragment;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.entity.function.FunctionBean;
import com.daltator.study.treasure.entity.home.AdvertBean;
import com.daltator.study.treasure.entity.home.BannerBean;
import com.daltator.study.treasure.entity.home.PopupAdBean;
import com.daltator.study.treasure.entity.home.RecommendationBean;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.helper.LimitExperienceHelper;
import com.daltator.study.treasure.module.home.home.adapter.HomeFunctionAdapter;
import com.daltator.study.treasure.module.home.home.adapter.RecommendAdapter;
import com.daltator.study.treasure.module.home.home.mvp.FragHomeContract;
import com.daltator.study.treasure.module.home.home.mvp.FragHomePresenter;
import com.daltator.study.treasure.module.home.main.MainActivity;
import com.daltator.study.treasure.module.message.MessageCenterActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.CommonWebviewActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.SchoolWrongActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public final class FragmentHome extends MvpLazyFragment<MainActivity> implements FragHomeContract.View {

    /**
     * 推荐bannerList
     */
    @BindView(R.id.banner_main_alpha)
    BGABanner mAlphaBanner;
    /**
     * 菜单列表
     */
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    /**
     * 三个广告
     */
    @BindView(R.id.recycle_ad)
    RecyclerView recycleAd;
    /**
     * 大面积广告图
     */
    @BindView(R.id.img_home_bg)
    AppCompatImageView imgHomeBg;
    /**
     * 广告标题
     */
    @BindView(R.id.tv_about_head)
    TextView tvAboutHead;
    /**
     * 刷新
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 卡片
     */
    @BindView(R.id.view_card)
    CardView mViewCard;


    @MvpInject
    FragHomePresenter presenter;


    private RecommendAdapter recommendAdapter;
    private HomeFunctionAdapter functionAdapter;


    /**
     * These lists are refilled in place because the adapters were built from these same objects
     * and the click handlers read positions from them.
     */
    private List<BannerBean> banners = new ArrayList<>();
    private List<RecommendationBean> recommendations = new ArrayList<>();
    private List<FunctionBean> functions = new ArrayList<>();

    public static FragmentHome newInstance() {
        return new FragmentHome();
    }

    /**
     * A failed banner request ends the chain, so no recommendations, advert or popup are
     * requested; the error state is shown and the refresh ends.
     */
    @Override
    public void showBannerError(String error) {
        showError();
        refreshLayout.finishRefresh();
    }

    /**
     * Functions are requested only here, so pull-to-refresh reloads the banner chain but not the
     * grid.
     */
    @Override
    protected void initData() {
        loadHome(true);
        loadFunctions();
    }

    @Override
    protected void initView() {
        RequestOptions fitCenter = RequestOptions.bitmapTransform(new GlideRoundTransform(10));
        mAlphaBanner.setAspectRatio(2f);
        mAlphaBanner.setAdapter((BGABanner.Adapter<ImageView, BannerBean>) (banner, itemView, model, position) -> Glide.with(getAttachActivity())
                .load(model.getImageUrl())
                .apply(fitCenter)
                .dontAnimate()
                .into(itemView));
        // The model comes back untyped and is cast to BannerBean before opening its content.
        mAlphaBanner.setDelegate((banner, itemView, model, position) -> {
            BannerBean bannerBean = (BannerBean) model;
            openContent(bannerBean.getContentType(), bannerBean.getContentValue(),
                    bannerBean.getTitle(), bannerBean.getId());
        });

        functionAdapter = new HomeFunctionAdapter(functions);
        // Four buttons per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        mRvFunction.setLayoutManager(layoutManager);
        mRvFunction.setAdapter(functionAdapter);


        recycleAd.setLayoutManager(new LinearLayoutManager(getContext()));

        recommendAdapter = new RecommendAdapter(recommendations);
        // i indexes recommendations directly; this stays valid because the list is refilled in
        // place before notifyDataSetChanged.
        recommendAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            RecommendationBean item = recommendations.get(i);
            openContent(item.getContentType(), item.getContentValue(), item.getTitle(), item.getId());
        });
        recycleAd.setAdapter(recommendAdapter);

        refreshLayout.setEnableRefresh(true);
        // Passes false, so no loading view appears; the refresh is ended by showAdvert or an error
        // callback.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadHome(false));

        functionAdapter.setOnItemClickListener((adapter, view, position) -> {
            FunctionBean function = functions.get(position);
            boolean timeFlag = function.isTimeFlag(); // 时间限制标识
            // One Bundle per tap, filled only once the limit check allows the function.
            Bundle bundle = new Bundle();
            // timeFlag drives the check; onApplying shows a loading view and signs in, and the
            // reply arrives in showSignInResult.
            LimitExperienceHelper.checkLimit((MyActivity) getAttachActivity(), timeFlag, new LimitExperienceHelper.onLimitLister() {
                @Override
                public void onApplying() { //在申请
                    showLoading(R.string.str_applying);
                    presenter.signIn();
                }

                /**
                 * 允许进行学习
                 */
                @Override
                public void onAllowed() {
                    // Type 0 and unknown types do nothing. Type 1 opens the untitled web page and
                    // type 2 the video, both passing timeFlag and the title under
                    // trace_time_title. Type 3 matches the content value against two in-app page
                    // keys.
                    switch (function.getContentType()) {
                        case 0:
                            break;
                        case 1:
                            bundle.putString("web_address", function.getContentValue());
                            bundle.putString("trace_time_title", function.getTitle());
                            bundle.putBoolean("user_time_flag", timeFlag);
                            startActivity(NoTitleWebViewActivity.class, bundle);
                            break;
                        case 2:
                            bundle.putString("video_address", function.getContentValue());
                            bundle.putString("video_title", function.getTitle());
                            bundle.putString("video_correlation_id", function.getId());
                            bundle.putBoolean("user_time_flag", timeFlag);
                            bundle.putString("trace_time_title", function.getTitle());
                            startActivity(VideoActivity.class, bundle);
                            break;
                        case 3:
                            if ("add-school-question".equals(function.getContentValue())) {
                                startActivity(SchoolWrongActivity.class);
                            }
                            if ("message-list".equals(function.getContentValue())) {
                                startActivity(MessageCenterActivity.class);
                            }
                            break;
                    }
                }
            });
        });
    }

    /**
     * The loading and refresh still end here, because the advert reply is what normally ends them.
     */
    @Override
    public void showAdvertError(String error) {
        showComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showBanners(List<BannerBean> list, String tips) {
        // A null or empty list counts as failure: it shows the error state, ends the refresh,
        // toasts the server's tips and skips the follow-up requests.
        if (list != null && list.size() > 0) {
            banners.clear();
            banners.addAll(list);
            mAlphaBanner.setData(banners, new ArrayList<>());
            // Runs only after banners arrive; e.g. a refresh returning 3 banners triggers both
            // requests, while 0 banners triggers neither.
            loadRecommendations();
            loadAdvert();
        } else {
            showError();
            refreshLayout.finishRefresh();
            toast(tips);
        }
    }

    @Override
    public void showRecommendationError(String error) {
        showComplete();
        refreshLayout.finishRefresh();
    }


    @Override
    public void showFunctions(List<FunctionBean> list, String tips) {
        // An empty reply keeps the previous buttons on screen.
        if (list != null && list.size() > 0) {
            functions.clear();
            functions.addAll(list);
            functionAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 加载首页的各个数据
     * @param display
     */
    private void loadHome(boolean display) {
        // True only for the first load from initData.
        if (display) {
            showLoading();
        }
        presenter.loadBanners(1);
    }

    /***
     * 加载首页广告
     */
    private void loadAdvert() {
        presenter.loadAdvert(1);
    }

    /***
     * 加载首页推荐
     */
    private void loadRecommendations() {
        presenter.loadRecommendations(2);

    }

    /***
     * 加载首页的功能按钮
     */
    private void loadFunctions() {
        presenter.loadFunctions(1);
    }


    @Override
    public void showRecommendations(List<RecommendationBean> list, String tips) {
        // Only a non-empty list triggers the popup; an empty one leaves the old items and ends
        // nothing, leaving the advert reply to end loading.
        if (list != null && list.size() > 0) {
            recommendations.clear();
            recommendations.addAll(list);
            recommendAdapter.notifyDataSetChanged();
            loadPopupAd();

        }
    }

    /***
     * 加载弹窗广告
     */

    private void loadPopupAd() {
        presenter.loadPopupAd(1);
    }


    @Override
    public void showAdvert(AdvertBean bean, String tips) {
        // Loading and refresh end even when bean is null; the image and title change only when it
        // is present.
        showComplete();
        refreshLayout.finishRefresh();
        if (bean != null) {
            RequestOptions transform = RequestOptions.bitmapTransform(new GlideRoundTransform(10));
            Glide.with(getContext()).load(bean.getImageUrl()).dontAnimate().apply(transform).into(imgHomeBg);
            tvAboutHead.setText(bean.getTitle());
        }
    }

    @Override
    public void showPopupAd(PopupAdBean data, String tips) {
        if (data != null) {
            showPopupDialog(data);
        }
    }

    @Override
    public void showUserStatus(UserStatus data, String tips) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Answers the sign-in started from onApplying: it hides the loading view, shows the tips and,
     * on success, reloads the user status, which showUserStatus then ignores.
     */
    @Override
    public void showSignInResult(boolean isSuccess, String tips) {
        showComplete();
        toast(tips);
        if (isSuccess) {
            presenter.loadUserStatus();
        }
    }

    @Override
    public void showFunctionError(String error) {

    }

    @Override
    public void showSignInError(String error) {

    }


    @Override
    public void showPopupError(String error) {
    }

    @Override
    public void showUserStatusError(String error) {

    }

    /**
     * Shared by banner, recommendation and popup taps; unlike the function grid, these taps pass
     * no limit check. Type 1 opens CommonWebviewActivity with the address and title. Type 2 opens
     * VideoActivity with video_type 4 and the correlation id. Other types do nothing.
     */
    private void openContent(int contentType, String contentValue, String contentTitle, String correlationId) {
        Bundle bundle = new Bundle();
        switch (contentType) {
            case 1:
                bundle.putString("web_address", contentValue);
                bundle.putString("web_title", contentTitle);
                startActivity(CommonWebviewActivity.class, bundle);
                break;
            case 2:
                bundle.putString("video_address", contentValue);
                bundle.putString("video_title", contentTitle);
                bundle.putInt("video_type", 4);
                bundle.putString("video_correlation_id", correlationId);
                startActivity(VideoActivity.class, bundle);
                break;
                default:break;
        }
    }

    /**
     * 弹窗广告
     */
    private void showPopupDialog(PopupAdBean data) {
        // The OK button only dismisses; tapping the image dismisses first, then opens the ad's
        // content.
        new BaseDialogFragment.Builder<>(getAttachActivity())
                .setContentView(R.layout.dialog_custom)
                .setImageUrl(R.id.img_dialog, data.getImageUrl())
                .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> dialog.dismiss())
                .setOnClickListener(R.id.img_dialog, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> {
                    dialog.dismiss();
                    openContent(data.getContentType(), data.getContentValue(), data.getTitle(), data.getId());
                }).show();
    }
}
