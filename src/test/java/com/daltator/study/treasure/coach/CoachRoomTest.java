/*
 * Drives the coaching room end to end: each test logs in through openMain, injects calls,
 * whiteboard data and control messages through NimStandIn's deliver methods, then runs the looper
 * and checks started screens, views, toasts, what was sent back through NimStandIn and the
 * backend's call logs. The long test walks one call from ring to hang-up in order, reusing chat id
 * 7 and session rts-9 throughout; the other two check that a ringing phone refuses the call and
 * that an open splash holds the room back. playVideo, strokeColors, touch and sent are the helpers
 * that feed or read the room.
 */
package com.daltator.study.treasure.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.coach.coachRoom.CoachRoomActivity;
import com.daltator.study.treasure.module.splash.SplashActivity;
import com.daltator.study.treasure.module.coach.whiteBoard.view.DoodleView;
import com.daltator.study.treasure.widget.MyJzvdStd;
import com.google.gson.JsonArray;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The 1-to-1 coaching room, opened by an incoming call through the NIM stand-in. */
public class CoachRoomTest extends CoachTestSupport {
    static final String TEACHER = "nim-teacher-1";
    static final String DIRECT_CALL = "{\"isDirect\":0,\"msg\":\"张老师来电\",\"panelWidth\":400,\"panelHeight\":300}";

