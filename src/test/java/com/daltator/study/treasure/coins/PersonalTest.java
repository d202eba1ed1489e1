/*
 * Exercises the personal-centre, profile-editor and settings dialogs of the tablet main screen
 * under Robolectric. Each test logs in through main, opens a dialog by clicking an icon, and finds
 * that dialog by a view id it contains. A change is checked on up to three sides: the dialog text,
 * the values kept in SPUtils, and the user record from v2/user/info read through user(). Logout
 * and cache clearing are also checked through toasts and the started login screen.
 */
package com.daltator.study.treasure.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.login.resetPsd.PadResetPsdActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.LoopView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

/** The personal centre with its grade change, editing the profile, and the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PersonalTest extends CoinsTestSupport {

    /**
     * The personal centre is recognised as the dialog holding rv_section.
     */
    private static Dialog personal(PadMainActivity main) {
        click(main.findViewById(R.id.iv_option_personal));
        return dialog(R.id.rv_section);
    }

    private static JsonObject user() throws Exception {
        // Reads the user record back through the v2/user/info call, so assertions see what was
        // uploaded rather than only local state.
        return server("v2/user/info").getAsJsonObject();
    }

    @Test
    public void personalCentreShowsProfileAndSavesGrade() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        Dialog personal = personal(main);
        assertEquals(main.getString(R.string.format_nike_name, "小明"),
                ((TextView) view(personal, R.id.tv_nike_name)).getText().toString());
        RecyclerView stages = view(personal, R.id.rv_section);
        // The stage list shows three school stages once loaded; the wait comes before any of its
        // rows is read.
        until(() -> size(stages) == 3);

        // primary school, 四年级 下学期 (two terms a grade)
        RecyclerView grades = (RecyclerView) itemChild(stages, 0, R.id.rv_personal_grade);
        // Each grade takes two rows, one per term, so zero-based item 7 is grade 7 / 2 + 1 = 4 and
        // term 7 % 2 + 1 = 2.
        click(itemChild(grades, 7, R.id.tv_grade_name));

        // Saving is asynchronous, so the wait is on the stored grade id. The term and the server
        // values are then expected to be in place as well.
        until(() -> (int) SPUtils.get(main, "user_grade_id", -1) == 4);
        assertEquals(2, (int) SPUtils.get(main, "user_term_id", -1));
        assertEquals(4, user().get("gradeId").getAsInt());
        assertEquals(2, user().get("termId").getAsInt());
    }

    @Test
    public void editNicknameMottoGenderBirthdayAndPortrait() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        Dialog personal = personal(main);
        click(view(personal, R.id.iv_edit));
        // The editor is recognised by its motto field.
        Dialog edit = dialog(R.id.et_motto);

        // gender from the menu
        click(view(edit, R.id.tv_gender));
        // Menu item 1 changes the gender. The server copy must change without pressing save, so
        // the gender is sent on its own.
        clickItem(view(dialog(R.id.rv_menu_list), R.id.rv_menu_list), 1);
        until(() -> "女".equals(((TextView) view(edit, R.id.tv_gender)).getText().toString()));
        assertEquals("女", user().get("gender").getAsString());

        // birthday from the date wheels, seeded with the stored 2015-03-12; the day wheel turned to 20
        click(view(edit, R.id.tv_birthday));
        // The date dialog is recognised by its day wheel.
        Dialog date = dialog(R.id.lv_date_day);
        ((LoopView) view(date, R.id.lv_date_day)).setInitPosition(19);
        // Init position 19 on the zero-based day wheel is day 20. Year and month stay as seeded
        // from the stored birthday.
        click(view(date, R.id.tv_date_confirm));
        until(() -> "2015-03-20".equals(((TextView) view(edit, R.id.tv_birthday)).getText().toString()));
        assertEquals("2015-03-20", SPUtils.get(main, "user_birthday", ""));
        assertEquals("2015-03-20", user().get("birthDay").getAsString());

        // portrait: picked and cropped in the gallery, uploaded, then set
        click(view(edit, R.id.rl_head));
        // A real 8x8 PNG is written to a temp file so that the upload has a readable image.
        File png = File.createTempFile("portrait", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Marked as cropped, with the crop path set to the same file, so whichever path the editor
        // reads it gets this PNG.
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCut(true);
        media.setCutPath(png.getPath());
        // Hands the pick straight to the picker's static result listener, as the gallery would
        // after a pick, without opening the picker UI.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The stored portrait becomes the file address returned by the upload, and the same
        // address must be saved on the user record.
        until(() -> ((String) SPUtils.get(main, "user_portrait", "")).startsWith("https://api.study-app.example/files/2/"));
        assertEquals(SPUtils.get(main, "user_portrait", ""), user().get("headImageUrl").getAsString());

        // nickname and motto, saved together
        ((EditText) view(edit, R.id.et_nike_name)).setText("明明");
        ((EditText) view(edit, R.id.et_motto)).setText("天天向上");
        // Nickname and motto go out only on save, which also closes the editor once the request
        // succeeds.
        click(view(edit, R.id.iv_save));
        until(() -> !edit.isShowing());
        assertEquals("明明", user().get("nickName").getAsString());
        assertEquals("天天向上", user().get("motto").getAsString());
        assertEquals("天天向上", SPUtils.get(main, "user_motto", ""));
        // the personal centre picks the change up when the editor closes
        until(() -> main.getString(R.string.format_motto, "天天向上").equals(
                ((TextView) view(personal, R.id.tv_motto)).getText().toString()));
    }

    @Test
    public void emptyNicknameIsNotSaved() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        click(view(personal(main), R.id.iv_edit));
        Dialog edit = dialog(R.id.et_motto);
        ((EditText) view(edit, R.id.et_nike_name)).setText("  ");
        ((EditText) view(edit, R.id.et_motto)).setText("天天向上");
        click(view(edit, R.id.iv_save));
        // After the empty-nickname check has run, three things show that nothing was sent: the
        // toast, the editor still open and the unchanged server record. The valid motto was not
        // sent either.
        settle();
        assertEquals(main.getString(R.string.pls_input_nick_name), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        assertEquals("小明", user().get("nickName").getAsString());
        assertEquals("每天进步一点点", user().get("motto").getAsString());
    }

    @Test
    public void settingsResetPasswordAndLogOut() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        click(main.findViewById(R.id.iv_option_setting));
        // The settings dialog is recognised by its cache size label.
        Dialog settings = dialog(R.id.tv_cache_size);

        click(view(settings, R.id.tv_reset_psd));
        Intent reset = nextStarted(main);
        assertEquals(PadResetPsdActivity.class.getName(), reset.getComponent().getClassName());
        // Reset password opens its screen with from_setting set to true.
        assertTrue(reset.getBooleanExtra("from_setting", false));

        click(main.findViewById(R.id.iv_option_setting));
        // Settings are opened again, and this newly found dialog is the one that logout must
        // close.
        settings = dialog(R.id.tv_cache_size);
        click(view(settings, R.id.tv_logout));
        // settle lets the confirmation dialog appear before it is looked up by its confirm button.
        settle();
        click(view(dialog(R.id.tv_message_confirm), R.id.tv_message_confirm));
        assertEquals(PadPerLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Logging out empties the stored access token, and the next started screen is the phone
        // login.
        assertEquals("", SPUtils.get(main, "access_token", ""));
        assertFalse(settings.isShowing());
    }

    @Test
    public void emptyCacheIsNotClearedAgain() throws Exception {
        PadMainActivity main = main("13800000001", "123456");
        // Puts 4096 bytes into the cache dir so there is something to measure and clear.
        Files.write(new File(main.getCacheDir(), "page.html").toPath(), new byte[4096]);
        click(main.findViewById(R.id.iv_option_setting));
        Dialog settings = dialog(R.id.tv_cache_size);
        TextView size = view(settings, R.id.tv_cache_size);
        click(view(settings, R.id.ll_clear_cache));
        click(view(dialog(R.id.tv_message_confirm), R.id.tv_message_confirm));
        // Clearing runs after confirmation and asynchronously; the label then reads 0.0K.
        until(() -> "0.0K".equals(size.getText().toString()));

        // opened again, the settings measure the now empty cache
        settings.dismiss();
        click(main.findViewById(R.id.iv_option_setting));
        settings = dialog(R.id.tv_cache_size);
        // Reopened, the dialog measures the now empty cache, and a second clear only shows the
        // empty-cache toast.
        assertEquals("0.0K", ((TextView) view(settings, R.id.tv_cache_size)).getText().toString());
        click(view(settings, R.id.ll_clear_cache));
        assertEquals(main.getString(R.string.tips_cache_is_empty_no_clearing), ShadowToast.getTextOfLatestToast());
    }
}
