/*
 * Finds the lesson screen's recycler view, title bar and header image in the given view tree and
 * assigns them to the activity's fields; findRequiredViewAsType fails if an id is missing or has
 * another type. unbind clears all three fields and the stored target, so calling it again throws
 * IllegalStateException because the target is already null.
 */
package com.daltator.study.treasure.module.study.lesson;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class LessonListActivity_ViewBinding implements Unbinder {
  private LessonListActivity target;

  @UiThread
  public LessonListActivity_ViewBinding(LessonListActivity target, View source) {
    this.target = target;

    target.recycleExam = Utils.findRequiredViewAsType(source, R.id.recycle_exam, "field 'recycleExam'", RecyclerView.class);
    target.mTbExam = Utils.findRequiredViewAsType(source, R.id.tb_exam, "field 'mTbExam'", TitleBar.class);
    target.mIvHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'mIvHeadBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleExam = null;
    target.mTbExam = null;
    target.mIvHeadBg = null;
  }
}
