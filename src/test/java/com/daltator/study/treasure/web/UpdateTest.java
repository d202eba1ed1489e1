/*
 * Runs UpdateHelper's check from a bare Activity, with the server's version entry coming from the
 * backend. When the installed versionCode is lower, an AlertDialog offers the update with the
 * entry's notes and the server's code goes into NoClearSPUtils. Its positive button then downloads
 * the apk and starts an install intent through the FileProvider. When the versionCode is left as
 * it is, only the stored code changes and no dialog appears.
 */
package com.daltator.study.treasure.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daltator.study.treasure.login.LoginTestBase;
import com.daltator.study.treasure.module.update.UpdateHelper;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SDTools;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The update check on the second host, as PadMainActivity runs it on start. */
public class UpdateTest extends LoginTestBase {

    @Test
    public void olderInstallIsOfferedTheServersVersion() throws Exception {
        // the seed's client 22 entry is versionCode 1: the install here is older
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        // A bare Activity is enough, since checkUpdate needs only a host to show the dialog and
        // start the install.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateHelper.getInstance().checkUpdate(activity);

        // The answer arrives asynchronously, so the test polls for the dialog before reading it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("首个版本", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // The server's versionCode is stored as soon as the answer is read, before the user
        // chooses.
        assertEquals(1, NoClearSPUtils.get(activity, "server_version_code", 0));

        // 立即升级: the apk comes down from the entry's URL and the system is asked to install it
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs in the background. peek leaves the intent in place for
        // getNextStartedActivity below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The read grant must be set so the installer can open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file must exist under the app's download path and be non-empty, which shows the
        // download finished.
        File apk = new File(SDTools.getDownloadPath(activity), "study-1.0.0.apk");
        assertTrue(apk.length() > 0);
        // The data must be the FileProvider URI for that file under this authority, matching how
        // the app shares it.
        assertEquals(FileProvider.getUriForFile(activity, "com.daltator.study.treasure.luckProvider", apk), install.getData());
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateHelper.getInstance().checkUpdate(activity);

        // Waiting on the stored code shows the check has finished; only then does the missing
        // dialog prove that no offer was made.
        waitUntil(() -> Integer.valueOf(1).equals(NoClearSPUtils.get(activity, "server_version_code", 0)));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
