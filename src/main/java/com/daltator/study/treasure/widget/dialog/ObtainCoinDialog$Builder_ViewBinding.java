/*
 * Connects ObtainCoinDialog.Builder's five view fields to views in an inflated layout and releases
 * them again. The constructor looks each view up by id under source and assigns it to the matching
 * field of target. unbind clears the same five fields and drops the stored target, so a binding
 * can be released only once and a second unbind throws.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class ObtainCoinDialog$Builder_ViewBinding implements Unbinder {
  private ObtainCoinDialog.Builder target;

  @UiThread
  public ObtainCoinDialog$Builder_ViewBinding(ObtainCoinDialog.Builder target, View source) {
    this.target = target;

    // Each lookup throws if source holds no view with that id, or if the view is of another type.
    // The quoted text names the field in that error.
    target.mIvCoinRainBg = Utils.findRequiredViewAsType(source, R.id.iv_coin_rain_bg, "field 'mIvCoinRainBg'", ImageView.class);
    target.mIvCoinMoney = Utils.findRequiredViewAsType(source, R.id.iv_coin_money, "field 'mIvCoinMoney'", ImageView.class);
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'mTvCoinNum'", TextView.class);
    target.mBtObtain = Utils.findRequiredViewAsType(source, R.id.bt_obtain, "field 'mBtObtain'", Button.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
  }

  @Override
  public void unbind() {
    ObtainCoinDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoinRainBg = null;
    target.mIvCoinMoney = null;
    target.mTvCoinNum = null;
    target.mBtObtain = null;
    target.mTvReward = null;
  }
}
