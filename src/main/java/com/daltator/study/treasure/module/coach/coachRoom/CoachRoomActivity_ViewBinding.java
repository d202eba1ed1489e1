/*
 * Connects CoachRoomActivity to its layout. The constructor finds the doodle view, back button,
 * two video renderers, scroll view and doodle group in source, assigns them to the activity's
 * fields, and wires the back button to onClickView. unbind reverses this, clearing the fields and
 * the click listener; it may run only once per binding.
 */
package com.daltator.study.treasure.module.coach.coachRoom;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.coach.whiteBoard.view.DoodleView;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleGroupView;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleScrollView;

public class CoachRoomActivity_ViewBinding implements Unbinder {
    private CoachRoomActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public CoachRoomActivity_ViewBinding(CoachRoomActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.mDoodleView = Utils.findRequiredViewAsType(source, R.id.doodle_view, "field 'mDoodleView'", DoodleView.class);
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'mBtBack' and method 'onClickView'");
        target.mBtBack = Utils.castView(view, R.id.bt_back, "field 'mBtBack'", Button.class);
        backView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // with the previous one, so a quick double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mSvrStudent = Utils.findRequiredViewAsType(source, R.id.svr_student, "field 'mSvrStudent'", AVChatSurfaceViewRenderer.class);
        target.mSvrTeacher = Utils.findRequiredViewAsType(source, R.id.svr_teacher, "field 'mSvrTeacher'", AVChatSurfaceViewRenderer.class);
        target.mWbScroll = Utils.findRequiredViewAsType(source, R.id.wb_scroll, "field 'mWbScroll'", MyDoodleScrollView.class);
        target.mMyDoodleGroupView = Utils.findRequiredViewAsType(source, R.id.my_doodle_group_view, "field 'mMyDoodleGroupView'", MyDoodleGroupView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachRoomActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDoodleView = null;
        target.mBtBack = null;
        target.mSvrStudent = null;
        target.mSvrTeacher = null;
        target.mWbScroll = null;
        target.mMyDoodleGroupView = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
