/*
 * Extends JzvdStd with a start position given as a share of the video, and forwards progress,
 * completion, full-screen changes and back presses to one OnVideoListener. It also has a switch
 * that swallows touches. setVideoProgress stores the start share, and onStatePlaying applies it
 * once while the state is still STATE_PREPARED, so it must be set before playback is prepared.
 * setState also drives mediaInterface, so a change of UI state pauses or resumes the media.
 */
package com.daltator.study.treasure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 视频播放器: JzvdStd that starts at a given share of the video, reports its progress and screen
 * changes to an OnVideoListener, hands its back button to the listener, and can ignore touches
 * when playback is driven from elsewhere.
 */
public class MyJzvdStd extends JzvdStd {

    private OnVideoListener mVideoListener;
    /** Share (0..1) of the video to start at. */
    private double mStartProgress;
    private boolean mCanTouch = true;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(OnVideoListener listener) {
        mVideoListener = listener;
    }

    /**
     * Playback starts at this share of the video, e.g. 0.5 in the middle; 0 starts at the
     * beginning.
     */
    public void setVideoProgress(double progress) {
        mStartProgress = progress;
    }

    /**
     * @return the share (0..1) of the video played so far, or -1 before the length is known
     */
    public double getVideoProgress() {
        // A length of 0 or less returns -1, which also avoids dividing by zero; e.g. 30000 ms
        // played of 120000 gives 0.25.
        long duration = getDuration();
        if (duration <= 0) {
            return -1;
        }
        return (double) getCurrentPositionWhenPlaying() / duration;
    }

    /**
     * False makes onTouch consume every touch without passing it to the player.
     */
    public void setCanTouchTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    /**
     * Besides the UI state, pause (5) and play (4) pause and resume the media.
     */
    @Override
    public void setState(int state) {
        super.setState(state);
        // Without a media interface only the UI state changes.
        if (mediaInterface == null) {
            return;
        }
        if (state == STATE_PAUSE) {
            mediaInterface.pause();
        } else if (state == STATE_PLAYING) {
            mediaInterface.start();
        }
    }

    @Override
    public void onStatePlaying() {
        // Just prepared: seek to the start share once the length is known.
        if (state == STATE_PREPARED && mStartProgress > 0 && mStartProgress < 1) {
            // E.g. 0.5 of a 200000 ms video seeks to 100000 ms. A share of 1 or more, or of 0 or
            // less, is ignored and playback starts at the beginning.
            seekToInAdvance = (long) (mStartProgress * getDuration());
            mStartProgress = 0;
        }
        super.onStatePlaying();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (mVideoListener != null) {
            mVideoListener.onProgress(progress);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (mVideoListener != null) {
            // Completion is first reported as progress 100, then as onAutoComplete.
            mVideoListener.onProgress(100);
            mVideoListener.onAutoComplete();
        }
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        if (mVideoListener != null) {
            mVideoListener.onEnterFullscreen();
        }
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        if (mVideoListener != null) {
            mVideoListener.onExitFullscreen();
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the back button keeps JzvdStd's own handling.
        if (v == backButton && mVideoListener != null) {
            mVideoListener.onBackPressed();
            return;
        }
        super.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true while touches are disabled, consuming them before the superclass sees them.
        return !mCanTouch || super.onTouch(v, event);
    }

    public interface OnVideoListener {
        void onProgress(int progress);

        void onAutoComplete();

        void onEnterFullscreen();

        void onExitFullscreen();

        void onBackPressed();
    }
}
