/*
 * Connects the layout views of ModifyPersonalDialog.Builder to its fields and its click handler,
 * and later undoes that link. The constructor looks up each view by id inside the given source
 * view and stores it in the matching field of the target. For the close, head, gender, birthday
 * and save views it also installs a debouncing listener that forwards to onClickView. unbind may
 * run only once after construction: it clears the target's fields and detaches the five listeners
 * so the views no longer point back to the builder.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class ModifyPersonalDialog$Builder_ViewBinding implements Unbinder {
  /**
   * The builder whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private ModifyPersonalDialog.Builder target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; each is the same
   * object as the matching field on the target.
   */
  private View closeView;

  private View rlHeadView;

  private View genderView;

  private View birthdayView;

  private View saveView;

  /**
   * Every lookup is required: a missing id or a view of another type throws during construction,
   * and the quoted text names the field in that error.
   */
  @UiThread
  public ModifyPersonalDialog$Builder_ViewBinding(ModifyPersonalDialog.Builder target, View source) {
    this.target = target;

    View view;
    target.mIvModifyBg = Utils.findRequiredViewAsType(source, R.id.iv_modify_bg, "field 'mIvModifyBg'", ImageView.class);
    // The view is fetched untyped first so one instance can be cast into the field, kept for
    // unbind and given a listener; the head, gender, birthday and save views follow the same three
    // steps.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onClickView once;
    // all five listeners call that one method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", AppCompatImageView.class);
    target.mIvHeaddress = Utils.findRequiredViewAsType(source, R.id.iv_headdress, "field 'mIvHeaddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onClickView'");
    target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mEtNikeName = Utils.findRequiredViewAsType(source, R.id.et_nike_name, "field 'mEtNikeName'", EditText.class);
    target.mTvNikeNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_nike_name_title, "field 'mTvNikeNameTitle'", TextView.class);
    target.mTvNikeNameCount = Utils.findRequiredViewAsType(source, R.id.tv_nike_name_count, "field 'mTvNikeNameCount'", TextView.class);
    target.mGpNikeName = Utils.findRequiredViewAsType(source, R.id.gp_nike_name, "field 'mGpNikeName'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'mTvGender' and method 'onClickView'");
    target.mTvGender = Utils.castView(view, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'mTvGenderTitle'", TextView.class);
    target.mGpGender = Utils.findRequiredViewAsType(source, R.id.gp_gender, "field 'mGpGender'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClickView'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'mTvBirthdayTitle'", TextView.class);
    target.mGpBirthday = Utils.findRequiredViewAsType(source, R.id.gp_birthday, "field 'mGpBirthday'", Group.class);
    target.mEtMotto = Utils.findRequiredViewAsType(source, R.id.et_motto, "field 'mEtMotto'", EditText.class);
    target.mTvMottoTitle = Utils.findRequiredViewAsType(source, R.id.tv_motto_title, "field 'mTvMottoTitle'", TextView.class);
    target.mTvMottoCount = Utils.findRequiredViewAsType(source, R.id.tv_motto_count, "field 'mTvMottoCount'", TextView.class);
    target.mGpMotto = Utils.findRequiredViewAsType(source, R.id.gp_motto, "field 'mGpMotto'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'mIvSave' and method 'onClickView'");
    target.mIvSave = Utils.castView(view, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the rest of the method can
    // still reach it after this.target becomes null.
    ModifyPersonalDialog.Builder target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvModifyBg = null;
    target.mIvClose = null;
    target.mIvHead = null;
    target.mIvHeaddress = null;
    target.mRlHead = null;
    target.mEtNikeName = null;
    target.mTvNikeNameTitle = null;
    target.mTvNikeNameCount = null;
    target.mGpNikeName = null;
    target.mTvGender = null;
    target.mTvGenderTitle = null;
    target.mGpGender = null;
    target.mTvBirthday = null;
    target.mTvBirthdayTitle = null;
    target.mGpBirthday = null;
    target.mEtMotto = null;
    target.mTvMottoTitle = null;
    target.mTvMottoCount = null;
    target.mGpMotto = null;
    target.mIvSave = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the builder, reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
