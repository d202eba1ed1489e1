/*
 * Runs the incoming-call flow under Robolectric, from a delivered call or team invitation to the
 * screen it opens. Each test pushes an event through NimStandIn and advances the main looper so
 * the app can start its ringing screen. That screen is then built from the recorded start intent.
 * The tests click accept or refuse and check three things: the next started intent, the chat ids
 * and room names NimStandIn records, and AVChatProfile's busy flag. enterTeamRoom is shared by the
 * two team-room tests and returns a live TeamRoomActivity controller that the caller finishes or
 * tears down.
 */
package com.daltator.study.treasure.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.coach.avChat.AVChatProfile;
import com.daltator.study.treasure.module.coach.coachRoom.CoachRoomActivity;
import com.daltator.study.treasure.module.coach.incomingCall.IncomingCallActivity;
import com.daltator.study.treasure.module.coach.teamRoom.TeamRoomActivity;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The incoming-call screen for 1-to-1 and team calls, and the team room it opens. */
public class IncomingCallTest extends CoachTestSupport {
    static final String TEACHER = "nim-teacher-1";
    /**
     * The call's extra JSON; the screen shows its msg with the last two characters dropped, which
     * is what the tv_caller_name assertions compare against.
     */
    static final String CALL = "{\"isDirect\":1,\"msg\":\"张老师来电\",\"panelWidth\":400,\"panelHeight\":300}";

    /**
     * Runs the delivery first, then gives the main looper 300 ms of clock so posted work can start
     * the call screen, and builds that screen from the next started intent; callers that drive its
     * lifecycle keep the controller, others just take get().
     */
    private ActivityController<IncomingCallActivity> ring(Runnable delivery) {
        delivery.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return open(IncomingCallActivity.class, nextScreen());
    }