    @Test
    public void theStudentTakesTheCallSeesTheBoardAndVideoUndoesAndTheTeacherHangsUp() throws Exception {
        openMain();
        NimStandIn.deliverIncomingCall(new AVChatData(7, TEACHER, AVChatType.VIDEO, DIRECT_CALL));
        // 300 ms of looper time lets the incoming-call handling post its startActivity before
        // nextScreen reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // open asserts that the started screen is CoachRoomActivity and registers it for teardown
        // in CoachTestSupport.
        ActivityController<CoachRoomActivity> room = open(CoachRoomActivity.class, nextScreen());
        CoachRoomActivity activity = room.get();
        // accepted: the student's camera shows; the teacher joins and shows, the call is logged as established
        waitFor("accepted", () -> AVChatManager.getInstance().getCurrentChatId() == 7);
        assertTrue(((AVChatSurfaceViewRenderer) activity.findViewById(R.id.svr_student)).isAttachedToSession());
        NimStandIn.deliverAVChatUserJoined(TEACHER);
        assertTrue(((AVChatSurfaceViewRenderer) activity.findViewById(R.id.svr_teacher)).isAttachedToSession());
        // The backend write happens in the background, hence the wait; this first entry is the one
        // checked for status 205 at the end.
        waitFor("call log", () -> logs().size() == 1);

        // the whiteboard session comes to the open room; the teacher's stroke is drawn in red
        NimStandIn.deliverRtsSession(new RTSData("rts-9", 9, TEACHER));
        // The session is handed to the room by passing the next started intent to the already open
        // activity through newIntent, not by opening a second room.
        room.newIntent(nextScreen());
        idle();
        // Session id and number match the RTSData delivered above, so the result refers to the
        // session the room has just taken.
        NimStandIn.deliverRtsConnectResult("rts-9", 9, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DoodleView board = activity.findViewById(R.id.doodle_view);
        NimStandIn.deliverRtsData("rts-9", TEACHER,
                "1:1:0.1000,0.1000;2:1:0.5000,0.5000;3:1:0.5000,0.5000;".getBytes(StandardCharsets.UTF_8));
        // strokeColors redraws the board on each call, so the count is the strokes held now, not a
        // history.
        waitFor("teacher's stroke", () -> strokeColors(board).size() == 1);
        assertEquals(Color.RED, (int) strokeColors(board).get(0));

        // the student draws (sent to the teacher) and undoes it with bt_back
        touch(board, MotionEvent.ACTION_DOWN, 100, 100);
        touch(board, MotionEvent.ACTION_MOVE, 200, 150);
        touch(board, MotionEvent.ACTION_UP, 200, 150);
        // Two strokes now, the teacher's and the student's; sent(0) reads the first outgoing
        // packet, which opens with the same 1:1: prefix as the teacher's first one.
        assertEquals(2, strokeColors(board).size());
        assertEquals(3, NimStandIn.sentRtsData.size());
        assertTrue(sent(0).startsWith("1:1:"));
        // bt_back brings the board back to one stroke and adds an outgoing packet at index 3 that
        // begins with 4:.
        activity.findViewById(R.id.bt_back).performClick();
        assertEquals(1, strokeColors(board).size());
        assertTrue(sent(3).startsWith("4:"));

        // the teacher opens a one-minute video over the room, then closes it: the player stops with it,
        // and its end, later, neither plays on nor crashes the app
        MediaPlayer media = playVideo(activity);
        NimStandIn.deliverRtsControl("rts-9", "closeVideo");
        waitFor("video closed", () -> activity.getWindow().getDecorView().findViewById(R.id.jz_video) == null);
        // END is the shadow player's state once release has been called, so this shows the close
        // released the player, not just removed the view.
        waitFor("player released", () -> shadowOf(media).getState() == ShadowMediaPlayer.State.END);
        // 70 s of looper time carries past the 60-second duration given to the clip, so any
        // completion callback of the released player would fire here; the real sleep and idle let
        // other threads' posts land before the room is used again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        Thread.sleep(300);
        idle();
        // A second video shows the room still plays after the first one ended; it is left open
        // into the hang-up.
        MediaPlayer second = playVideo(activity);

        // the teacher hangs up: the call and the board are closed, the log is saved, the room closes
        NimStandIn.deliverAVChatHangUp(7);
        // Hang-up id 7 matches the accepted call; the app's own hang-up and the board's close are
        // read back from NimStandIn's records.
        assertEquals(activity.getString(R.string.av_chat_target_hang_up), ShadowToast.getTextOfLatestToast());
        assertTrue(NimStandIn.hungUpChatIds.contains(7L));
        assertTrue(NimStandIn.closedRtsSessions.contains("rts-9"));
        waitFor("room closed", activity::isFinishing);
        // Robolectric does not run the remaining lifecycle when an activity finishes, so the test
        // destroys the room itself; the second player must be released by that teardown.
        room.pause().stop().destroy();
        waitFor("video of the closed room released", () -> shadowOf(second).getState() == ShadowMediaPlayer.State.END);
        waitFor("hang-up log", () -> logs().size() == 2);
        JsonArray logs = callLogs();
        // Entries are in write order: index 0 from the accepted call, index 1 from the hang-up,
        // which also carries the call id 7.
        assertEquals(205, logs.get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(206, logs.get(1).getAsJsonObject().get("status").getAsInt());
        assertEquals(7, logs.get(1).getAsJsonObject().get("nimCallId").getAsLong());
    }

    @Test
    public void aCallWhileThePhoneRingsIsRefusedAsBusy() throws Exception {
        openMain();
        // The permission is granted before the call state is set, so the app can see the phone
        // ringing when the call arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        NimStandIn.deliverIncomingCall(new AVChatData(7, TEACHER, AVChatType.VIDEO, DIRECT_CALL));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The first command recorded is compared as a plain string, and no room screen is started.
        assertEquals("7:9", NimStandIn.avChatCommands.get(0));
        assertNull(nextScreen());
    }

    @Test
    public void aCallDuringTheSplashOpensTheRoomOnceTheSplashCloses() throws Exception {
        openMain();
        // The splash is built directly rather than through open, so this test tears it down itself
        // below.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        NimStandIn.deliverIncomingCall(new AVChatData(7, TEACHER, AVChatType.VIDEO, DIRECT_CALL));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // While the splash is up, the call starts no screen.
        assertNull(nextScreen());
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Destroying the splash lets the held call through, and open asserts that the room is the
        // screen started.
        open(CoachRoomActivity.class, nextScreen());
    }

    /** The teacher sends a one-minute video; it plays once the dialog gives it a surface. Returns its media player. */
    private static MediaPlayer playVideo(CoachRoomActivity activity) throws InterruptedException {
        // 60,000 ms of duration and no preparation delay; the rendering-start info is scheduled 10
        // ms into playback.
        ShadowMediaPlayer.MediaInfo lesson = new ShadowMediaPlayer.MediaInfo(60_000, 0);
        lesson.scheduleInfoAtOffset(10, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // The MediaInfo must be registered before the control message, because the shadow player
        // looks up a data source's info when the app sets it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/lesson.mp4"), lesson);
        NimStandIn.deliverRtsControl("rts-9", "https://video.example/lesson.mp4");
        waitFor("video", () -> activity.getWindow().getDecorView().findViewById(R.id.jz_video) != null);
        MyJzvdStd player = activity.getWindow().getDecorView().findViewById(R.id.jz_video);
        JZMediaSystem media = (JZMediaSystem) player.mediaInterface;
        // Robolectric never makes the texture view's surface available, so the callback is called
        // by hand with a 1280 by 800 size.
        media.onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 800);
        waitFor("playing", () -> player.state == Jzvd.STATE_PLAYING);
        // mediaPlayer is read only after playback starts, by which point JZMediaSystem has created
        // it.
        return media.mediaPlayer;
    }

    /**
     * Wraps callLogs for waitFor's lambda, which cannot throw checked exceptions; a reflective
     * failure becomes an AssertionError and ends the test.
     */
    private static JsonArray logs() {
        try {
            return callLogs();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String sent(int i) {
        RTSTunData data = NimStandIn.sentRtsData.get(i);
        // Only the first getLength bytes are decoded, so bytes past the packet's length never
        // reach the string.
        return new String(data.getData(), 0, data.getLength(), StandardCharsets.UTF_8);
    }

    private static void touch(DoodleView board, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the last argument 0 is the meta state, with
        // no modifier keys.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The colours of the strokes the board draws now. */
    private static List<Integer> strokeColors(DoodleView board) {
        // A fresh 200 by 200 canvas on every call, so the shadow's path history holds only this
        // draw's paths.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        board.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<Integer> colors = new ArrayList<>();
        // Each drawn path adds the colour of its paint, so drawing other than paths is not
        // counted.
        for (int i = 0; i < shadow.getPathPaintHistoryCount(); i++) {
            colors.add(shadow.getDrawnPathPaint(i).getColor());
        }
        return colors;
    }
}
