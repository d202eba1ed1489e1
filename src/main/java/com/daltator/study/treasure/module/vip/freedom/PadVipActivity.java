/*
 * Shows the VIP screen from activity_pad_vip, where the close button and the coupon entry are the
 * only handled taps; each plays the button sound first. Every time the screen resumes, it posts a
 * fixed name in the background through the shared Retrofit singleton before the normal resume
 * runs.
 */
package com.daltator.study.treasure.module.vip.freedom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.coupon.MyCouponActivity;

public class PadVipActivity extends MvpActivity {

    @BindView(R.id.ll_privilege) LinearLayout mLlPrivilege;
    @BindView(R.id.ll_my_coupon) LinearLayout mLlMyCoupon;
    @BindView(R.id.iv_close) ImageView mIvClose;
    @BindView(R.id.tv_vip_explain) TextView mTvVipExplain;
    @BindView(R.id.rl_meal_red) RelativeLayout mRlMealRed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pad_vip;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Only these two ids are routed here; the other bound views have no click handling.
     */
    @OnClick({R.id.ll_my_coupon, R.id.iv_close})
    public void onClickView(View view) {
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing goes through the normal back handling rather than finishing the activity
                // directly.
                onBackPressed();
                break;
            case R.id.ll_my_coupon:
                startActivity(MyCouponActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including a return from the coupon list, and before
        // super.onResume.
        RetrofitFactory.getInstance().postInBackground("XXB.VIPViewController");
        super.onResume();

    }
}
