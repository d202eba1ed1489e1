/*
 * Shows the ringing screen for an incoming call and waits for one of four endings. Everything it
 * needs arrives through intent extras read in initView. Accepting forwards those extras to a room
 * activity and finishes without clearing busy. Refusing, pressing back, the ringing timeout and
 * the caller hanging up all go through close, which clears busy. The hang-up and timeout observers
 * are registered in initView and removed in onDestroy, so they live exactly as long as the page.
 */
package com.daltator.study.treasure.module.coach.incomingCall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.entity.coach.CustomMultiCallerInfo;
import com.daltator.study.treasure.module.coach.avChat.AVChatKit;
import com.daltator.study.treasure.module.coach.avChat.AVChatProfile;
import com.daltator.study.treasure.module.coach.avChat.AVChatTimeoutObserver;
import com.daltator.study.treasure.module.coach.coachRoom.CoachRoomActivity;
import com.daltator.study.treasure.module.coach.teamRoom.TeamRoomActivity;

/**
 * 来电页面: a one-to-one call (av_chat_type 5220, with the call's AVChatData) or a team call
 * (5221, with the inviting account). Accepting opens the coach room or the team room; refusing,
 * the caller hanging up or 45 s without an answer closes it.
 */
public class IncomingCallActivity extends MvpActivity {

    /**
     * Set once in initView from the intent. When the intent carries no call data, chatData stays
     * null, so the hang-up observer ignores every event and refuse skips the SDK hang-up.
     */
    private int avChatType;
    private AVChatData chatData;
    private String fromAccount;
    private CustomMultiCallerInfo callerInfo;

    // 对方挂断
    private Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent event) {
            // Only a hang-up of this very call closes the page; events carrying another chat id
            // pass by.
            if (chatData != null && chatData.getChatId() == event.getChatId()) {
                toast(R.string.av_chat_target_hang_up);
                close();
            }
        }
    };

    // 无人接听
    private Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // A timeout takes the refusal path: the call is hung up through the SDK when call data
            // exists, then busy is cleared.
            refuse();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incoming_call;
    }

    @Override
    protected void initView() {
        // Lets the ringing page appear over the lock screen, wakes the screen and keeps it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Busy stays on while the call rings, so the whiteboard session that follows an answer can
        // open the room.
        AVChatProfile.getInstance().cancelResetBusy();
        Intent intent = getIntent();
        // Falls back to 5220, the one-to-one case, when the extra is absent.
        avChatType = intent.getIntExtra("av_chat_type", 5220);
        chatData = (AVChatData) intent.getSerializableExtra("coach_av_chat_data");
        fromAccount = intent.getStringExtra("from_account");
        callerInfo = (CustomMultiCallerInfo) intent.getSerializableExtra("coach_caller_info");

        ((TextView) findViewById(R.id.tv_caller_name)).setText(AVChatKit.getCallerName(callerInfo));
        ((TextView) findViewById(R.id.tv_call_msg)).setText(callerInfo.getMsg());
        Glide.with(this).load(callerInfo.getUrl()).placeholder(R.drawable.ic_head_placeholder)
                .into((ImageView) findViewById(R.id.iv_portrait));
        findViewById(R.id.iv_accept).setOnClickListener(v -> accept());
        findViewById(R.id.iv_refuse).setOnClickListener(v -> refuse());

        // Both observers are removed in onDestroy with the same arguments and false, so no event
        // reaches a finished page.
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, true);
        AVChatTimeoutObserver.getInstance().observeTimeout(timeoutObserver, true, false);
    }

    @Override
    protected void initData() {
    }

    /**
     * Caller info goes to either room. The team room also gets the inviting account. The coach
     * room gets the chat type, the call data and a false teacher flag. Because finish is called
     * without close, busy stays set for the room that follows.
     */
    private void accept() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("coach_caller_info", callerInfo);
        Intent intent;
        if (avChatType == 5221) {
            bundle.putString("from_account", fromAccount);
            intent = new Intent(this, TeamRoomActivity.class);
        } else {
            bundle.putInt("av_chat_type", avChatType);
            bundle.putSerializable("coach_av_chat_data", chatData);
            bundle.putBoolean("coach_is_teacher", false);
            intent = new Intent(this, CoachRoomActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * The back key takes this same path.
     */
    private void refuse() {
        if (chatData != null) {
            AVChatManager.getInstance().hangUp2(chatData.getChatId(), null);
        }
        close();
    }

    private void close() {
        // Runs on every path that ends the call without entering a room.
        AVChatProfile.getInstance().setBusy(false);
        finish();
    }

    @Override
    protected void onDestroy() {
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, false);
        AVChatTimeoutObserver.getInstance().observeTimeout(timeoutObserver, false, false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        refuse();
    }
}
