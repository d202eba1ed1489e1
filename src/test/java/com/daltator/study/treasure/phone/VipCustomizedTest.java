/*
 * Opens CustomizedVipActivity and taps the experience-buy area, which shows VipCourseDialog, then
 * waits for the dialog's book list. Tapping buy with no book picked must only toast
 * pls_select_buy_course. After the first book is picked, buy starts a page whose web_address holds
 * a pay-order query for that book.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.vip.customized.CustomizedVipActivity;
import com.daltator.study.treasure.widget.padDialog.VipCourseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Customized VIP: the course dialog asks for a book, then opens the payment page for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class VipCustomizedTest extends PhoneTestSupport {

    @Test
    public void buyingNeedsABookAndOpensItsPaymentPage() throws Exception {
        login("13800000001", "123456");
        CustomizedVipActivity vip = Robolectric.buildActivity(CustomizedVipActivity.class,
                intent(CustomizedVipActivity.class)).setup().get();
        click(vip.findViewById(R.id.cl_buy_experience));
        // The dialog is looked up straight after the tap, so it must be showing once the click's
        // looper run ends.
        Dialog dialog = dialogOf(vip, VipCourseDialog.Builder.class);
        RecyclerView books = dialog.findViewById(R.id.rv_book);
        // Books load asynchronously inside the dialog; any non-zero count will do.
        waitFor("books", () -> books.getAdapter().getItemCount() > 0);

        click(dialog.findViewById(R.id.iv_buy));
        assertEquals(app().getString(R.string.pls_select_buy_course), ShadowToast.getTextOfLatestToast());

        // Row 0 is the book whose id the payment URL check expects.
        click(row(books, 0));
        click(dialog.findViewById(R.id.iv_buy));
        Intent pay = shadowOf(vip).getNextStartedActivity();
        // The URL is the failure message, and only its pay-order part is matched, so the rest of
        // the address is free to vary.
        assertTrue(pay.getStringExtra("web_address"), pay.getStringExtra("web_address").contains("pay-order?bookId=bk-math-3a"));
    }
}
