/*
 * Edits either the user's nickname or motto on one screen, chosen by the integer extra
 * "TYPE_SET_NAME" (2200 or 2201, defaulting to 2200). initView picks the title and character limit
 * for that type, attaches a watcher that holds the text within the limit and updates the count
 * label, then preloads the existing text. Tapping the title bar's right button sends the trimmed
 * text through SetNamePresenter. The presenter's callbacks hide the loading indicator, and on
 * success the activity stores the text with SPUtils, returns RESULT_OK and finishes.
 */
package com.daltator.study.treasure.module.set.setName;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.module.set.setName.mvp.SetNameContract;
import com.daltator.study.treasure.module.set.setName.mvp.SetNamePresenter;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;

public class SetNameActivity extends MvpActivity implements SetNameContract.View {

    @BindView(R.id.tb_set_name)
    TitleBar mTbSetName;
    @BindView(R.id.tv_name_number)
    TextView mTvNameNumber;
    @BindView(R.id.et_set_name)
    EditText mEtSetName;
    @MvpInject
    SetNamePresenter presenter;

    private String title;
    /**
     * Character limit enforced by the watcher; it stays 10 when the type is neither 2200 nor 2201.
     */
    private int maxLength = 10;
    private int type;
    /**
     * Kept from the submit tap so the save callbacks store exactly the text that was sent.
     */
    private String inputText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_name;
    }

    @Override
    protected void initView() {
        // 2200: nick name, 2201: motto
        type = getIntent().getIntExtra("TYPE_SET_NAME", 2200);
        String oldContent = getIntent().getStringExtra("set_name_content");
        switch (type) {
            case 2200:
                title = getString(R.string.modify_nick_name);
                maxLength = 10;
                break;
            case 2201:
                title = getString(R.string.modify_motto);
                maxLength = 30;
                break;
        }
        setTitle(title);
        // The watcher is attached before the old content is set, so the count label already
        // matches the preloaded text.
        mEtSetName.addTextChangedListener(textWatcher);
        mEtSetName.setText(oldContent);

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the trimmed text, so leading and trailing spaces do not count toward the
            // limit.
            String textString = mEtSetName.getText().toString().trim();
            int nameLength = textString.length();
            if (nameLength > maxLength) {
                // Replacing the text fires this method again with the shorter value. With a limit
                // of 10, pasting 12 characters keeps the first 10, and the second pass shows
                // 10/10.
                mEtSetName.setText(textString.substring(0, maxLength));
                mTvNameNumber.setText(maxLength + "/" + maxLength);
            } else {
                mTvNameNumber.setText(nameLength + "/" + maxLength);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("UserDataEditor");
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        inputText = mEtSetName.getText().toString().trim();
        // Blank or all-space input stops here with a toast, before any loading indicator or
        // request.
        if (StringUtil.isEmpty(inputText)) {
            toast(R.string.input_is_not_empty);
            return;
        }
        showLoading(getString(R.string.str_committing));
        switch (type) {
            case 2200:
                presenter.submitNickName(inputText);
                break;
            case 2201:
                presenter.submitMotto(inputText);
                break;
        }
    }

    @Override
    public void onNickNameFailed(String msg) {
        // Only hides the loading indicator; the message is not shown and the screen stays open.
        showComplete();
    }

    @Override
    public void onNickNameSaved(boolean success, String msg) {
        showComplete();
        // The server message is shown whether or not the save succeeded; only success stores the
        // name locally and closes the screen.
        toast(msg);
        if (success){
            SPUtils.put(getContext(), "user_nick_name", inputText);
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onMottoFailed(String msg) {
        showComplete();
    }

    @Override
    public void onMottoSaved(boolean success, String msg) {
        showComplete();
        toast(msg);
        if (success){
            SPUtils.put(getContext(), "user_motto", inputText);
            setResult(RESULT_OK);
            finish();
        }
    }
}
