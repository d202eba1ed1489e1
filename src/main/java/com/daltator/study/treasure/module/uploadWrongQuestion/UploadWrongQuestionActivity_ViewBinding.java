/*
 * Binds the upload screen's views. The constructor looks up each view by id in the given root,
 * stores it in the matching activity field, and routes clicks on the source bar, the subject bar
 * and the save button to onClickView through debouncing listeners. unbind undoes this by clearing
 * the fields and detaching the listeners, and it may run only once.
 */
package com.daltator.study.treasure.module.uploadWrongQuestion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;

public class UploadWrongQuestionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already cleared.
     */
    private UploadWrongQuestionActivity target;

    /**
     * Kept so unbind can still detach the click listeners after the activity's fields have been
     * nulled.
     */
    private View viewWrongSource;
    private View viewSelectSubject;
    private View viewSave;

    @UiThread
    public UploadWrongQuestionActivity_ViewBinding(final UploadWrongQuestionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error.
        target.mRvWrong = Utils.findRequiredViewAsType(source, R.id.rv_wrong, "field 'mRvWrong'", RecyclerView.class);
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
        target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.sb_wrong_source, "field 'mSbWrongSource' and method 'onClickView'");
        target.mSbWrongSource = Utils.castView(view, R.id.sb_wrong_source, "field 'mSbWrongSource'", SettingBar.class);
        viewWrongSource = view;
        // The debouncing listener ignores a second click arriving right after the first one, which
        // stops a quick double tap on save from starting a second round of uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_select_subject, "field 'mSbSelectSubject' and method 'onClickView'");
        target.mSbSelectSubject = Utils.castView(view, R.id.sb_select_subject, "field 'mSbSelectSubject'", SettingBar.class);
        viewSelectSubject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClickView'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadWrongQuestionActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvWrong = null;
        target.mRvRight = null;
        target.mEtReason = null;
        target.mSbWrongSource = null;
        target.mSbSelectSubject = null;
        target.mBtnSave = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        viewWrongSource.setOnClickListener(null);
        viewWrongSource = null;
        viewSelectSubject.setOnClickListener(null);
        viewSelectSubject = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
