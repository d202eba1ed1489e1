/*
 * Wires SetNameActivity's three annotated view fields to views found in the inflated layout, and
 * clears them again on unbind.
 */
package com.daltator.study.treasure.module.set.setName;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class SetNameActivity_ViewBinding implements Unbinder {

    private SetNameActivity target;

    @UiThread
    public SetNameActivity_ViewBinding(SetNameActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type, so a
        // layout missing one of these views fails at bind time.
        target.mTbSetName = Utils.findRequiredViewAsType(source, R.id.tb_set_name, "field 'mTbSetName'", TitleBar.class);
        target.mTvNameNumber = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'mTvNameNumber'", TextView.class);
        target.mEtSetName = Utils.findRequiredViewAsType(source, R.id.et_set_name, "field 'mEtSetName'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SetNameActivity target = this.target;
        // A second unbind call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbSetName = null;
        target.mTvNameNumber = null;
        target.mEtSetName = null;
    }
}
