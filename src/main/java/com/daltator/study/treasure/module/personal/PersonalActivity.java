/*
 * Shows and edits the user's profile. Values cached in SPUtils fill the rows, and each edit goes
 * through PersonalPresenter; an edited value is written back to SPUtils only when its result
 * callback reports success. A portrait change runs in two steps: the picked image is uploaded,
 * then the returned path is set as the portrait, and the loading overlay stays up until the second
 * step ends. A paged three-column grid lists owned goods, and wearing or clearing one as the head
 * decoration sets the headdress field before the request and then reloads page one. pageNum is
 * shared by the refresh, load-more and result callbacks, and the two panels switch with a sliding
 * animation.
 */
package com.daltator.study.treasure.module.personal;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.daltator.base.base.BaseActivity;
import com.daltator.base.base.BaseDialog;
import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.mall.MallOrderBean;
import com.daltator.study.treasure.helper.GlideEngine;
import com.daltator.study.treasure.module.mall.goodsDetails.GoodsDetailsActivity;
import com.daltator.study.treasure.module.personal.adapter.GoodsShowAdapter;
import com.daltator.study.treasure.module.personal.mvp.PersonalContract;
import com.daltator.study.treasure.module.personal.mvp.PersonalPresenter;
import com.daltator.study.treasure.module.set.setName.SetNameActivity;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.dialog.DateDialog;
import com.daltator.study.treasure.widget.dialog.MenuDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人详情
 * <p>
 * 头像->更改头像(相册选择)->上传头像并设置为用户头像，头像展示
 * 昵称->进入昵称更改界面，进行修改昵称操作
 * 有效期 ->展示信息
 * 头像框 展示信息+更改使用状态
 */
