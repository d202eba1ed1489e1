package com.daltator.study.treasure.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.daltator.study.treasure.login.LoginTestBase;
import com.daltator.study.treasure.module.update.UpdateHelper;
import com.daltator.study.treasure.utils.NoClearSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 54: the update check on the second host, as PadMainActivity runs it on start. */
public class UpdateTest extends LoginTestBase {

    @Test
    public void olderInstallIsOfferedTheServersVersion() throws Exception {
        // the seed's client 22 entry is versionCode 1: the install here is older
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateHelper.getInstance().checkUpdate(activity);

        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("首个版本", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, NoClearSPUtils.get(activity, "server_version_code", 0));
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateHelper.getInstance().checkUpdate(activity);

        waitUntil(() -> Integer.valueOf(1).equals(NoClearSPUtils.get(activity, "server_version_code", 0)));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
