/*
 * Drives a lesson video end to end. play logs in, fetches the lesson from the backend, registers a
 * 10-minute media file for the video's address in ShadowMediaPlayer, opens the course card and
 * follows its video row into VideoActivity. It then waits until the player reaches the playing
 * state. playTo lets the player's own timer run on the looper clock. The tests then check the
 * option shown near the end of the video, the screens it opens, and the watch record that watched
 * reads back from the backend.
 */
package com.daltator.study.treasure.exam;

import static com.daltator.study.treasure.exam.ExamTestSupport.call;
import static com.daltator.study.treasure.exam.ExamTestSupport.click;
import static com.daltator.study.treasure.exam.ExamTestSupport.dialogOf;
import static com.daltator.study.treasure.exam.ExamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.padStudy.PadCourseInfo;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.widget.MyJzvdStd;
import com.daltator.study.treasure.widget.padDialog.CourseInfoDialog;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import studyserver.StudyServer;

/** A lesson video from its card, the watch record, and the recommended next step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class VideoTest {
    /**
     * Kept so stopServer can tear the main screen down; stays null when play was never reached.
     */
    private ActivityController<PadMainActivity> main;
    private VideoActivity video;
    private MyJzvdStd player;

    @Before
    public void startServer() throws Exception {
        // The server must be up before the process is reset and before any login call.
        StudyServer.start();
        ExamTestSupport.freshProcess();
    }

    @After
    public void stopServer() {
        // Stops the static player state first, so a playing video does not carry into the next
        // test's process.
        Jzvd.releaseAllVideos();
        if (main != null) {
            main.pause().stop().destroy();
        }
        StudyServer.stop();
    }

    /**
     * The lesson's recorded progress as the backend returns it; the tests compare it with
     * fractions such as 0.9.
     */
    private static double watched(String lessonId) throws Exception {
        return call("GET", "v1/book/lesson?lessonId=" + lessonId, null).getAsJsonObject("data")
                .getAsJsonObject("video").get("progress").getAsDouble();
    }

    /** Opens the lesson's card on the main screen, taps its video and lets a 10-minute file start playing. */
    private void play(String phone, String password, String lessonId) throws Exception {
        main = ExamTestSupport.openMain(phone, password);
        // The same lesson envelope the app would get is mapped into PadCourseInfo, so the card
        // shows the real video address.
        PadCourseInfo lesson = new Gson().fromJson(call("GET", "v1/book/lesson?lessonId=" + lessonId, null).get("data"), PadCourseInfo.class);
        // A 600000 ms duration, which is 10 minutes, with no preparation delay. The
        // rendering-start info is scheduled 10 ms into playback.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(600_000, 0);
        media.scheduleInfoAtOffset(10, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Keyed by the lesson's own address, so the MediaPlayer the app creates for that URL finds
        // this media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lesson.getVideo().getVideoAddress()), media);
        new CourseInfoDialog.Builder(main.get()).setCourseInfo(lesson).show();
        // Lets the dialog fragment attach, so dialogOf can find it.
        ExamTestSupport.idle();
        click(dialogOf(main.get(), CourseInfoDialog.Builder.class).findViewById(R.id.rl_video_info));
        // Robolectric only records the started intent, so the video screen is built from it by
        // hand, with the extras the card put there.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        player = video.findViewById(R.id.jz_video);
        assertEquals(lesson.getVideo().getVideoAddress(), player.jzDataSource.getCurrentUrl().toString());
        // the screen hands the player its surface
        ((JZMediaSystem) player.mediaInterface).onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 800);
        // Reaching STATE_PLAYING shows that the surface and the scheduled media info were both
        // delivered.
        waitFor(() -> player.state == Jzvd.STATE_PLAYING);
    }

    /** Plays on to the given second; the player's own timer reports the progress. */
    private void playTo(int seconds) throws InterruptedException {
        ExamTestSupport.idle();
        // Moves the looper clock on by the whole span at once. For example, 580 s of a 600 s file
        // ends 20 s before the end, which is near enough for the end-of-video option to show.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Real time for the network threads to deliver the progress reports, whose replies the
        // last idle then runs.
        Thread.sleep(700);
        ExamTestSupport.idle();
    }

    @Test
    public void atTheEndTheRecommendedExamOpensAndTheRecordIsSaved() throws Exception {
        play("13800000001", "123456", "ls-m3a-5");
        // the lesson's own exam is recommended
        waitFor(() -> video.findViewById(R.id.rl_exam_info).getVisibility() == View.VISIBLE);
        // The next-step option stays hidden for most of the video and shows only once playback
        // nears its end.
        assertEquals(View.GONE, video.findViewById(R.id.rl_option).getVisibility());
        playTo(580);
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_option).getVisibility());

        click(video.findViewById(R.id.rl_option));
        Intent exam = shadowOf(video).getNextStartedActivity();
        assertEquals(WritingExamActivity.class.getName(), exam.getComponent().getClassName());
        // The exam is opened in the mode the video screen chose, with the lesson's exam id in the
        // address.
        assertEquals(728, exam.getIntExtra("exam_view_mode", 0));
        assertTrue(exam.getStringExtra("web_address").endsWith("mode=1&examId=ex-m3a-5"));
        assertTrue(video.isFinishing());
        // watched throws checked exceptions, which a BooleanSupplier cannot, so any failure is
        // rethrown as an AssertionError.
        waitFor(() -> {
            try {
                return watched("ls-m3a-5") >= 0.9;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aLockedNextLessonOpensItsBuyPage() throws Exception {
        play("13800000002", "654321", "ls-m3a-3");
        waitFor(() -> video.findViewById(R.id.rl_exam_info).getVisibility() == View.VISIBLE);
        playTo(580);
        click(video.findViewById(R.id.rl_option));
        // For this user the next lesson is locked, so the option shows a toast and opens the
        // book's purchase page instead of an exam.
        assertEquals("下一课需要开通后才能学习", ShadowToast.getTextOfLatestToast());
        Intent buy = shadowOf(video).getNextStartedActivity();
        assertTrue(buy.getStringExtra("web_address").contains("book-product?type=1&bookId=bk-math-3a"));
        assertTrue(video.isFinishing());
    }

    @Test
    public void leavingWaitsForTheRecordToBeSaved() throws Exception {
        play("13800000001", "123456", "ls-m3a-3");
        playTo(60);
        // Read from the player before leaving, to check that the saved record matches it.
        double at = player.getVideoProgress();
        assertTrue(at > 0.4 && at < 0.9);
        // Back does not finish at once; the screen waits for the save request's reply, and waitFor
        // then sees it close.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        waitFor(() -> video.isFinishing());
        assertEquals(at, watched("ls-m3a-3"), 0.02);
    }
}
