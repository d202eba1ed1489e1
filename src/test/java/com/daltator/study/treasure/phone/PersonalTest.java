/*
 * Checks the phone profile screen against the backend that each test starts. It logs in and takes
 * the expected number of headdress rows from the backend's own order list, then waits until
 * PersonalActivity's goods list shows the same count. It then follows the name row into
 * SetNameActivity, checks that a blank nickname is refused with a toast, and checks that a real
 * one is saved both in SPUtils and on the backend.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.personal.PersonalActivity;
import com.daltator.study.treasure.module.set.setName.SetNameActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Phone profile: the headdresses the user holds, and the nickname edited in SetNameActivity (empty is refused). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class PersonalTest extends PhoneTestSupport {

    @Test
    public void profileListsHeaddressesAndSavesANewNickname() throws Exception {
        login("13800000001", "123456");
        // The expected count comes from the backend rather than a constant, so the assertion
        // follows whatever orders the logged-in account has.
        int orders = call("GET", "v1/order/eOrderList?pageIndex=1&pageSize=10").getAsJsonArray("data").size();
        // setup() drives the activity through create, start and resume, so its requests go out
        // here.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, intent(PersonalActivity.class)).setup().get();
        RecyclerView goods = personal.findViewById(R.id.rv_show_goods);
        // The adapter is filled by an asynchronous request, so its count is polled on the main
        // looper instead of being read straight after setup.
        waitFor("headdresses", () -> goods.getAdapter().getItemCount() == orders);

        click(personal.findViewById(R.id.sb_person_data_name));
        // The tap only records the start; the intent is taken from the shadow and then reused to
        // build SetNameActivity, as the system would.
        Intent edit = shadowOf(personal).getNextStartedActivity();
        assertEquals(2200, edit.getIntExtra("TYPE_SET_NAME", 0));
        SetNameActivity setName = Robolectric.buildActivity(SetNameActivity.class, edit).setup().get();
        EditText input = setName.findViewById(R.id.et_set_name);
        TitleBar bar = setName.findViewById(R.id.tb_set_name);
        // A name of spaces only must count as empty and be refused with the input_is_not_empty
        // toast.
        input.setText("   ");
        click(bar.getRightView());
        assertEquals(app().getString(R.string.input_is_not_empty), ShadowToast.getTextOfLatestToast());

        input.setText("明明");
        click(bar.getRightView());
        // Saving is asynchronous, so the test waits for user_nick_name in SPUtils and then
        // confirms the backend stored the same name.
        waitFor("saved", () -> "明明".equals(SPUtils.get(app(), "user_nick_name", "")));
        assertEquals("明明", call("GET", "v2/user/info").getAsJsonObject("data").get("nickName").getAsString());
    }
}
