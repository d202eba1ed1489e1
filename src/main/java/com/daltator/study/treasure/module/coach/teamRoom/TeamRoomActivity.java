/*
 * Runs a multi-party video room that the student enters after accepting a team call. initView
 * builds the tile list from intent extras and shared preferences. initData registers the state
 * observer, enables RTC and video, and joins the named room. Observer callbacks update or append
 * tiles by account, and the room ends when the join fails or the teacher leaves. onDestroy undoes
 * initData step by step and clears the busy flag that was kept set while the call was ringing.
 */
package com.daltator.study.treasure.module.coach.teamRoom;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.entity.coach.CustomMultiCallerInfo;
import com.daltator.study.treasure.entity.coach.TeamAVChatBean;
import com.daltator.study.treasure.module.coach.avChat.AVChatKit;
import com.daltator.study.treasure.module.coach.avChat.AVChatProfile;
import com.daltator.study.treasure.module.coach.avChat.SimpleAVChatStateObserver;
import com.daltator.study.treasure.module.coach.teamRoom.adapter.TeamAVChatAdapter;
import com.daltator.study.treasure.module.coach.whiteBoard.view.DoodleView;
import com.daltator.study.treasure.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一对多视频房间: one tile for the inviting teacher and one for the student, more as others join
 * the channel. The buttons mute the microphone, switch the camera off and on, and hang up.
 */
public class TeamRoomActivity extends MvpActivity {

    RecyclerView mRvVideo;
    ImageView mIvVoice;
    ImageView mIvCamera;
    ImageView mIvHangUp;
    ConstraintLayout mClOption;
    DoodleView mDoodleView;

    private TeamAVChatAdapter adapter;
    /**
     * Tiles in order: teacher, self, then any account member() meets for the first time. Every
     * change is followed by notifyDataSetChanged on the adapter built over this list.
     */
    private final List<TeamAVChatBean> members = new ArrayList<>();
    private String teacherId;
    private String myId;
    private String roomName;

    private SimpleAVChatStateObserver stateObserver = new SimpleAVChatStateObserver() {
        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
            // 200 is the success code. Any other code, including the failure code routed from
            // joinRoom2 and the -1 used for an exception, ends the room with a network error
            // toast.
            if (code == 200) {
                updateMember(myId, TeamAVChatBean.STATE.STATE_PLAYING);
            } else {
                toast(R.string.av_chat_net_error_call_end);
                finish();
            }
        }

        @Override
        public void onUserJoined(String account) {
            // An account not yet listed gets a new tile named by its account.
            updateMember(account, TeamAVChatBean.STATE.STATE_PLAYING);
        }

        @Override
        public void onUserLeave(String account, int event) {
            // The leaving member's tile stays in the list, marked as hung up.
            updateMember(account, TeamAVChatBean.STATE.STATE_HANGUP);
            // The room closes when the teacher leaves.
            if (account.equals(teacherId)) {
                toast(R.string.av_chat_target_leave);
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_room;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AVChatProfile.getInstance().cancelResetBusy();
        // The inviting account is treated as the teacher, both for tile order and for closing the
        // room when it leaves.
        teacherId = getIntent().getStringExtra("from_account");
        CustomMultiCallerInfo callerInfo = (CustomMultiCallerInfo) getIntent().getSerializableExtra("coach_caller_info");
        roomName = callerInfo.getRoomName();
        // The own IM account from shared preferences, or an empty string when none is stored.
        myId = (String) SPUtils.get(getContext(), "user_nim_id", "");

        members.add(new TeamAVChatBean(teacherId, AVChatKit.getCallerName(callerInfo), callerInfo.getUrl()));
        members.add(new TeamAVChatBean(myId, (String) SPUtils.get(getContext(), "user_nick_name", ""),
                (String) SPUtils.get(getContext(), "user_portrait", "")));
        adapter = new TeamAVChatAdapter(members);
        adapter.setTeacherId(teacherId);
        adapter.setMyId(myId);
        // Four tiles per row.
        mRvVideo.setLayoutManager(new GridLayoutManager(this, 4));
        mRvVideo.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The observer is registered before joinRoom2, so the join result and early user events
        // reach it. RTC and video are enabled before joining.
        AVChatManager.getInstance().observeAVChatState(stateObserver, true);
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().enableVideo();
        // a coach room paused last leaves the camera muted
        AVChatManager.getInstance().muteLocalVideo(false);
        // A successful join needs no work here because onJoinedChannel handles it. Failures and
        // exceptions are fed into the same method, so one place ends the room.
        AVChatManager.getInstance().joinRoom2(roomName, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
            }

            @Override
            public void onFailed(int code) {
                stateObserver.onJoinedChannel(code, null, null, 0);
            }

            @Override
            public void onException(Throwable exception) {
                stateObserver.onJoinedChannel(-1, null, null, 0);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice:
                // The toggle is based on the SDK's current mute state, not the tile's flag. The
                // result is then mirrored on the tile and on the button.
                TeamAVChatBean me = member(myId);
                me.setMute(!AVChatManager.getInstance().isLocalAudioMuted());
                AVChatManager.getInstance().muteLocalAudio(me.isMute());
                mIvVoice.setSelected(me.isMute());
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_camera:
                // The camera toggle only changes the SDK state and the button; no tile changes.
                boolean muted = !AVChatManager.getInstance().isLocalVideoMuted();
                AVChatManager.getInstance().muteLocalVideo(muted);
                mIvCamera.setSelected(muted);
                break;
            case R.id.iv_hang_up:
                // leaveRoom2 runs again in onDestroy after this finish.
                AVChatManager.getInstance().leaveRoom2(roomName, null);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown: stop observing, leave the room, stop the preview, disable video and RTC, then
        // clear busy.
        AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        AVChatManager.getInstance().leaveRoom2(roomName, null);
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().disableRtc();
        AVChatProfile.getInstance().setBusy(false);
        super.onDestroy();
    }

    /**
     * Linear search by account. An unknown account is appended with its account as name and no
     * portrait, so this never returns null.
     */
    private TeamAVChatBean member(String account) {
        for (TeamAVChatBean bean : members) {
            if (bean.getAccount().equals(account)) {
                return bean;
            }
        }
        TeamAVChatBean bean = new TeamAVChatBean(account, account, "");
        members.add(bean);
        return bean;
    }

    private void updateMember(String account, int state) {
        member(account).setState(state);
        adapter.notifyDataSetChanged();
    }
}
