/*
 * Logs in, opens SettingActivity and taps exit, then expects the logout toast, the access_token
 * key removed from SPUtils, and PadPerLoginActivity started next.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.set.setting.SettingActivity;
import com.daltator.study.treasure.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Phone settings (SettingActivity): the bound phone is shown, and "exit" logs out to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class SettingsTest extends PhoneTestSupport {

    @Test
    public void exitClearsTheSessionAndOpensLogin() throws Exception {
        login("13800000001", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent(SettingActivity.class)).setup().get();
        // No waitFor follows, so the toast, the cleared token and the login start must all be in
        // place once the click's 100 ms looper run ends.
        click(settings.findViewById(R.id.sb_setting_exit));
        assertEquals(app().getString(R.string.str_sure_logout), ShadowToast.getTextOfLatestToast());
        // contains is checked rather than the value, so the key must be removed and not just
        // blanked.
        assertFalse(SPUtils.contains(app(), "access_token"));
        assertEquals(PadPerLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
