/*
 * Shows the customized VIP screen from activity_customized_vip and routes its taps. Each handled
 * tap plays the button sound first, then closes the screen, opens the coupon list, opens customer
 * service, or shows the VIP course dialog. When a course is bought in the dialog, a payment page
 * opens in the untitled web view with the chosen book id and device flags, and the dialog closes.
 */
package com.daltator.study.treasure.module.vip.customized;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.coupon.MyCouponActivity;
import com.daltator.study.treasure.module.easeMob.helper.EaseHelper;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.padDialog.VipCourseDialog;

public class CustomizedVipActivity extends MvpActivity {

    @BindView(R.id.ll_customize_privilege) LinearLayout mLlCustomizePrivilege;
    @BindView(R.id.ll_my_coupon) LinearLayout mLlMyCoupon;
    @BindView(R.id.iv_close) ImageView mIvClose;
    @BindView(R.id.tv_vip_explain) TextView mTvVipExplain;
    @BindView(R.id.gl_experience_ver) Guideline mGlExperienceVer;
    @BindView(R.id.tv_original_price_experience) TextView mTvOriginalPriceExperience;
    @BindView(R.id.iv_buy_experience) TextView mIvBuyExperience;
    @BindView(R.id.cl_buy_experience) ConstraintLayout mClBuyExperience;
    @BindView(R.id.rl_meal_red) RelativeLayout mRlMealRed;
    @BindView(R.id.iv_consult) TextView mIvConsult;
    @BindView(R.id.rl_meal_orange) RelativeLayout mRlMealOrange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customized_vip;
    }

    @Override
    protected void initView() {
        // setFlags replaces the paint's whole flag set, so strike-through becomes the only flag
        // left on this text's paint.
        mTvOriginalPriceExperience.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initData() {

    }

    /**
     * cl_buy_consult has no bound field; it is only wired for clicks. Ids not listed here never
     * reach this method.
     */
    @OnClick({R.id.ll_my_coupon, R.id.cl_buy_experience, R.id.iv_close,R.id.cl_buy_consult})
    public void onClickView(View view) {
        // Plays for every tap, before the switch, including the close button.
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.ll_my_coupon:
                startActivity(MyCouponActivity.class);
                break;
            case R.id.cl_buy_experience:
                showVipCourseDialog();
                break;
            case R.id.cl_buy_consult:
                EaseHelper.getInstance().openCustomerService(this);
                break;
            default:
                break;
        }
    }

    /**
     * 展示VIP课程的Dialog
     */
    private void showVipCourseDialog(){

        // The dialog hands back itself and the selected book id. Cancelling or tapping outside
        // simply dismisses it without opening payment.
        new VipCourseDialog.Builder(this).setOnBuyCourseListener((dialog, bookId) -> {
            Bundle bundle = new Bundle();

            // Positional placeholders fill bookId, a fixed months of 0, payMethod from the
            // installed share app flags, and isPhone from the screen type flag. For example, book
            // "12", flags 3 and screen flag 1 give bookId=12&months=0&payMethod=3&isPhone=1. %d
            // throws IllegalFormatConversionException unless both helper results are integral.
            bundle.putString("web_address",String.format("https://h5.payment.example/#/pay-order?bookId="
                    + "%1$s&months=%2$d&payMethod=%3$d&isPhone=%4$d",bookId,0,ToolUtils.getInstalledShareAppFlags(getContext()),ToolUtils.getScreenTypeFlag()));
            startActivity(NoTitleWebViewActivity.class,bundle);

            // Dismissal follows the activity launch, so the dialog stays up if the launch throws.
            dialog.dismiss();
        }).setCancelable(true).setCanceledOnTouchOutside(true).show();

    }
}
