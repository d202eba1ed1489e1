/*
 * Drives the cinema dialog on the main screen against the seeded backend.
 * spendTicketOnFirstEpisode opens the cinema and waits for the expected ticket count and three
 * movies. It then opens the first movie, picks its first episode and confirms the exchange. The
 * tests check the ticket count shown, the video intent started and the backend's ticket and
 * watch-record endpoints. The two accounts used start with 2 and 0 tickets, which decides whether
 * the exchange succeeds.
 */
package com.daltator.study.treasure.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cinema (spend a ticket on an episode, then the video) and the ticket popup that opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CinemaTest extends CoinsTestSupport {

    /** opens the cinema, the first movie and its first episode, and confirms the ticket */
    private static Dialog spendTicketOnFirstEpisode(PadMainActivity main, String tickets) throws Exception {
        click(main.findViewById(R.id.ic_option_cinema));
        Dialog cinema = dialog(R.id.rv_cinema_movie);
        TextView count = view(cinema, R.id.tv_cinema_ticket_num);
        RecyclerView movies = view(cinema, R.id.rv_cinema_movie);
        // Waits for both the expected ticket text and three loaded movies, so the click below
        // lands on a filled list.
        until(() -> tickets.equals(count.getText().toString()) && size(movies) == 3);
        clickItem(movies, 0);
        RecyclerView episodes = view(cinema, R.id.rv_episode);
        assertEquals(View.VISIBLE, view(cinema, R.id.sv_movie_details).getVisibility());
        until(() -> size(episodes) == 3);
        clickItem(episodes, 0);
        // The confirmation is a separate dialog found through its explanation view; its exchange
        // button spends the ticket.
        click(view(dialog(R.id.tv_ticket_exchange_explain), R.id.iv_exchange));
        return cinema;
    }

    @Test
    public void ticketBuysEpisodeAndPlaysIt() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        Dialog cinema = spendTicketOnFirstEpisode(main, "2");

        TextView count = view(cinema, R.id.tv_cinema_ticket_num);
        // Spending one of two tickets takes the shown count from 2 to 1.
        until(() -> "1".equals(count.getText().toString()));
        Intent video = nextStarted(main);
        // The video screen receives the episode id as its correlation id and the episode's media
        // address; video_type is checked as 4.
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(4, video.getIntExtra("video_type", 0));
        assertEquals("ep-1-1", video.getStringExtra("video_correlation_id"));
        assertEquals("https://static-cdn.example/movie/1-1.mp4", video.getStringExtra("video_address"));
        // The backend agrees: one ticket left and the newest watch record is the episode just
        // bought.
        assertEquals(1, server("v1/cinema/tickets").getAsInt());
        assertEquals("ep-1-1", server("v1/cinema/movie-record?pageIndex=1&pageSize=10").getAsJsonArray()
                .get(0).getAsJsonObject().get("movieItemId").getAsString());
    }

    @Test
    public void noTicketLeftShowsMessageAndNoVideo() throws Exception {
        PadMainActivity main = main("13800000002", "654321");
        spendTicketOnFirstEpisode(main, "0");

        // With 0 tickets the app only toasts; nextStarted finds no screen and the backend has no
        // watch record.
        until(() -> "观影券不足，学习可以获得观影券哦".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(main));
        assertEquals(0, server("v1/cinema/movie-record?pageIndex=1&pageSize=10").getAsJsonArray().size());
    }

    @Test
    public void ticketPopupOpensCinema() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        // Shows the ticket popup directly; settle lets it appear, and its exchange button opens
        // the cinema showing the account's 2 tickets.
        MyApplication.showCinemaTicketDialog();
        settle();
        Dialog popup = dialog(R.id.bt_exchange);
        click(view(popup, R.id.bt_exchange));
        Dialog cinema = dialog(R.id.rv_cinema_movie);
        assertNotNull(view(cinema, R.id.rv_cinema_movie));
        TextView count = view(cinema, R.id.tv_cinema_ticket_num);
        until(() -> "2".equals(count.getText().toString()));
    }
}
