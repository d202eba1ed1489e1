/*
 * Binds the team room screen's views to fields of a TeamRoomActivity and sends clicks on the
 * voice, camera and hang-up buttons to its onClick, then undoes all of it in unbind. The
 * constructor looks up each required view in source, casts it and assigns it to target. It also
 * keeps the three clickable views in its own fields, so unbind can still remove their listeners
 * after the target's fields are cleared. unbind may run only once, because it clears target first
 * and a second call finds it null.
 */
package com.daltator.study.treasure.module.coach.teamRoom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.coach.whiteBoard.view.DoodleView;

public class TeamRoomActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private TeamRoomActivity target;

    /**
     * These hold the clicked views separately because unbind nulls the activity's fields before it
     * detaches the listeners.
     */
    private View voiceView;
    private View cameraView;
    private View hangUpView;

    @UiThread
    public TeamRoomActivity_ViewBinding(TeamRoomActivity target, View source) {
        this.target = target;

        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
        View view;
        // A required lookup fails when the layout lacks the id; the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClick'");
        target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        voiceView = view;
        // All three buttons share target.onClick, which must tell them apart by the view passed
        // in; the debouncing listener guards against quick repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClick'");
        target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hang_up, "field 'mIvHangUp' and method 'onClick'");
        target.mIvHangUp = Utils.castView(view, R.id.iv_hang_up, "field 'mIvHangUp'", ImageView.class);
        hangUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mClOption = Utils.findRequiredViewAsType(source, R.id.cl_option, "field 'mClOption'", ConstraintLayout.class);
        target.mDoodleView = Utils.findRequiredViewAsType(source, R.id.doodle_view, "field 'mDoodleView'", DoodleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamRoomActivity target = this.target;
        // Reading target into a local before clearing it lets the rest of the method work on it
        // while repeat calls are rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvVideo = null;
        target.mIvVoice = null;
        target.mIvCamera = null;
        target.mIvHangUp = null;
        target.mClOption = null;
        target.mDoodleView = null;

        // Detaching the listeners drops the anonymous classes that hold a reference to the
        // activity.
        voiceView.setOnClickListener(null);
        voiceView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        hangUpView.setOnClickListener(null);
        hangUpView = null;
    }
}
