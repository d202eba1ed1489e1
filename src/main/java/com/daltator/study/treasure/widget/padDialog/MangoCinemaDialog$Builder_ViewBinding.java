/*
 * Binds the views of the cinema dialog layout into a MangoCinemaDialog.Builder and wires three of
 * them to its onClickView handler. The constructor looks up each view in the given source view,
 * casts it to the field's type and stores it on the target. The close, back and option views are
 * also kept here so that unbind can later detach their listeners. unbind may run once per binding:
 * it drops the target reference, clears every bound field and removes the three click listeners.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.MaxHeightScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MangoCinemaDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks a binding that has already been cleared.
   */
  private MangoCinemaDialog.Builder target;

  /**
   * Kept only so unbind can remove the click listener set on the close view; backView and
   * optionView serve the same purpose.
   */
  private View closeView;

  private View backView;

  private View optionView;

  @UiThread
  public MangoCinemaDialog$Builder_ViewBinding(MangoCinemaDialog.Builder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the
    // requested type, and the quoted text names the field in the error message.
    target.mIvCinemaBg = Utils.findRequiredViewAsType(source, R.id.iv_cinema_bg, "field 'mIvCinemaBg'", ImageView.class);
    // The view is found as a plain View first so the same instance can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClickView,
    // which then decides what to do from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mRvCinemaMovie = Utils.findRequiredViewAsType(source, R.id.rv_cinema_movie, "field 'mRvCinemaMovie'", RecyclerView.class);
    target.mRvMovieLog = Utils.findRequiredViewAsType(source, R.id.rv_movie_log, "field 'mRvMovieLog'", RecyclerView.class);
    target.mIvMovieCover = Utils.findRequiredViewAsType(source, R.id.iv_movie_cover, "field 'mIvMovieCover'", ImageView.class);
    target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'mTvMovieName'", TextView.class);
    target.mTvMovieCount = Utils.findRequiredViewAsType(source, R.id.tv_movie_count, "field 'mTvMovieCount'", TextView.class);
    target.mTvMovieDesc = Utils.findRequiredViewAsType(source, R.id.tv_movie_desc, "field 'mTvMovieDesc'", TextView.class);
    target.mSvDesc = Utils.findRequiredViewAsType(source, R.id.sv_desc, "field 'mSvDesc'", MaxHeightScrollView.class);
    target.mRlMovieDetails = Utils.findRequiredViewAsType(source, R.id.rl_movie_details, "field 'mRlMovieDetails'", RelativeLayout.class);
    target.mTvSelectEpisode = Utils.findRequiredViewAsType(source, R.id.tv_select_episode, "field 'mTvSelectEpisode'", TextView.class);
    target.mRvEpisode = Utils.findRequiredViewAsType(source, R.id.rv_episode, "field 'mRvEpisode'", RecyclerView.class);
    target.mTvCinemaTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_cinema_ticket_num, "field 'mTvCinemaTicketNum'", TextView.class);
    target.mLlMyCinemaTicket = Utils.findRequiredViewAsType(source, R.id.ll_my_cinema_ticket, "field 'mLlMyCinemaTicket'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'mIvOption' and method 'onClickView'");
    target.mIvOption = Utils.castView(view, R.id.iv_option, "field 'mIvOption'", ImageView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mSvMovieDetails = Utils.findRequiredViewAsType(source, R.id.sv_movie_details, "field 'mSvMovieDetails'", NestedScrollView.class);
    target.mSrlCinemaMovie = Utils.findRequiredViewAsType(source, R.id.srl_cinema_movie, "field 'mSrlCinemaMovie'", SmartRefreshLayout.class);
    target.mSrlMovieLog = Utils.findRequiredViewAsType(source, R.id.srl_movie_log, "field 'mSrlMovieLog'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MangoCinemaDialog.Builder target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so this binding cannot be unbound twice.
    this.target = null;

    target.mIvCinemaBg = null;
    target.mIvClose = null;
    target.mIvBack = null;
    target.mRvCinemaMovie = null;
    target.mRvMovieLog = null;
    target.mIvMovieCover = null;
    target.mTvMovieName = null;
    target.mTvMovieCount = null;
    target.mTvMovieDesc = null;
    target.mSvDesc = null;
    target.mRlMovieDetails = null;
    target.mTvSelectEpisode = null;
    target.mRvEpisode = null;
    target.mTvCinemaTicketNum = null;
    target.mLlMyCinemaTicket = null;
    target.mIvOption = null;
    target.mSvMovieDetails = null;
    target.mSrlCinemaMovie = null;
    target.mSrlMovieLog = null;

    // Listeners are detached so the views no longer hold anonymous listeners that reference the
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
