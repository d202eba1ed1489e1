/*
 * Fills the two view fields of a SetMealFragment from an inflated layout and clears them again on
 * unbind.
 */
package com.daltator.study.treasure.module.home.setMeal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SetMealFragment_ViewBinding implements Unbinder {
    private SetMealFragment target;

    @UiThread
    public SetMealFragment_ViewBinding(SetMealFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so the layout must hold both views.
        target.mRvMeal = Utils.findRequiredViewAsType(source, R.id.rv_meal, "field 'mRvMeal'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw rather than null the fields twice.
        SetMealFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMeal = null;
        target.mRefreshLayout = null;

    }
}
