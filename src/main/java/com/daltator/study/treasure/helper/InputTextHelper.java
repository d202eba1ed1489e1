/*
 * Keeps a submit-style view enabled only while its inputs are acceptable. The builder collects the
 * text views, the main view and an optional listener. Building attaches this object as a
 * TextWatcher to every view and sets the initial state at once. After that, each text change
 * re-runs the same check, and the listener is asked only when no input is empty.
 */
package com.daltator.study.treasure.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入监听: the main view (usually the submit button) is enabled only while every added input
 * holds text and the listener, if any, accepts the input.
 */
public final class InputTextHelper implements TextWatcher {

    private final View mMainView;
    private final List<TextView> mViewSet;
    private final OnInputTextListener mListener;

    private InputTextHelper(Builder builder) {
        mMainView = builder.mainView;
        mViewSet = builder.viewSet;
        mListener = builder.listener;
        for (TextView view : mViewSet) {
            // One watcher serves all views, so an edit in any of them triggers the whole check.
            view.addTextChangedListener(this);
        }
        // Sets the enabled state right away, so a form opened with empty fields starts disabled.
        notifyChanged();
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * Re-checks the inputs and enables or disables the main view.
     */
    public void notifyChanged() {
        if (mMainView == null) {
            return;
        }
        for (TextView view : mViewSet) {
            // Example: inputs "abc" and "" disable the main view without asking the listener;
            // spaces count as text.
            if (view.getText().length() == 0) {
                mMainView.setEnabled(false);
                return;
            }
        }
        // With no listener, non-empty inputs are enough to enable the main view.
        mMainView.setEnabled(mListener == null || mListener.onInputChange(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit is applied, when getText already returns the new content.
        notifyChanged();
    }

    public static final class Builder {
        private final List<TextView> viewSet = new ArrayList<>();
        private View mainView;
        private OnInputTextListener listener;

        public Builder addView(TextView view) {
            viewSet.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mainView = view;
            return this;
        }

        public Builder setMainView(View view) {
            // Same as setMain.
            return setMain(view);
        }

        public Builder setListener(OnInputTextListener listener) {
            this.listener = listener;
            return this;
        }

        public InputTextHelper build() {
            return new InputTextHelper(this);
        }
    }

    public interface OnInputTextListener {
        /**
         * @return true when the input is acceptable
         */
        boolean onInputChange(InputTextHelper helper);
    }
}
