/*
 * Wires the personal dialog's layout views into the fields of a PersonalDialog.Builder and routes
 * six image buttons to its onClickView. The constructor looks up each view by id in the given root
 * and casts it to the field's declared type. It also keeps its own reference to every clickable
 * view so that unbind can detach the listeners later. unbind reverses the whole binding: it clears
 * the builder's fields and listeners, and it works only once.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class PersonalDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared, and the check in
   * unbind relies on that.
   */
  private PersonalDialog.Builder target;

  /**
   * Clickable views are kept here, apart from the builder's fields, so that unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View viewClose;

  private View viewEdit;

  private View viewPaidCourse;

  private View viewMyOrder;

  private View viewMyAddress;

  private View viewMyContract;

  @UiThread
  public PersonalDialog$Builder_ViewBinding(final PersonalDialog.Builder target, View source) {
    this.target = target;

    View view;
    target.mIvPersonalBg = Utils.findRequiredViewAsType(source, R.id.iv_personal_bg, "field 'mIvPersonalBg'", ImageView.class);
    // Clickable views are fetched as an untyped View first and then cast. The same reference can
    // then be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onClickView once. All six buttons share that handler, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mGlHor = Utils.findRequiredViewAsType(source, R.id.gl_hor_top, "field 'mGlHor'", Guideline.class);
    target.mGlVer = Utils.findRequiredViewAsType(source, R.id.gl_ver, "field 'mGlVer'", Guideline.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", AppCompatImageView.class);
    target.mIvHeaddress = Utils.findRequiredViewAsType(source, R.id.iv_headdress, "field 'mIvHeaddress'", ImageView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'mTvNikeName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'mTvMotto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onClickView'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paid_course, "field 'mIvPaidCourse' and method 'onClickView'");
    target.mIvPaidCourse = Utils.castView(view, R.id.iv_paid_course, "field 'mIvPaidCourse'", ImageView.class);
    viewPaidCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_order, "field 'mIvMyOrder' and method 'onClickView'");
    target.mIvMyOrder = Utils.castView(view, R.id.iv_my_order, "field 'mIvMyOrder'", ImageView.class);
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_address, "field 'mIvMyAddress' and method 'onClickView'");
    target.mIvMyAddress = Utils.castView(view, R.id.iv_my_address, "field 'mIvMyAddress'", ImageView.class);
    viewMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_contract, "field 'mIvMyContract' and method 'onClickView'");
    target.mIvMyContract = Utils.castView(view, R.id.iv_my_contract, "field 'mIvMyContract'", ImageView.class);
    viewMyContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The section list gets no click binding here; the builder wires its item clicks through its
    // adapter.
    target.mRvSection = Utils.findRequiredViewAsType(source, R.id.rv_section, "field 'mRvSection'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalDialog.Builder target = this.target;
    // A second call throws instead of doing nothing. Nulling target right after this check is what
    // makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPersonalBg = null;
    target.mIvClose = null;
    target.mGlHor = null;
    target.mGlVer = null;
    target.mIvHead = null;
    target.mIvHeaddress = null;
    target.mRlHead = null;
    target.mTvNikeName = null;
    target.mTvGender = null;
    target.mTvBirthday = null;
    target.mTvMotto = null;
    target.mIvEdit = null;
    target.mIvPaidCourse = null;
    target.mIvMyOrder = null;
    target.mIvMyAddress = null;
    target.mIvMyContract = null;
    target.mRvSection = null;

    // Removing each listener means the view no longer references the builder through the anonymous
    // listener object.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewPaidCourse.setOnClickListener(null);
    viewPaidCourse = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewMyAddress.setOnClickListener(null);
    viewMyAddress = null;
    viewMyContract.setOnClickListener(null);
    viewMyContract = null;
  }
}
