/*
 * Checks the mailbox dialog and the coin and coupon popups, calling MyApplication's static show
 * methods directly instead of pushing commands. message reads the backend's first message page to
 * compare read flags and modification times. tab walks the view tree to reach a given pager title
 * view so a mailbox tab can be clicked. All three tests start from the same logged-in seed
 * account.
 */
package com.daltator.study.treasure.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.entity.notify.NotifyCoinBean;
import com.daltator.study.treasure.entity.notify.NotifyCouponBean;
import com.daltator.study.treasure.module.coupon.MyCouponActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mailbox, and the coin and coupon popups the push commands show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MailAndPopupsTest extends CoinsTestSupport {

    private static JsonObject message(String id) throws Exception {
        // Scans only page 1 of type 0 with 8 per page, so a message beyond the first 8 is reported
        // as not found.
        for (com.google.gson.JsonElement m : server("v1/message-center/message-list?type=0&pageIndex=1&pageSize=8").getAsJsonArray()) {
            if (id.equals(m.getAsJsonObject().get("id").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        // The unknown id is the error message.
        throw new AssertionError(id);
    }

    private static View tab(View view, int[] index) {
        // Depth-first in tree order; the one-element array shares the countdown across calls, and
        // the post-decrement compares the old value, so new int[]{3} returns the fourth
        // CommonPagerTitleView met and null if there are fewer.
        if (view instanceof CommonPagerTitleView && index[0]-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tab(((ViewGroup) view).getChildAt(i), index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mailMarksReadAndOpensTarget() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        click(main.findViewById(R.id.rl_msg_view));
        Dialog mail = dialog(R.id.rv_mail);
        RecyclerView list = view(mail, R.id.rv_mail);
        // The seed holds three messages for this account.
        until(() -> size(list) == 3);

        // newest first: msg-3, msg-1 (unread, no target), msg-2 (read, a web page)
        clickItem(list, 1);
        // The lambda cannot throw the checked exception server may raise, so it is rethrown as an
        // AssertionError, which ends the test.
        until(() -> {
            try {
                return message("msg-1").get("isRead").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The time is noted before clicking the already read message; an unchanged value after
        // settle shows no second mark-read request was sent.
        String readAt = message("msg-2").get("lastModifiedTime").getAsString();
        clickItem(list, 2);
        Intent page = nextStarted(main);
        assertEquals(TitleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Opening a message with a target starts the titled web screen with that page address.
        assertEquals("https://h5.app.example/#/checkin", page.getStringExtra("web_address"));
        settle();
        // an already read message is not marked again
        assertEquals(readAt, message("msg-2").get("lastModifiedTime").getAsString());
        // msg-3 was never clicked, so it is still unread.
        assertFalse(message("msg-3").get("isRead").getAsBoolean());

        // the system tab lists only msg-3
        click(tab(view(mail, R.id.mi_msg_tab), new int[]{3}));
        until(() -> size(list) == 1);
    }

    @Test
    public void coinPopupShowsReward() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        // A reward of 20 with its remark appears as the coin number and reward text, under the
        // happy-obtain button.
        MyApplication.showCoinDialog(new NotifyCoinBean(20, "完成练习"));
        settle();
        Dialog popup = dialog(R.id.bt_obtain);
        assertEquals("20", ((TextView) view(popup, R.id.tv_coin_num)).getText().toString());
        assertEquals("完成练习", ((TextView) view(popup, R.id.tv_reward)).getText().toString());
        assertEquals(main.getString(R.string.str_happy_obtain), ((TextView) view(popup, R.id.bt_obtain)).getText().toString());
        click(view(popup, R.id.bt_obtain));
        // The obtain button dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void couponPopupLeadsToMyCoupons() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        // The bean is built from JSON in the shape a coupon command carries; its one coupon
        // becomes one item in the popup's list.
        NotifyCouponBean bean = new Gson().fromJson("{\"title\":\"恭喜获得优惠券\",\"list\":[{\"title\":\"新人立减券\","
                + "\"subTitle\":\"满100减20\",\"couponType\":1,\"value\":20,\"expirationTime\":\"2030-01-01 00:00:00\"}]}",
                NotifyCouponBean.class);
        MyApplication.showCouponDialog(bean);
        settle();
        Dialog popup = dialog(R.id.bt_look);
        assertEquals("恭喜获得优惠券", ((TextView) view(popup, R.id.tv_coupon_title)).getText().toString());
        assertEquals(1, size(((RecyclerView) view(popup, R.id.rv_coupon))));
        click(view(popup, R.id.bt_look));
        // The look button starts MyCouponActivity and also closes the popup.
        assertEquals(MyCouponActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertFalse(popup.isShowing());
    }
}
