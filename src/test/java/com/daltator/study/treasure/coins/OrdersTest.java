/*
 * Drives the tablet's paid-book, VIP, coupon and book-order screens under Robolectric, against the
 * data of the seeded accounts. Each test logs in through main and reaches a screen from the
 * personal-centre dialog or the VIP entry. It then follows each click by reading the intent the
 * screen started and, when needed, building the target activity from that intent. Pager tabs and
 * coupon lists are found by walking view trees, so the tests depend on the layout ids and on
 * CommonPagerTitleView being the tab view type. Lists fill asynchronously, so checks wait through
 * until before reading rows.
 */
package com.daltator.study.treasure.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.bookOrder.BookOrderActivity;
import com.daltator.study.treasure.module.coupon.MyCouponActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.paidBook.PaidBookActivity;
import com.daltator.study.treasure.module.vip.freedom.PadVipActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The VIP page, my coupons, purchased books, and book orders paid in the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrdersTest extends CoinsTestSupport {

    /** the intent the screen started, checked for its target */
    private static Intent started(Activity from, Class<? extends Activity> target) {
        // Fails unless the next started intent names exactly target. Class names are compared, so
        // a subclass of target would not match. The intent is returned so callers can read its
        // extras or build the screen from it.
        Intent intent = nextStarted(from);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** follows the intent the screen started */
    private static <A extends Activity> A open(Activity from, Class<A> target) {
        // Builds target with the started intent, so the new screen sees the same extras it would
        // get on a device. setup carries it through create, start and resume before it is
        // returned.
        return Robolectric.buildActivity(target, started(from, target)).setup().get();
    }

    /** opens an entry of the personal centre */
    private static <A extends Activity> A fromPersonalCentre(PadMainActivity main, int entry, Class<A> target) {
        // Entry is a view id inside the personal-centre dialog, which is found through the
        // rv_section list it contains, so the dialog must be opened first.
        click(main.findViewById(R.id.iv_option_personal));
        click(view(dialog(R.id.rv_section), entry));
        return open(main, target);
    }

    /**
     * Collects every CommonPagerTitleView under view depth-first in layout order, so get(i) is the
     * i-th tab as drawn. A matching title view is added without descending into it. out is only
     * appended to, which is why callers pass a fresh list each time.
     */
    private static List<View> tabs(View view, List<View> out) {
        if (view instanceof CommonPagerTitleView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabs(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void paidBooksOpenStudyOrRenewal() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        PaidBookActivity books = fromPersonalCentre(main, R.id.iv_paid_course, PaidBookActivity.class);
        RecyclerView list = books.findViewById(R.id.rv_paid_book);
        // The first account owns exactly one paid book; the wait ensures the row has been bound
        // before its name is read.
        until(() -> size(list) == 1);
        assertTrue(((TextView) itemChild(list, 0, R.id.tv_book_name)).getText().toString().contains("三年级数学上册"));

        // Details only goes back to the main screen with the book id as an extra. Renew opens the
        // VIP page carrying the same book id.
        click(itemChild(list, 0, R.id.iv_details));
        assertEquals("bk-math-3a", started(books, PadMainActivity.class).getStringExtra("book_id"));
        click(itemChild(list, 0, R.id.iv_renew));
        PadVipActivity vip = open(books, PadVipActivity.class);
        assertEquals("bk-math-3a", vip.getIntent().getStringExtra("book_id"));

        // VIP page: my coupons, close
        click(vip.findViewById(R.id.ll_my_coupon));
        // Only the started intent is checked here; the coupon screen itself is not built in this
        // step.
        started(vip, MyCouponActivity.class);
        click(vip.findViewById(R.id.iv_close));
        assertTrue(vip.isFinishing());
    }

    @Test
    public void noPaidBooksShowsTheEmptyHint() throws Exception {
        PadMainActivity main = main("13800000002", "654321");
        PaidBookActivity books = fromPersonalCentre(main, R.id.iv_paid_course, PaidBookActivity.class);
        // There is no non-empty state to wait for, so settle lets the load finish, and the
        // assertions then check that the list stayed empty.
        settle();
        assertEquals(0, size(((RecyclerView) books.findViewById(R.id.rv_paid_book))));
        // The HintLayout is taken as the list's direct parent, so this cast breaks if the list is
        // wrapped in another container.
        HintLayout hint = (HintLayout) ((View) books.findViewById(R.id.rv_paid_book)).getParent();
        assertTrue(hint.isShow());
    }

    @Test
    public void couponsByStatusAndUseOne() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        click(main.findViewById(R.id.ll_open_vip));
        PadVipActivity vip = open(main, PadVipActivity.class);
        click(vip.findViewById(R.id.ll_my_coupon));
        // Built through a controller rather than open, because the test later calls recreate on
        // this same controller.
        ActivityController<MyCouponActivity> screen =
                Robolectric.buildActivity(MyCouponActivity.class, started(vip, MyCouponActivity.class)).setup();
        MyCouponActivity coupons = screen.get();
        ViewPager pager = coupons.findViewById(R.id.vp_coupon);

        // unused: cp-1 (cp-3 has expired)
        until(() -> countShown(pager, "新人立减券") == 1);
        // countShown looks at every page the pager holds as a child, not just the visible one. So
        // this also shows the expired coupon is on none of the pages loaded so far.
        assertEquals(0, countShown(pager, "体验券"));
        // listShowing finds the page whose first row has this title; that row's use button must
        // lead to the VIP page.
        click(itemChild(listShowing(pager, "新人立减券"), 0, R.id.bt_to_use));
        started(coupons, PadVipActivity.class);

        // used and expired tabs
        for (int tab = 1; tab <= 2; tab++) {
            // Tab 0 is the unused list, and clicking tab 1 and then tab 2 must move the pager to
            // the same index. The tabs are collected into a new list for each click.
            click(tabs(coupons.findViewById(R.id.mi_coupon_tab), new ArrayList<>()).get(tab));
            assertEquals(tab, pager.getCurrentItem());
        }
        // Once the expired tab has been visited, the used and expired pages are both attached, so
        // each title is counted exactly once across the children.
        until(() -> countShown(pager, "数学专享券") == 1 && countShown(pager, "体验券") == 1);

        // turning the tablet re-creates the screen with its coupon lists
        screen.recreate();
        // The recreated activity has a new view tree, so the pager is looked up again through
        // screen.get(); the old reference belongs to the destroyed screen.
        ViewPager turned = screen.get().findViewById(R.id.vp_coupon);
        until(() -> countShown(turned, "体验券") == 1);
    }

    /**
     * Returns the coupon list of the first attached page whose row 0 has exactly this title. Pages
     * with no adapter yet or no rows are skipped, and an AssertionError is thrown when no page
     * matches. Only row 0 is compared, so a title lower in a list is not found.
     */
    private static RecyclerView listShowing(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_coupon);
            if (list.getAdapter() != null && size(list) > 0
                    && title.equals(((TextView) itemChild(list, 0, R.id.tv_coupon_title)).getText().toString())) {
                return list;
            }
        }
        throw new AssertionError(title + " not shown");
    }

    private static int countShown(ViewPager pager, String title) {
        int n = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_coupon);
            // The adapter check is part of the loop condition, so a page whose adapter is not set
            // yet adds zero and size is never called on it.
            for (int p = 0; list.getAdapter() != null && p < size(list); p++) {
                if (title.equals(((TextView) itemChild(list, p, R.id.tv_coupon_title)).getText().toString())) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void bookOrdersByStatusAndPayInWebPage() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        BookOrderActivity orders = fromPersonalCentre(main, R.id.iv_my_order, BookOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order);
        // The default tab lists all three orders of the account.
        until(() -> size(list) == 3);

        // waiting for payment: only bo-2, paid in the web page by its order id
        click(tabs(orders.findViewById(R.id.mi_order_tab), new ArrayList<>()).get(1));
        // Tab 1 narrows the list to the single order still waiting for payment.
        until(() -> size(list) == 1);
        click(itemChild(list, 0, R.id.bt_option));
        // For an unpaid order, the option button opens the no-title web view. Its address carries
        // the order id as the first query parameter; the rest of the address is not checked.
        String page = started(orders, NoTitleWebViewActivity.class).getStringExtra("web_address");
        assertTrue(page, page.startsWith("https://h5.bookshop.example/#/pay-order?orderId=bo-2&"));

        // finished: bo-1, bought again for its book and months
        click(tabs(orders.findViewById(R.id.mi_order_tab), new ArrayList<>()).get(2));
        String finished = orders.getString(R.string.str_transaction_finish);
        // The status text is also waited on, because the finished list has the same size as the
        // unpaid list just shown. Checking size alone could pass before the list is replaced.
        until(() -> size(list) == 1
                && finished.equals(((TextView) itemChild(list, 0, R.id.tv_order_status)).getText().toString()));
        click(itemChild(list, 0, R.id.bt_option));
        page = started(orders, NoTitleWebViewActivity.class).getStringExtra("web_address");
        // For a finished order, the same button buys again. The address carries the book id and
        // the months instead of an order id.
        assertTrue(page, page.startsWith("https://h5.bookshop.example/#/pay-order?bookId=bk-math-3a&months=12&"));
    }
}
