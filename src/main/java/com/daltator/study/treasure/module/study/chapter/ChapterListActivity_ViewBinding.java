/*
 * Looks up the chapter screen's recycler view and title bar in the given view tree and stores them
 * in the activity's fields, and findRequiredViewAsType fails if either id is absent or has another
 * type. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.daltator.study.treasure.module.study.chapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class ChapterListActivity_ViewBinding implements Unbinder {
  private ChapterListActivity target;

  @UiThread
  public ChapterListActivity_ViewBinding(ChapterListActivity target, View source) {
    this.target = target;

    target.recycleUnit = Utils.findRequiredViewAsType(source, R.id.recycle_unit, "field 'recycleUnit'", RecyclerView.class);
    target.mTbChapter = Utils.findRequiredViewAsType(source, R.id.tb_chapter, "field 'mTbChapter'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleUnit = null;
    target.mTbChapter = null;
  }
}