    @Test
    public void answeringAOneToOneCallOpensTheCoachRoom() throws Exception {
        openMain();
        // Chat id 8 is how the coach-room intent and the hang-up list later identify this call.
        IncomingCallActivity screen = ring(() -> NimStandIn.deliverIncomingCall(new AVChatData(8, TEACHER, AVChatType.VIDEO, CALL))).get();
        assertEquals("张老师", ((TextView) screen.findViewById(R.id.tv_caller_name)).getText().toString());
        screen.findViewById(R.id.iv_accept).performClick();
        Intent room = nextScreen();
        assertEquals(CoachRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(8, ((AVChatData) room.getSerializableExtra("coach_av_chat_data")).getChatId());
        // The default of true makes this fail if the extra is absent, so it proves the answering
        // side sets the flag to false explicitly.
        assertFalse(room.getBooleanExtra("coach_is_teacher", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusingHangsUpAndAnUnansweredCallStopsRinging() throws Exception {
        openMain();
        ActivityController<IncomingCallActivity> first = ring(() -> NimStandIn.deliverIncomingCall(new AVChatData(8, TEACHER, AVChatType.VIDEO, CALL)));
        first.get().findViewById(R.id.iv_refuse).performClick();
        // Refusing records the chat id at index 0 of hungUpChatIds and clears the busy flag, which
        // lets the second call below ring at all.
        assertEquals(8L, (long) NimStandIn.hungUpChatIds.get(0));
        assertFalse(AVChatProfile.getInstance().isBusy());
        assertTrue(first.get().isFinishing());
        // The refused screen is taken through pause, stop and destroy so no earlier call screen is
        // alive when the second call arrives.
        first.pause().stop().destroy();

        IncomingCallActivity again = ring(() -> NimStandIn.deliverIncomingCall(new AVChatData(9, TEACHER, AVChatType.VIDEO, CALL))).get();
        // 46 s of looper time with no click runs out the unanswered-call timeout, so chat 9 is
        // hung up by itself and lands at index 1 after the earlier refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals(9L, (long) NimStandIn.hungUpChatIds.get(1));
        assertTrue(again.isFinishing());
    }

    private ActivityController<TeamRoomActivity> enterTeamRoom() throws Exception {
        openMain();
        // A custom notification with cmd netcall_2 whose data names the team room to join; msg
        // again supplies the caller name minus its last two characters.
        String invite = "{\"cmd\":\"netcall_2\",\"data\":{\"roomName\":\"room-1\",\"msg\":\"李老师来电\"}}";
        IncomingCallActivity screen = ring(() -> NimStandIn.deliverCustomNotification(
                new CustomNotification(TEACHER, invite, System.currentTimeMillis()))).get();
        assertEquals("李老师", ((TextView) screen.findViewById(R.id.tv_caller_name)).getText().toString());
        // Local video is muted before accepting so the assertion after entering checks that
        // joining the team room turns video back on.
        AVChatManager.getInstance().muteLocalVideo(true); // as a coach room closed while paused leaves it
        screen.findViewById(R.id.iv_accept).performClick();
        ActivityController<TeamRoomActivity> controller = open(TeamRoomActivity.class, nextScreen());
        assertEquals(Collections.singletonList("room-1"), NimStandIn.rooms);
        assertFalse(AVChatManager.getInstance().isLocalVideoMuted());
        return controller;
    }

    @Test
    public void aTeamInvitationOpensTheTeamRoomWhereMembersJoinAndLeave() throws Exception {
        ActivityController<TeamRoomActivity> controller = enterTeamRoom();
        TeamRoomActivity room = controller.get();

        // Joining channel 200 plus two remote users gives three tiles in total; waitFor polls
        // because the adapter updates through posted work.
        NimStandIn.deliverAVChatJoinedChannel(200);
        NimStandIn.deliverAVChatUserJoined(TEACHER);
        NimStandIn.deliverAVChatUserJoined("nim-classmate");
        View tiles = room.findViewById(R.id.rv_video);
        waitFor("three tiles", () -> ((androidx.recyclerview.widget.RecyclerView) tiles).getAdapter().getItemCount() == 3);
        room.findViewById(R.id.iv_camera).performClick();
        assertTrue(AVChatManager.getInstance().isLocalVideoMuted());
        // Lets work posted by the camera click run before the voice button is pressed, so each
        // mute state is checked on its own.
        idle();
        room.findViewById(R.id.iv_voice).performClick();
        assertTrue(AVChatManager.getInstance().isLocalAudioMuted());

        // The teacher leaving ends the room: a toast, finish, and after full teardown the busy
        // flag is cleared and room-1 is recorded as left.
        NimStandIn.deliverAVChatUserLeave(TEACHER, 0);
        assertEquals(room.getString(R.string.av_chat_target_leave), ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(AVChatProfile.getInstance().isBusy());
        assertEquals(Collections.singletonList("room-1"), NimStandIn.leftRooms);
    }

    @Test
    public void hangingUpLeavesTheTeamRoom() throws Exception {
        TeamRoomActivity room = enterTeamRoom().get();
        // Hanging up alone, with no lifecycle teardown, already moves room-1 from rooms to
        // leftRooms.
        room.findViewById(R.id.iv_hang_up).performClick();
        assertTrue(NimStandIn.rooms.isEmpty());
        assertEquals(Collections.singletonList("room-1"), NimStandIn.leftRooms);
        assertTrue(room.isFinishing());
    }

    @Test
    public void aStaleTeamInvitationIsIgnored() throws Exception {
        openMain();
        String invite = "{\"cmd\":\"netcall_2\",\"data\":{\"roomName\":\"room-1\",\"msg\":\"李老师来电\"}}";
        // The timestamp is 2 × 60 × 1000 = 120000 ms old, so the invitation counts as stale and,
        // after the same 300 ms of looper time, nextScreen finds nothing started.
        NimStandIn.deliverCustomNotification(new CustomNotification(TEACHER, invite, System.currentTimeMillis() - 2 * 60 * 1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(nextScreen());
    }
}
