/*
 * Connects FragmentHome's seven @BindView fields to views in a layout and later clears them. The
 * constructor looks up each id in source, checks the view's type and writes it into the fragment.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.daltator.study.treasure.module.home.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, using the
    // quoted field name in its message.
    target.mAlphaBanner = Utils.findRequiredViewAsType(source, R.id.banner_main_alpha, "field 'mAlphaBanner'", BGABanner.class);
    target.imgHomeBg = Utils.findRequiredViewAsType(source, R.id.img_home_bg, "field 'imgHomeBg'", AppCompatImageView.class);
    target.recycleAd = Utils.findRequiredViewAsType(source, R.id.recycle_ad, "field 'recycleAd'", RecyclerView.class);
    target.tvAboutHead = Utils.findRequiredViewAsType(source, R.id.tv_about_head, "field 'tvAboutHead'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mViewCard = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'mViewCard'", CardView.class);
    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlphaBanner = null;
    target.imgHomeBg = null;
    target.recycleAd = null;
    target.tvAboutHead = null;
    target.refreshLayout = null;
    target.mViewCard = null;
    target.mRvFunction = null;
  }
}
