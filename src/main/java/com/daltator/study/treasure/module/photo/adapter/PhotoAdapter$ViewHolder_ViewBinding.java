/*
 * Binds a PhotoAdapter.ViewHolder's image and check box fields to the views with matching ids
 * under a source view, and clears those fields again on unbind.
 */
package com.daltator.study.treasure.module.photo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolder target;

  @UiThread
  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view is of another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo_image, "field 'mImageView'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_photo_check, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mCheckBox = null;
  }
}
