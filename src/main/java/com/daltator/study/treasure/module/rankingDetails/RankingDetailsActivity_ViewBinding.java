/*
 * Butter Knife binding for RankingDetailsActivity. The constructor finds four views in source,
 * stores them on the activity's fields and routes iv_back clicks to onClickView, and unbind
 * reverses all of this.
 */
package com.daltator.study.treasure.module.rankingDetails;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 排行详情
 */
public class RankingDetailsActivity_ViewBinding implements Unbinder {
    private RankingDetailsActivity target;
    private View ivBackView;

    @UiThread
    public RankingDetailsActivity_ViewBinding(final RankingDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        // Looked up as a plain View so the same reference can be cast for the field and reused for
        // the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept so unbind can still detach the listener after the activity's field is nulled.
        ivBackView = view;
        // The debouncing listener drops rapid repeat clicks before calling onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mRvRankingDetails = Utils.findRequiredViewAsType(source, R.id.rv_ranking_details, "field 'mRvRankingDetails'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingDetailsActivity target = this.target;
        // A second unbind fails with an exception instead of touching the cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTitle = null;
        target.mIvBack = null;
        target.mRvRankingDetails = null;
        target.mRefreshLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
