/*
 * Looks up the goods-detail screen's title bar, goods image and four text views in the given root
 * view and stores them in the activity's fields, then sets those fields back to null when unbind
 * is called. The constructor runs on the UI thread, once per bound layout, and unbind may run only
 * once after it.
 */
package com.daltator.study.treasure.module.mall.goodsDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the layout has no view with this id, or when the view is not of the
    // given class; the quoted text names the field in that message.
    target.mTbGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tb_goods_details, "field 'mTbGoodsDetails'", TitleBar.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsLimitDay = Utils.findRequiredViewAsType(source, R.id.tv_goods_limit_day, "field 'mTvGoodsLimitDay'", TextView.class);
    target.mTvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvGoodsStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbGoodsDetails = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsLimitDay = null;
    target.mTvGoodsStatus = null;
  }
}
