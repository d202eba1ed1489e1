/*
 * Checks the phone mall against the server's own data after a login. The coin balance is read from
 * the API first, so the screen's total is compared with whatever the server holds, not a fixed
 * number. Two goods pages are then built with goods_id extras, one for an item the user holds and
 * one for an item the user does not hold. Each status text is compared with the app's string
 * resources.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.mall.goodsDetails.GoodsDetailsActivity;
import com.daltator.study.treasure.module.mall.mangoMall.MangoMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Phone mall: the coin balance and goods, and a goods page with whether the user holds the item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class MallTest extends PhoneTestSupport {

    @Test
    public void mallShowsCoinsAndAGoodsPageShowsOwnership() throws Exception {
        login("13800000001", "123456");
        // Read before the mall opens, so the value the screen should show is known.
        int coins = call("GET", "v1/user/coin").get("data").getAsInt();
        MangoMallActivity mall = Robolectric.buildActivity(MangoMallActivity.class, intent(MangoMallActivity.class)).setup().get();
        TextView total = mall.findViewById(R.id.tv_total_coin);
        waitFor("coins", () -> String.valueOf(coins).equals(total.getText().toString()));

        // Each page gets its goods id as an intent extra, and setup starts its detail request.
        GoodsDetailsActivity owned = Robolectric.buildActivity(GoodsDetailsActivity.class,
                intent(GoodsDetailsActivity.class).putExtra("goods_id", "hd-4")).setup().get();
        // Waiting for the name first confirms that the detail reply arrived before the status is
        // checked.
        waitFor("detail", () -> "学士帽".equals(((TextView) owned.findViewById(R.id.tv_goods_name)).getText().toString()));
        waitFor("owned", () -> app().getString(R.string.str_goods_owned)
                .equals(((TextView) owned.findViewById(R.id.tv_goods_status)).getText().toString()));

        GoodsDetailsActivity other = Robolectric.buildActivity(GoodsDetailsActivity.class,
                intent(GoodsDetailsActivity.class).putExtra("goods_id", "hd-1")).setup().get();
        waitFor("not owned", () -> app().getString(R.string.str_goods_not_owned)
                .equals(((TextView) other.findViewById(R.id.tv_goods_status)).getText().toString()));
        // The price is read after the status wait, so the detail has already been shown.
        assertEquals("50", ((TextView) other.findViewById(R.id.tv_goods_price)).getText().toString());
    }
}
