/*
 * Shows a dialog where the user edits portrait, nickname, gender, birthday and motto. The builder
 * loads the stored values from SPUtils into the views, and each edit then goes to the server
 * through RetrofitFactory. When a call reports true, the new value is written back to SPUtils and
 * shown, and profileChanged is set. Gender, birthday and portrait are sent as soon as they are
 * picked, while nickname and motto are sent only on save; the nickNamePending and mottoPending
 * flags decide when the dialog may close. On dismiss, a changed profile is announced through an
 * EventBus MessageEvent.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.helper.PictureSelectHelper;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.dialog.DateDialog;
import com.daltator.study.treasure.widget.dialog.MenuDialog;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class ModifyPersonalDialog {

    /**
     * Holds both the bound views and the last known profile values; all of the dialog's state and
     * behaviour live in this builder.
     */
    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {


        @BindView(R.id.iv_modify_bg)
        ImageView mIvModifyBg;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.iv_head)
        AppCompatImageView mIvHead;
        @BindView(R.id.iv_headdress)
        ImageView mIvHeaddress;
        @BindView(R.id.rl_head)
        RelativeLayout mRlHead;
        @BindView(R.id.et_nike_name)
        EditText mEtNikeName;
        @BindView(R.id.tv_nike_name_title)
        TextView mTvNikeNameTitle;
        @BindView(R.id.tv_nike_name_count)
        TextView mTvNikeNameCount;
        @BindView(R.id.gp_nike_name)
        Group mGpNikeName;
        @BindView(R.id.tv_gender)
        TextView mTvGender;
        @BindView(R.id.tv_gender_title)
        TextView mTvGenderTitle;
        @BindView(R.id.gp_gender)
        Group mGpGender;
        @BindView(R.id.tv_birthday)
        TextView mTvBirthday;
        @BindView(R.id.tv_birthday_title)
        TextView mTvBirthdayTitle;
        @BindView(R.id.gp_birthday)
        Group mGpBirthday;
        @BindView(R.id.et_motto)
        EditText mEtMotto;
        @BindView(R.id.tv_motto_title)
        TextView mTvMottoTitle;
        @BindView(R.id.tv_motto_count)
        TextView mTvMottoCount;
        @BindView(R.id.gp_motto)
        Group mGpMotto;
        @BindView(R.id.iv_save)
        ImageView mIvSave;


        /**
         * Last values known for the profile. The save check compares the edited text with nickName
         * and motto, so these must be refreshed after a confirmed update, as the nickname and
         * motto handlers do. Gender and birthday, by contrast, are assigned as soon as the user
         * picks them.
         */
        private String portrait;
        private String headdress;
        private String nickName;
        private String motto;
        private String gender;
        private String birthday;

        /**
         * True while a nickname or motto request sent on save has not yet been confirmed; each
         * success handler clears its own flag and closes the dialog only when the other flag is
         * clear too.
         */
        private boolean nickNamePending;
        private boolean mottoPending;
        /**
         * Set by any confirmed update and read only on dismiss, to decide whether to post the
         * change event.
         */
        private boolean profileChanged;

        public Builder(FragmentActivity activity) {
            super(activity);

            // The bound view fields are used on the following lines, so this call has to come
            // first for them to be filled.
            setContentView(R.layout.dialog_modify_personal);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            // Each edit field is tied to its count label with a limit of 10 for the nickname and
            // 30 for the motto.
            ToolUtils.bindTextLengthCounter(mEtNikeName, 10, mTvNikeNameCount);
            ToolUtils.bindTextLengthCounter(mEtMotto, 30, mTvMottoCount);
            loadUserInfo();

            // Posts only when at least one update was confirmed, so closing without changes sends
            // nothing.
            addOnDismissListener((BaseDialog.OnDismissListener) dialog -> {


                if(profileChanged){
                    EventBus.getDefault().post(new MessageEvent(15));
                }
            });
            // Each time the dialog is shown, a background request is posted carrying this screen
            // name string.
            addOnShowListener((BaseDialog.OnShowListener) dialog -> RetrofitFactory.getInstance().postInBackground(
                    "XXB.EditUserInfoViewController"));
        }


        @OnClick({R.id.iv_close, R.id.iv_save, R.id.rl_head, R.id.tv_gender, R.id.tv_birthday})
        public void onClickView(View view) {//点击事件

            // The sound plays on every tap, including taps that then fail validation.
            SoundHelper.playButtonSound();
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.iv_save:
                    // Both texts are trimmed, so input of only spaces counts as empty, and
                    // surrounding spaces never make a value differ from the stored one.
                    String motto = mEtMotto.getText().toString().trim();
                    String nickName = mEtNikeName.getText().toString().trim();

                    // The checks run in the order nickname, gender, birthday, motto; the first
                    // empty one shows its toast and returns, so nothing is sent unless all four
                    // are filled.
                    if (StringUtil.isEmpty(nickName)) {
                        toast(R.string.pls_input_nick_name);
                        return;
                    }
                    if (StringUtil.isEmpty(gender)) {
                        toast(R.string.pls_set_gender);
                        return;
                    }
                    if (StringUtil.isEmpty(birthday)) {
                        toast(R.string.pls_set_birthday);
                        return;
                    }
                    if (StringUtil.isEmpty(motto)) {
                        toast(R.string.pls_input_motto);
                        return;
                    }

                    // Only changed fields are sent. For example, with the nickname edited and the
                    // motto untouched, only updateNickName runs, nickNamePending becomes true, and
                    // the dialog closes later from that request's success handler.
                    if (!nickName.equals(this.nickName)) {
                        updateNickName(nickName);
                        nickNamePending = true;
                    }
                    if (!motto.equals(this.motto)) {
                        updateMotto(motto);
                        mottoPending = true;
                    }

                    // When neither field changed, nothing was sent and the dialog closes at once.
                    if(!(mottoPending || nickNamePending)){
                        dismiss();
                    }
                    break;
                case R.id.rl_head:
                    PictureSelectHelper.selectImage(getActivity(), list -> {
                        // Only the first picked item is used; a null or empty result does nothing.
                        if (null != list && list.size() > 0) {
                            LocalMedia localMedia = list.get(0);
                            // Uses the compressed file if there is one, otherwise the cropped
                            // file, otherwise the original path.
                            String picturePath = localMedia.isCompressed() ? localMedia.getCompressPath() :
                                    (localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath());
                            //上传头像
                            uploadPortrait(2, picturePath);
                        }
                    });

                    break;
                case R.id.tv_gender:
                    new MenuDialog.Builder(getActivity())
                            .setData(Arrays.asList(getResources().getStringArray(R.array.gender_list)))
                            .setListener(new MenuDialog.OnListener<String>() {

                                @Override
                                public void onItemClick(BaseDialog dialog, int position, String string) {
                                    // The choice is stored in gender before the server answers, so
                                    // the save check sees it even if the request fails; the label
                                    // changes only on success.
                                    gender = string;
                                    updateGender(gender);

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }

                            })
                            .show();
                    break;
                case R.id.tv_birthday:
                    new DateDialog.Builder(getActivity())
                            // 当前选择的日期
                            .setDate(birthday)
                            .setListener(new DateDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, int year, int month, int day) {
                                    // Builds a hyphen-joined year-month-day string, with month and
                                    // day passed through StringUtil.toTwoDigits; as with gender,
                                    // the field is set before the request returns.
                                    birthday = year + "-" + StringUtil.toTwoDigits(month) + "-" + StringUtil.toTwoDigits(day);
                                    updateBirthday(birthday);

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                    break;
                default:
                    break;
            }

        }

        /**
         * Missing keys read back as empty strings, so a user with nothing stored sees blank fields
         * and must set gender and birthday before saving.
         */
        private void loadUserInfo() {
            portrait = (String) SPUtils.get(getContext(), "user_portrait", "");
            headdress = (String) SPUtils.get(getContext(), "user_headdress", "");
            nickName = (String) SPUtils.get(getContext(), "user_nick_name", "");
            motto = (String) SPUtils.get(getContext(), "user_motto", "");
            gender = (String) SPUtils.get(getContext(), "user_gender", "");
            birthday = (String) SPUtils.get(getContext(), "user_birthday", "");
            // The headdress is loaded together with the portrait here and is reused unchanged when
            // a new portrait is confirmed.
            ToolUtils.loadPortraitAndImage(getContext(), mIvHead, portrait, mIvHeaddress, headdress);
            mEtNikeName.setText(nickName);
            mEtMotto.setText(motto);
            mTvGender.setText(gender);
            mTvBirthday.setText(birthday);
        }

        private void updateBirthday(String newBirthDay) {
            // Sends the birthday through submitFlag; only a true result stores and shows it and
            // marks the profile as changed. The message callback does nothing.
            RetrofitFactory.getInstance().submitFlag(newBirthDay, new BaseObserver<Boolean>() {
                @Override
                protected void handleMessage(String message, boolean success) throws Exception {


                }

                @Override
                protected void handleData(Boolean data, String message) throws Exception {

                    if (data) {
                        profileChanged = true;
                        SPUtils.put(getContext(), "user_birthday", newBirthDay);
                        mTvBirthday.setText(newBirthDay);
                    }

                }
            }, null);

        }

        private void updateGender(String newGender) {
            // Follows the same pattern as updateBirthday, through checkStatus, for the gender
            // value and its key.
            RetrofitFactory.getInstance().checkStatus(newGender, new BaseObserver<Boolean>() {
                @Override
                protected void handleMessage(String message, boolean success) throws Exception {

                }

                @Override
                protected void handleData(Boolean data, String message) throws Exception {

                    if (data) {
                        profileChanged = true;
                        SPUtils.put(getContext(), "user_gender", newGender);
                        mTvGender.setText(newGender);
                    }

                }
            }, null);

        }

        private void updateNickName(String nickName) {
            // Sends the nickname through confirmFlag; on a true result the field and the stored
            // value are updated, so a later save treats this name as unchanged.
            RetrofitFactory.getInstance().confirmFlag(nickName, new BaseObserver<Boolean>() {
                @Override
                protected void handleMessage(String message, boolean success) throws Exception {

                }

                @Override
                protected void handleData(Boolean data, String message) throws Exception {
                    if (data) {

                        profileChanged = true;
                        Builder.this.nickName = nickName;
                        SPUtils.put(getContext(), "user_nick_name", nickName);
                        toast(message);
                        // This request's flag is cleared first, and the dialog closes only if no
                        // motto request is still waiting, so when both were sent, whichever reply
                        // arrives last closes it.
                        nickNamePending = false;
                        if(!mottoPending) {
                            dismiss();
                        }
                    }

                }
            }, null);
        }


        private void updateMotto(String newMotto) {
            // Mirrors updateNickName for the motto, sent through verifyAccount.
            RetrofitFactory.getInstance().verifyAccount(newMotto, new BaseObserver<Boolean>() {
                @Override
                protected void handleMessage(String message, boolean success) throws Exception {

                }

                @Override
                protected void handleData(Boolean data, String message) throws Exception {
                    if (data) {
                        profileChanged = true;
                        motto = newMotto;
                        SPUtils.put(getContext(), "user_motto", newMotto);
                        toast(message);
                        mottoPending = false;
                        if(!nickNamePending) {
                            dismiss();
                        }
                    }

                }
            }, null);

        }

        /**
         * Uploads the picked file with the given type, then passes the returned string to
         * updatePortrait; an empty result shows the upload-failure toast and stops.
         */
        public void uploadPortrait(int type, String path) {
            RetrofitFactory.getInstance().uploadImage(type, path, new BaseObserver<String>() {
                @Override
                protected void handleMessage(String message, boolean success) throws Exception {

                }

                @Override
                protected void handleData(String data, String message) throws Exception {
                    if (StringUtil.isNotEmpty(data)) {
                        // The field is overwritten before the server confirms it, because
                        // updatePortrait's handler reads the new value back from portrait.
                        portrait = data;
                        updatePortrait(Builder.this.portrait);
                    } else {
                        toast(R.string.portrait_upload_fail);
                    }
                }
            }, null);
        }

        public void updatePortrait(String portrait) {
            RetrofitFactory.getInstance().requestFlag(portrait, new BaseObserver<Boolean>() {
                @Override
                protected void handleMessage(String message, boolean success) throws Exception {

                }

                @Override
                protected void handleData(Boolean data, String message) throws Exception {
                    if (data) {
                        profileChanged = true;
                        SPUtils.put(getContext(), "user_portrait", Builder.this.portrait);
                        ToolUtils.loadPortraitAndImage(getContext(), mIvHead, Builder.this.portrait, mIvHeaddress, headdress);
                    }
                    // The server message is shown whether or not the result was true, whereas the
                    // nickname and motto handlers show it only on success.
                    toast(message);
                }
            }, null);
        }
    }
}
