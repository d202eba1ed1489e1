/*
 * Opens the sign-in screen from the home page and checks the label of the shown month. One test
 * signs in once and compares the backend's check-in info and coin balance before and after, then
 * steps back a month. The other signs in through the backend first and expects the screen to hide
 * its button.
 */
package com.daltator.study.treasure.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.signIn.SignInActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.YearMonth;

/** The month's sign-in record and today's sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SignInTest extends GrowthTestSupport {

    /**
     * The label of the month the screen currently shows.
     */
    private static String month(SignInActivity a) {
        return ((TextView) a.findViewById(R.id.tv_current_month)).getText().toString();
    }

    @Test
    public void todaysSignInIsStoredOnceAndTheMonthsPage() throws Exception {
        login("13800000001", "123456");
        // The balance is read before signing in, so the reward can be checked as a difference.
        int coins = get("v2/user/info").getAsJsonObject().get("coin").getAsInt();
        SignInActivity a = openFromHome(0, R.id.iv_option_sign, SignInActivity.class);
        View sign = a.findViewById(R.id.tv_sign);
        // The button only becomes visible once the day's status has loaded.
        until("today's status", () -> sign.getVisibility() == View.VISIBLE);
        YearMonth now = YearMonth.now();
        // The label is expected in year-month form with a two-digit month, as in 2024-03 for
        // March.
        assertEquals(now.getYear() + "-" + String.format("%02d", now.getMonthValue()), month(a));

        sign.performClick();
        // Hiding the button is the screen's sign that the sign-in reply came back.
        until("the sign-in", () -> sign.getVisibility() == View.GONE);
        JsonObject info = get("v1/check-in/info").getAsJsonObject();
        assertTrue(info.get("isCheckIn").getAsBoolean());
        assertEquals(3, info.get("count").getAsInt()); // the third day in a row
        // The new balance must equal the old one plus the coin amount the check-in info reports.
        assertEquals(coins + info.get("coin").getAsInt(), get("v2/user/info").getAsJsonObject().get("coin").getAsInt());

        click(a, R.id.tv_last_month);
        // minusMonths rolls January back to December of the year before, so the check holds in any
        // month.
        YearMonth last = now.minusMonths(1);
        assertEquals(last.getYear() + "-" + String.format("%02d", last.getMonthValue()), month(a));
    }

    @Test
    public void aUserSignedInTodayIsNotOfferedTheButton() throws Exception {
        login("13800000001", "123456");
        // Signing in through the backend first means the screen loads a status of already signed
        // in.
        assertTrue(post("v1/check-in/check-in").get("success").getAsBoolean()); // signed in elsewhere today
        SignInActivity a = openFromHome(0, R.id.iv_option_sign, SignInActivity.class);
        // A fixed real wait, since until cannot wait for a button that never appears; after it,
        // the idle runs whatever came back.
        Thread.sleep(1000);
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.tv_sign).getVisibility());
    }
}
