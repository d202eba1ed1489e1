/*
 * Binds BookSelectActivity's annotated view fields to the views of the inflated layout and routes
 * clicks on the edition button to onViewClicked. The constructor looks up each view by id, and
 * unbind undoes the binding once.
 */
package com.daltator.study.treasure.module.study.book;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daltator.study.treasure.R;

public class BookSelectActivity_ViewBinding implements Unbinder {
    private BookSelectActivity target;

    private View buttonView;

    @UiThread
    public BookSelectActivity_ViewBinding(BookSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the string names the field in that error.
        target.tbStage = Utils.findRequiredViewAsType(source, R.id.tb_stage, "field 'tbStage'", TabLayout.class);
        target.tbSubject = Utils.findRequiredViewAsType(source, R.id.tb_subject, "field 'tbSubject'", TabLayout.class);
        target.cardRecycle = Utils.findRequiredViewAsType(source, R.id.card_recycle, "field 'cardRecycle'", RecyclerView.class);
        target.tvEditionName = Utils.findRequiredViewAsType(source, R.id.tv_edition_name, "field 'tvEditionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_edition, "field 'btnEdition' and method 'onViewClicked'");
        target.btnEdition = Utils.castView(view, R.id.btn_edition, "field 'btnEdition'", Button.class);
        // Kept so that unbind can remove the click listener.
        this.buttonView = view;
        // DebouncingOnClickListener filters repeated rapid clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSelectActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.tbStage = null;
        target.tbSubject = null;
        target.cardRecycle = null;
        target.tvEditionName = null;
        target.btnEdition = null;

        this.buttonView.setOnClickListener(null);
        this.buttonView = null;
    }
}