public class PersonalActivity extends MvpActivity implements PersonalContract.View {
    @MvpInject
    PersonalPresenter presenter;
    @BindView(R.id.tb_personal)
    TitleBar mTbPersonal;
    @BindView(R.id.rv_show_goods)
    RecyclerView mRvShowGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.sb_person_portrait)
    SettingBar mSbPersonPortrait;
    @BindView(R.id.iv_portrait)
    AppCompatImageView mIvPortrait;
    @BindView(R.id.iv_portrait_disguise)
    ImageView mIvPortraitDisguise;
    @BindView(R.id.rl_portrait_view)
    RelativeLayout mRlPortraitView;
    @BindView(R.id.sb_expiration_date)
    SettingBar mSbExpirationDate;
    @BindView(R.id.tv_base_info)
    TextView mTvBaseInfo;
    @BindView(R.id.tv_my_disguise)
    TextView mTvMyDisguise;
    @BindView(R.id.iv_left_star)
    ImageView mIvLeftStar;
    @BindView(R.id.iv_right_star)
    ImageView mIvRightStar;
    @BindView(R.id.view_head_bg)
    View mViewHeadBg;
    @BindView(R.id.view_head_star)
    View mViewHeadStar;
    @BindView(R.id.nsv_base_info)
    NestedScrollView mNsvBaseInfo;
    @BindView(R.id.ll_my_disguise)
    LinearLayout mLlMyDisguise;
    @BindView(R.id.sb_person_data_name)
    SettingBar sbPersonDataName;
    @BindView(R.id.sb_person_data_motto)
    SettingBar sbPersonDataMotto;
    @BindView(R.id.sb_person_data_birthday)
    SettingBar sbPersonDataBirthday;
    @BindView(R.id.sb_person_data_sex)
    SettingBar sbPersonDataSex;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private PictureWindowAnimationStyle animationStyle;
    /**
     * Backing list handed to goodsAdapter in initView; it is cleared and appended in place, so
     * notifyDataSetChanged sees the changes without building a new adapter.
     */
    private List<MallOrderBean> goodsList;
    private GoodsShowAdapter goodsAdapter;
    /**
     * Page last requested, starting at 1. A refresh and a successful goods status change reset it
     * to 1, load more increments it, and onGoodsLoadError undoes that increment.
     */
    int pageNum = 1;
    private String portrait;
    /**
     * Image URL of the head decoration in use, or empty when none. It is set in the goods click
     * handler before the reply and saved to SPUtils only in onGoodsStatusChanged on success.
     */
    private String headdress;
    private String expirationDate;
    private String gender;
    private String birthday;
    private String nickName;
    private String motto;
    /**
     * Visible panel: 22 for base info, 23 for my decorations. It starts at 22, so switchTab(22)
     * does nothing until the other tab has been chosen.
     */
    private int currentTab = 22;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    /**
     * Reads each profile value from SPUtils, defaulting to an empty string, and fills the rows;
     * user_type defaults to 1 when absent.
     */
    private void loadUserData() {
        nickName = (String) SPUtils.get(getContext(), "user_nick_name", "");
        motto = (String) SPUtils.get(getContext(), "user_motto", "");
        birthday = (String) SPUtils.get(getContext(), "user_birthday", "");
        gender = (String) SPUtils.get(getContext(), "user_gender", "");
        portrait = (String) SPUtils.get(getContext(), "user_portrait", "");
        headdress = (String) SPUtils.get(getContext(), "user_headdress", "");
        expirationDate = (String) SPUtils.get(getContext(), "user_expiration_date", "");
        int userType = (int) SPUtils.get(getContext(), "user_type", 1);
        // Draws the portrait and the decoration overlay together from the two cached values.
        ToolUtils.loadPortrait(getContext(), mIvPortrait, portrait, mIvPortraitDisguise, headdress);
        sbPersonDataName.setRightText(nickName);
        sbPersonDataMotto.setRightText(motto);
        sbPersonDataBirthday.setRightText(birthday);
        sbPersonDataSex.setRightText(gender);
        // The expiry row shows only for user type 1 with a stored date, reformatted from
        // DateUtils.SOURCE_FORMAT to TARGET_FORMAT; otherwise INVISIBLE hides it but keeps its
        // space in the layout.
        if (userType == 1 && StringUtil.isNotEmpty(expirationDate)) {
            String endDate = DateUtils.formatDate(expirationDate, DateUtils.SOURCE_FORMAT, DateUtils.TARGET_FORMAT);
            mSbExpirationDate.setRightText(endDate);
            mSbExpirationDate.setVisibility(View.VISIBLE);
        } else {
            mSbExpirationDate.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void initView() {
        Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
        mTbPersonal.getTitleView().setTypeface(font);
        // Built once here and reused each time openPictureSelector opens the gallery.
        animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.activity_right_in, R.anim.activity_left_out);
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsShowAdapter(goodsList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        mRvShowGoods.setLayoutManager(manager);
        mRvShowGoods.setAdapter(goodsAdapter);
        // isDetail opens the goods detail screen; otherwise the tap toggles whether this item is
        // worn as the head decoration.
        goodsAdapter.setOnButtonClickListener((item, isDetail, isSelected) -> {
            if (isDetail) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", item.getProductId());
                // Any return from the detail screen, whatever its result code, reloads page one
                // with the loading overlay.
                startActivityForResult(GoodsDetailsActivity.class, bundle, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        pageNum = 1;
                        loadGoods(true);
                    }
                });
            } else {
                showLoading();
                // A selected item is sent with status 0 to clear it and an unselected one with 1
                // to wear it. The overlay shown above stays until onGoodsStatusChanged fails or
                // the reload it schedules finishes.
                presenter.changeGoodsStatus(item.getId(), isSelected ? 0 : 1);
                // headdress is updated before the reply so onGoodsStatusChanged can draw and save
                // it: empty when clearing, the item's image URL when wearing.
                headdress = isSelected ? "" : item.getImageUrl();
            }
        });
        mRefreshLayout.setEnableRefresh(true);
        // Pull to refresh restarts at page one without the loading overlay; the refresh header is
        // closed by onGoodsLoaded or onGoodsLoadError.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadGoods(false);
        });
        // Load more starts off and is turned on by onGoodsLoaded only after a full page arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advances the page first; onGoodsLoadError steps it back if the request fails.
            pageNum = pageNum + 1;
            loadGoods(false);
        });
    }

    @Override
    protected void initData() {
        // The goods request goes out first with the loading overlay, and the cached profile is
        // drawn while it is pending.
        loadGoods(true);
        loadUserData();
    }

    @OnClick({R.id.sb_person_data_name, R.id.sb_person_data_motto, R.id.sb_person_data_birthday,
            R.id.sb_person_data_sex, R.id.sb_person_portrait, R.id.tv_base_info, R.id.tv_my_disguise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_person_data_name:
                Bundle nickBundle = new Bundle();
                // Apart from the prefilled text, the TYPE_SET_NAME value is the only difference
                // from the motto entry, which uses 2201.
                nickBundle.putInt("TYPE_SET_NAME", 2200);
                nickBundle.putString("set_name_content", nickName);
                startActivityForResult(SetNameActivity.class, nickBundle, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            // On RESULT_OK the new name is read back from SPUtils, not from the
                            // returned Intent, so the row shows whatever is stored under
                            // user_nick_name; other result codes leave it unchanged.
                            nickName = (String) SPUtils.get(getContext(), "user_nick_name", "");
                            sbPersonDataName.setRightText(nickName);
                        }
                    }
                });
                break;
            case R.id.sb_person_data_motto:
                Bundle mottoBundle = new Bundle();
                mottoBundle.putInt("TYPE_SET_NAME", 2201);
                mottoBundle.putString("set_name_content", motto);
                startActivityForResult(SetNameActivity.class, mottoBundle, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            // Same read-back from SPUtils as the nickname, under user_motto.
                            motto = (String) SPUtils.get(getContext(), "user_motto", "");
                            sbPersonDataMotto.setRightText(motto);
                        }
                    }
                });
                break;
            case R.id.sb_person_data_birthday:
                new DateDialog.Builder(this)
                        .setDate(birthday)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, int year, int month, int day) {
                                // Joins year, month and day with hyphens, with month and day
                                // passed through StringUtil.formatTwoDigits. The field is set
                                // before the request, but the value is saved to SPUtils only in
                                // onUpdateBirthdayResult on success.
                                birthday = year + "-" + StringUtil.formatTwoDigits(month) + "-" + StringUtil.formatTwoDigits(day);
                                showLoading(getString(R.string.str_committing));
                                presenter.updateBirthday(birthday);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.sb_person_data_sex:
                new MenuDialog.Builder(this)
                        .setData(Arrays.asList(getResources().getStringArray(R.array.gender_list)))
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onItemClick(BaseDialog dialog, int position, String data) {
                                gender = data;
                                showLoading(getString(R.string.str_committing));
                                presenter.updateSex(gender);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.sb_person_portrait:
                openPictureSelector();
                break;
            case R.id.tv_base_info:
                switchTab(22);
                break;
            case R.id.tv_my_disguise:
                switchTab(23);
                break;
        }
    }

    /**
     * 在基础信息(22)和我的装扮(23)之间切换，带滑动动画
     */
    private void switchTab(int tab) {
        // Does nothing when the tab is already shown, so repeated taps don't restart the
        // animation.
        if (tab != currentTab) {
            currentTab = tab;
            Resources resources = getContext().getResources();
            // The active tab's label takes wrong_option_selected and the other label takes
            // textColorHint.
            mTvBaseInfo.setTextColor(resources.getColor(tab == 22 ? R.color.wrong_option_selected : R.color.textColorHint));
            mTvMyDisguise.setTextColor(resources.getColor(tab == 23 ? R.color.wrong_option_selected : R.color.textColorHint));
            int width = AppConfig.getScreenWidth(getContext());
            // The stars move by 18 dp converted to pixels, and the panels move by the full screen
            // width.
            int starMargin = AppConfig.dp2px(getContext(), 18);
            // 从 0 到 1 执行动画，动画实现两个 View 切换效果
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
            // 加速执行器
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(animation -> {
                float rate = (float) animation.getAnimatedValue();
                // Both panels are made visible on every frame so the incoming one, left GONE by
                // the previous switch, slides into view.
                mNsvBaseInfo.setVisibility(View.VISIBLE);
                mLlMyDisguise.setVisibility(View.VISIBLE);
                // Example for tab 23 on a screen 1080 px wide: at rate 0.5 base info sits at -540
                // and decorations at 540, and at rate 1 they reach -1080 and 0. Tab 22 runs the
                // same path backwards.
                mNsvBaseInfo.setTranslationX((tab == 23 ? rate : 1 - rate) * width * -1);
                mLlMyDisguise.setTranslationX((tab == 23 ? 1 - rate : rate) * width);
                // Moving to tab 23 raises the left star by up to starMargin and lowers the right
                // star by the same amount; moving to tab 22 brings both back to 0.
                mIvLeftStar.setTranslationY((tab == 23 ? rate : 1 - rate) * starMargin * -1);
                mIvRightStar.setTranslationY((tab == 23 ? rate : 1 - rate) * starMargin);
                // On the last frame the panel moved off screen is set GONE, so only the active one
                // stays in the layout.
                if (rate == 1f) {
                    mNsvBaseInfo.setVisibility(tab == 22 ? View.VISIBLE : View.GONE);
                    mLlMyDisguise.setVisibility(tab == 23 ? View.VISIBLE : View.GONE);
                }
            });
            animator.start();
        }
    }

    private void openPictureSelector() {
        // Opens the gallery for a single image, with camera capture, a circular dimmed crop layer
        // and compression turned on.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.getInstance())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(animationStyle)
                .isWithVideoImage(false)
                .isUseCustomCamera(false)
                .setRequestedOrientation(1)
                .isOriginalImageControl(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isNotPreviewDownload(false)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .compressQuality(60)
                .hideBottomControls(true)
                .compressSavePath(SDTools.getSavePath(this))
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectedMedia)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .isDragFrame(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first entry is used, matching maxSelectNum(1). Its compressed
                        // path is sent because compress(true) is set above, and the overlay stays
                        // up through both upload steps.
                        LocalMedia localMedia = result.get(0);
                        showLoading(getString(R.string.str_committing));
                        presenter.uploadPortrait(2, localMedia.getCompressPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("UserDataViewController");
    }

    @Override
    public void onPortraitUploaded(String portrait, String message) {
        // First step of the portrait change. A non-empty uploaded path is stored in the field and
        // sent to updatePortrait, keeping the overlay up until that reply; an empty path ends
        // loading with a failure toast.
        if (StringUtil.isNotEmpty(portrait)) {
            this.portrait = portrait;
            presenter.updatePortrait(this.portrait);
        } else {
            showComplete();
            toast(R.string.portrait_upload_fail);
        }
    }

    @Override
    public void onPortraitUploadError(String error) {
        showComplete();
    }

    @Override
    public void onUpdateBirthdayResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // The edited birthday is saved and shown only on success; the server message is
            // toasted either way.
            SPUtils.put(this, "user_birthday", birthday);
            sbPersonDataBirthday.setRightText(birthday);
        }
        showComplete();
        toast(message);
    }

    @Override
    public void onUpdatePortraitError(String error) {
        showComplete();
    }

    @Override
    public void onUpdatePortraitResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // On success the new portrait is saved and redrawn circle-cropped with Glide, with
            // wodetouxiang as the placeholder while it loads.
            SPUtils.put(this, "user_portrait", portrait);
            Glide.with(this)
                    .load(portrait)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.wodetouxiang)
                    .into(mIvPortrait);
        }
        showComplete();
        toast(message);
    }

    @Override
    public void onUpdateBirthdayError(String error) {
        showComplete();
    }


    @Override
    public void onUpdateSexResult(boolean isSuccess, String message) {
        if (isSuccess) {
            SPUtils.put(this, "user_gender", gender);
            sbPersonDataSex.setRightText(gender);
        }
        showComplete();
        toast(message);
    }

    @Override
    public void onUpdateSexError(String error) {
        showComplete();
    }

    @Override
    public void onGoodsStatusChanged(boolean isSuccess, String message) {
        if (isSuccess) {
            // On success the portrait and the headdress chosen in the click handler are redrawn
            // and saved, then page one reloads after 1000 ms. loadGoods(false) raises no new
            // overlay, so onGoodsLoaded ends the one raised at the tap.
            ToolUtils.loadPortrait(getContext(), mIvPortrait, portrait, mIvPortraitDisguise, headdress);
            SPUtils.put(getContext(), "user_headdress", headdress);
            pageNum = 1;
            postDelayed(() -> {
                loadGoods(false);
            }, 1000);
        } else {
            showComplete();
            toast(message);
        }
    }

    @Override
    public void onGoodsStatusError(String error) {
        showComplete();
    }

    @Override
    public void onGoodsLoaded(List<MallOrderBean> result, String message) {
        // pageNum tells a load-more reply from a refresh: load more appends, while page one clears
        // the list first so refreshed items are not duplicated.
        if (pageNum > 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            goodsList.clear();
            mRefreshLayout.finishRefresh();
        }
        if (result != null && result.size() > 0) {
            goodsList.addAll(result);
            goodsAdapter.notifyDataSetChanged();
            showComplete();
        } else {
            // An empty page one shows the empty state; an empty later page just ends loading and
            // keeps the items already shown.
            if (pageNum == 1) {
                showEmpty();
            } else {
                showComplete();
            }
        }
        // Load more stays on only while the list holds at least nine items per page requested.
        // Example: page 1 with 9 items gives 9 < 9 false, so it turns on; page 2 bringing 4 more
        // gives 13 < 18, so it turns off.
        if (goodsList.size() < pageNum * 9) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onGoodsLoadError(String error) {
        // A failed load more steps pageNum back so the next attempt asks for the same page, and
        // the items already shown are kept; a failed page one shows the error state instead.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
            mRefreshLayout.finishLoadMore();
            showComplete();
        } else {
            mRefreshLayout.finishRefresh();
            showError();
        }
    }

    /**
     * isLoading only decides whether the overlay is shown. The page requested is always the
     * current pageNum, so each caller sets it first.
     */
    final void loadGoods(boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        presenter.loadGoods(pageNum);
    }
}
