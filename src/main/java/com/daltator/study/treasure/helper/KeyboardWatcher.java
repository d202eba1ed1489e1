/*
 * Infers the soft keyboard state from layout changes of the activity's content view. On every
 * global layout pass it compares the root view height with the bottom of the visible window frame.
 * When the hidden part crosses a quarter of the screen, the state flips and the listener hears
 * about it once per change.
 */
package com.daltator.study.treasure.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘监听: watches the window's visible height and reports when the soft keyboard opens (with
 * its height) and closes.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mSoftKeyboardOpened;

    private KeyboardWatcher(Activity activity) {
        // The tree observer of this view reports every layout pass of the whole window.
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mContentView.getRootView().getHeight();
        // Example: a root height of 2000 and a visible bottom of 1200 give 800 > 500, so the
        // keyboard counts as open; a 100 pixel navigation bar alone gives 100, which does not.
        int keyboardHeight = screenHeight - visible.bottom;
        // More than a quarter of the screen hidden below the visible frame means a keyboard.
        boolean opened = keyboardHeight > screenHeight / 4;
        // Only changes are reported; the flag starts false, so a first layout with the keyboard
        // closed reports nothing.
        if (opened == mSoftKeyboardOpened) {
            return;
        }
        // Updated even without a listener, so a listener set later hears only the next change.
        mSoftKeyboardOpened = opened;
        if (mListener == null) {
            return;
        }
        if (opened) {
            // All three names are called in a fixed order with the same height, so a screen
            // implementing more than one reacts several times.
            mListener.onSoftKeyboardOpened(keyboardHeight);
            mListener.hideBottomNavigation(keyboardHeight);
            mListener.onProgressChanged(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
            mListener.showBottomNavigation();
            mListener.onDialogDismissed();
        }
    }

    /**
     * Screens implement the opened/closed pair under one of three names: onSoftKeyboardOpened /
     * onSoftKeyboardClosed, hideBottomNavigation / showBottomNavigation, or onProgressChanged /
     * onDialogDismissed. All are reported.
     */
    public interface SoftKeyboardStateListener {
        default void onSoftKeyboardOpened(int keyboardHeight) {
        }

        default void onSoftKeyboardClosed() {
        }

        default void hideBottomNavigation(int keyboardHeight) {
        }

        default void showBottomNavigation() {
        }

        default void onProgressChanged(int keyboardHeight) {
        }

        default void onDialogDismissed() {
        }
    }
}
