/*
 * Covers the coin shop and the "my dress-up" dialog against the seeded backend. The buying account
 * has 260 coins, and its first item costs 50. After the purchase the item's image becomes the
 * stored headdress both in local preferences and on the server. A poorer account is refused with a
 * toast and no order. The owned, worn item is taken off and put back on, checked through toasts,
 * the order's activeStatus and the stored headdress. The test then follows the dialog's own tabs.
 */
package com.daltator.study.treasure.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The headdress shop (exchange for coins) and "my dress-up" (wear, take off). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DressUpTest extends CoinsTestSupport {

    @Test
    public void exchangeHeaddressForCoins() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        click(main.findViewById(R.id.ic_option_mango_coin));
        Dialog shop = dialog(R.id.rv_exchange);
        TextView coins = view(shop, R.id.tv_coin);
        RecyclerView goods = view(shop, R.id.rv_exchange);
        // This seed account shows 260 coins and the shop lists 10 goods once both replies are in.
        until(() -> "260".equals(coins.getText().toString()) && size(goods) == 10);

        clickItem(goods, 0);
        Dialog info = dialog(R.id.tv_life_days);
        assertEquals("小熊耳朵", ((TextView) view(info, R.id.tv_name)).getText().toString());
        assertEquals("50", ((TextView) view(info, R.id.tv_price)).getText().toString());
        click(view(info, R.id.iv_exchange));

        // 260 − 50 = 210, shown in the dialog and returned by the coin endpoint.
        until(() -> "210".equals(coins.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("https://static-cdn.example/headdress/1.png", SPUtils.get(main, "user_headdress", ""));
        assertEquals(210, server("v1/user/coin").getAsInt());
        assertEquals("https://static-cdn.example/headdress/1.png", server("v2/user/info").getAsJsonObject().get("headdressUrl").getAsString());
    }

    @Test
    public void exchangeWithoutEnoughCoinsIsRefused() throws Exception {
        // This account cannot afford the first item, so no headdress is stored and no order exists
        // afterwards.
        PadMainActivity main = main("13800000003", "111111");
        click(main.findViewById(R.id.ic_option_mango_coin));
        Dialog shop = dialog(R.id.rv_exchange);
        RecyclerView goods = view(shop, R.id.rv_exchange);
        until(() -> size(goods) == 10);

        clickItem(goods, 0);
        // The item's confirmation dialog is found through its tv_life_days view.
        click(view(dialog(R.id.tv_life_days), R.id.iv_exchange));

        until(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.get(main, "user_headdress", ""));
        assertEquals(0, server("v1/order/eOrderList?pageIndex=1&pageSize=10").getAsJsonArray().size());
    }

    @Test
    public void takeOffAndWearOwnedHeaddress() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        click(main.findViewById(R.id.ic_option_my_dress_up));
        Dialog shop = dialog(R.id.rv_exchange);
        RecyclerView mine = view(shop, R.id.rv_my);
        // This account owns one item and is wearing it.
        until(() -> size(mine) == 1);
        assertEquals(main.getString(R.string.str_already_wear),
                ((TextView) itemChild(mine, 0, R.id.tv_status)).getText().toString());

        // Clicking the row's content takes the item off; the default "x" proves an empty string
        // was stored rather than the key being absent.
        click(itemChild(mine, 0, R.id.cl_content));
        until(() -> "已取下".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server("v1/order/eOrderList?pageIndex=1&pageSize=10").getAsJsonArray().get(0).getAsJsonObject();
        assertFalse(order.get("activeStatus").getAsBoolean());
        assertEquals("", SPUtils.get(main, "user_headdress", "x"));

        // the list reloads a second later and offers to wear it again
        until(() -> main.getString(R.string.str_can_wear).equals(
                ((TextView) itemChild(mine, 0, R.id.tv_status)).getText().toString()));
        // The same click on the reloaded row puts the item back on and stores its image again.
        click(itemChild(mine, 0, R.id.cl_content));
        until(() -> "已佩戴".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https://static-cdn.example/headdress/4.png", SPUtils.get(main, "user_headdress", ""));

        // the dialog's own tabs lead to the shop and to the explanation
        tapShown(view(shop, R.id.iv_tab_exchange_2));
        assertTrue(view(shop, R.id.rv_exchange).isShown());
        tapShown(view(shop, R.id.tv_exchange_explain));
        assertTrue(view(shop, R.id.ll_exchange_explain).isShown());
    }

    /**
     * performClick works on hidden views too, so visibility is asserted first to prove the tab is
     * really on screen.
     */
    private static void tapShown(View button) {
        assertTrue(button.isShown());
        click(button);
    }
}
