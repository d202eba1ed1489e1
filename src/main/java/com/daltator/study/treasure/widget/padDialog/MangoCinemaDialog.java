/*
 * Builds a dialog that shows a paged grid of films, one film's detail page with its episodes, and
 * a paged viewing history, switching among them through a single display mode. The constructor
 * sets up three adapters over lists owned by the builder, connects pull-to-refresh and load-more
 * on the film and history lists, and fires the first ticket-count, film and history requests.
 * Tapping a film fills the detail header and requests its episodes. Tapping an episode opens a
 * ticket prompt; confirming it verifies the ticket on the server and, on success, starts video
 * playback. Each network callback writes back into the shared lists and reads the same page
 * counter its request used.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.movie.MovieCoverBean;
import com.daltator.study.treasure.entity.movie.MovieDetailsInfo;
import com.daltator.study.treasure.entity.movie.MovieEpisodeBean;
import com.daltator.study.treasure.entity.movie.MovieRecordBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.adapter.CinemaMovieAdapter;
import com.daltator.study.treasure.module.home.adapter.MovieEpisodeAdapter;
import com.daltator.study.treasure.module.home.adapter.MovieLogAdapter;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.widget.MaxHeightScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 *    desc   : 芒果影院
 */
public class MangoCinemaDialog {

    /**
     * Holds all dialog state; the display mode, page counters and current episode are read and
     * written both by view callbacks and by network callbacks.
     */
    public static final class Builder extends MyDialogFragment.Builder<Builder>{

        /**
         * The three display modes; updateViewVisibility shows one container for each, and the
         * values are only compared with each other.
         */
        private final static int DISPLAY_MODE_CINEMA_MOVIE = 807;
        private final static int DISPLAY_MODE_MOVIE_DETAILS = 808;
        private final static int DISPLAY_MODE_MOVIE_LOG = 809;

        @BindView(R.id.iv_cinema_bg)
        ImageView mIvCinemaBg;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.iv_back)
        ImageView mIvBack;
        @BindView(R.id.rv_cinema_movie)
        RecyclerView mRvCinemaMovie;
        @BindView(R.id.rv_movie_log)
        RecyclerView mRvMovieLog;
        @BindView(R.id.iv_movie_cover)
        ImageView mIvMovieCover;
        @BindView(R.id.tv_movie_name)
        TextView mTvMovieName;
        @BindView(R.id.tv_movie_count)
        TextView mTvMovieCount;
        @BindView(R.id.tv_movie_desc)
        TextView mTvMovieDesc;
        @BindView(R.id.sv_desc)
        MaxHeightScrollView mSvDesc;
        @BindView(R.id.rl_movie_details)
        RelativeLayout mRlMovieDetails;
        @BindView(R.id.tv_select_episode)
        TextView mTvSelectEpisode;
        @BindView(R.id.rv_episode)
        RecyclerView mRvEpisode;
        @BindView(R.id.tv_cinema_ticket_num)
        TextView mTvCinemaTicketNum;
        @BindView(R.id.ll_my_cinema_ticket)
        LinearLayout mLlMyCinemaTicket;
        @BindView(R.id.iv_option)
        ImageView mIvOption;
        @BindView(R.id.sv_movie_details)
        NestedScrollView mSvMovieDetails;
        @BindView(R.id.srl_cinema_movie)
        SmartRefreshLayout mSrlCinemaMovie;
        @BindView(R.id.srl_movie_log)
        SmartRefreshLayout mSrlMovieLog;

        private CinemaMovieAdapter cinemaMovieAdapter;
        private MovieLogAdapter movieLogAdapter;
        private MovieEpisodeAdapter episodeAdapter;

        /**
         * These lists are cleared and refilled in place rather than replaced, and the list
         * callbacks notify their adapter after changing them.
         */
        private List<MovieCoverBean> movieCovers = new ArrayList<>();
        private List<MovieRecordBean> movieRecords = new ArrayList<>();
        private List<MovieEpisodeBean> episodes = new ArrayList<>();

        private int displayMode = DISPLAY_MODE_CINEMA_MOVIE;

        /**
         * One-based page numbers: refresh resets to 1, load more increments first, and a failed
         * load-more steps back so the same page is requested again.
         */
        private int cinemaMoviePage = 1;
        private int movieLogPage = 1;
        /**
         * Set when an episode is tapped and read later in purchaseTicket's callback to build the
         * playback arguments.
         */
        private MovieEpisodeBean currentEpisode;//当前选中的剧集

        public Builder(FragmentActivity activity) {
            super(activity);
            // The bound view fields are used immediately below, so they must already be filled
            // from this layout when setContentView returns.
            setContentView(R.layout.dialog_mango_ciname);
            // 设置动画
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            // 影片列表
            cinemaMovieAdapter = new CinemaMovieAdapter(movieCovers);
            // Both the film grid and the episode grid use five columns.
            GridLayoutManager p = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
            mRvCinemaMovie.setLayoutManager(p);
            mRvCinemaMovie.setAdapter(cinemaMovieAdapter);
            // 影片记录
            movieLogAdapter = new MovieLogAdapter(movieRecords);
            LinearLayoutManager m = new LinearLayoutManager(getContext());
            mRvMovieLog.setLayoutManager(m);
            mRvMovieLog.setAdapter(movieLogAdapter);
            // 电影剧集
            episodeAdapter = new MovieEpisodeAdapter(episodes);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
            mRvEpisode.setLayoutManager(gridLayoutManager);
            mRvEpisode.setAdapter(episodeAdapter);
            // 电影点击
            cinemaMovieAdapter.setOnItemClickListener((adapter, view, position) ->{
                SoundHelper.playButtonSound();
                // The detail header is filled at once from the cover item, while the episode list
                // arrives later through loadMovieDetails.
                MovieCoverBean movieCoverBean = movieCovers.get(position);
                loadMovieDetails(movieCoverBean.getId());

                mTvMovieName.setText(movieCoverBean.getTitle());
                mTvMovieDesc.setText(movieCoverBean.getDesc());
                // Both labels are formatted with the cover's item count rather than with the
                // episode list size, which has not been loaded yet.
                mTvMovieCount.setText(getContext().getString(R.string.format_all_episode_count, movieCoverBean.getItemCount()));
                mTvSelectEpisode.setText(getContext().getString(R.string.format_select_episode, movieCoverBean.getItemCount()));
                Glide.with(getContext())
                        .load(movieCoverBean.getCoverImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation((int) getContext().getResources().getDimension(R.dimen.dp_10), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(mIvMovieCover);
                // The mode is switched before updateViewVisibility, so the list hides and the
                // detail scroll view appears scrolled to its top.
                displayMode = DISPLAY_MODE_MOVIE_DETAILS;
                updateViewVisibility();
                addOnShowListener((BaseDialog.OnShowListener) dialog -> RetrofitFactory.getInstance().postInBackground("XXB.MangoFilmViewController"));
            });
            // 播放剧集视频
            episodeAdapter.setOnItemClickListener((adapter, view, position) ->{
                SoundHelper.playButtonSound();
                // The tapped episode is stored and marked selected before the prompt opens; the
                // prompt cannot be dismissed by cancel or an outside touch, and only its listener
                // calls purchaseTicket with this id.
                currentEpisode = episodes.get(position);
                String itemId = currentEpisode.getId();
                episodeAdapter.setSelectedId(itemId);

                new TicketInfoDialog.Builder(getActivity())
                        .setListener(dialog -> purchaseTicket(itemId))
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            });

            mSrlCinemaMovie.setEnableRefresh(true);
            mSrlCinemaMovie.setOnRefreshListener(refreshLayout ->{
                cinemaMoviePage = 1;
                loadCinemaMovies();
            });

            // Load more starts disabled; loadCinemaMovies turns it on only once the loaded count
            // reaches a full page.
            mSrlCinemaMovie.setEnableLoadMore(false);
            // The page is incremented before the request so the callback can tell a load-more
            // reply (page above 1) from a refresh.
            mSrlCinemaMovie.setOnLoadMoreListener(refreshLayout ->{
                cinemaMoviePage++;
                loadCinemaMovies();
            });
            mSrlMovieLog.setEnableRefresh(true);
            mSrlMovieLog.setOnRefreshListener(refreshLayout ->{
                movieLogPage = 1;
                loadMovieLogs();
            });
            mSrlMovieLog.setEnableLoadMore(false);
            mSrlMovieLog.setOnLoadMoreListener(refreshLayout ->{
                movieLogPage++;
                loadMovieLogs();
            });

            // 模式切换视图
            updateViewVisibility();

            //获取票数
            loadTicketCount();
            //获取影片列表
            loadCinemaMovies();
            //获取观影记录
            loadMovieLogs();
        }

        /**
         * Fetches the ticket count into the ticket label; a failure leaves the label unchanged.
         */
        public void loadTicketCount() {
            RetrofitFactory.getInstance().loadCounter(new BaseObserver<Integer>() {
                @Override
                protected void handleData(Integer data, String message) throws Exception {
                    mTvCinemaTicketNum.setText(String.valueOf(data));
                }

                @Override
                protected void handleMessage(String message, boolean isToast) throws Exception {

                }
            }, null);
        }

        /**
         * Requests the page held in cinemaMoviePage; the callback reads the same field to decide
         * whether to append to movieCovers or replace it.
         */
        public void loadCinemaMovies() {
            RetrofitFactory.getInstance().loadMovieCovers(cinemaMoviePage, new BaseObserver<List<MovieCoverBean>>() {
                @Override
                protected void handleData(List<MovieCoverBean> data, String message) throws Exception {
                    if (cinemaMoviePage > 1) {
                        mSrlCinemaMovie.finishLoadMore();
                    } else {
                        // A first-page reply replaces the list, so a refresh discards everything
                        // loaded before.
                        movieCovers.clear();
                        mSrlCinemaMovie.finishRefresh();
                    }
                    if (data != null && data.size() > 0) {
                        movieCovers.addAll(data);
                        cinemaMovieAdapter.notifyDataSetChanged();
                    } else {
                        cinemaMovieAdapter.notifyDataSetChanged();
                        if (cinemaMoviePage == 1) {
                            // The empty view is installed only for the first page; an empty later
                            // page keeps the items already shown.
                            cinemaMovieAdapter.setEmptyView(createEmptyView(mRvCinemaMovie));
                        }
                    }
                    // Nine items per page: with 18 covers after page 2, 18 < 18 is false and load
                    // more stays on; with 15 covers the last page was short and load more is
                    // turned off.
                    if (movieCovers.size() < cinemaMoviePage * 9) {
                        mSrlCinemaMovie.setEnableLoadMore(false);
                    } else {
                        mSrlCinemaMovie.setEnableLoadMore(true);
                    }
                }

                @Override
                protected void handleMessage(String message, boolean isToast) throws Exception {
                    // A failed load-more is rolled back, e.g. page 3 failing drops back to 2 so
                    // the next load-more asks for 3 again; a failed refresh ends the refresh and
                    // shows the empty view.
                    if (cinemaMoviePage > 1) {
                        cinemaMoviePage--;
                        mSrlCinemaMovie.finishLoadMore();
                    } else {
                        mSrlCinemaMovie.finishRefresh();
                        cinemaMovieAdapter.setEmptyView(createEmptyView(mRvCinemaMovie));
                    }
                }
            }, null);
        }

        /**
         * Same paging flow as loadCinemaMovies, applied to the viewing history with its own page
         * counter and list.
         */
        public void loadMovieLogs() {
            RetrofitFactory.getInstance().loadMovieRecords(movieLogPage, new BaseObserver<List<MovieRecordBean>>() {
                @Override
                protected void handleData(List<MovieRecordBean> data, String message) throws Exception {
                    if (movieLogPage > 1) {
                        mSrlMovieLog.finishLoadMore();
                    } else {
                        movieRecords.clear();
                        mSrlMovieLog.finishRefresh();
                    }

                    if (data != null && data.size() > 0) {
                        movieRecords.addAll(data);
                        movieLogAdapter.notifyDataSetChanged();
                    } else {
                        movieLogAdapter.notifyDataSetChanged();
                        // 当前是否为第一页
                        if (movieLogPage == 1) {
                            movieLogAdapter.setEmptyView(createEmptyView(mRvMovieLog));
                        }
                    }

                    // 已加载的数据不足整页，代表已经获取全部数据，不启用加载更多了
                    if (movieRecords.size() < movieLogPage * 10) {
                        // Ten per page: 7 records after page 1 gives 7 < 10 and disables load
                        // more, while exactly 10 enables it.
                        mSrlMovieLog.setEnableLoadMore(false);
                    } else {
                        mSrlMovieLog.setEnableLoadMore(true);
                    }
                }

                @Override
                protected void handleMessage(String message, boolean isToast) throws Exception {
                    // Failure handling mirrors the film list: a load-more page is rolled back, and
                    // a failed refresh shows the empty view.
                    if (movieLogPage > 1) {
                        movieLogPage--;
                        mSrlMovieLog.finishLoadMore();
                    } else {
                        mSrlMovieLog.finishRefresh();
                        movieLogAdapter.setEmptyView(createEmptyView(mRvMovieLog));
                    }
                }
            }, null);
        }

        /**
         * 根据当前模式控制视图显示与隐藏
         */
        public void updateViewVisibility() {
            // 更新切换按钮的图标
            switch (displayMode) {
                case DISPLAY_MODE_CINEMA_MOVIE:
                case DISPLAY_MODE_MOVIE_DETAILS:
                    // 当前处于影院模式，设置观影记录图标
                    mIvOption.setImageResource(R.drawable.ic_cinema_type_log);
                    break;
                case DISPLAY_MODE_MOVIE_LOG:
                    // 当前处于观影记录模式，设置影院图标
                    mIvOption.setImageResource(R.drawable.ic_cinema_type_cinema);
                    break;
            }
            // Each container is visible only in its own mode, so exactly one shows for each of the
            // three modes and none for any other value.
            mSrlMovieLog.setVisibility(displayMode == DISPLAY_MODE_MOVIE_LOG ? View.VISIBLE : View.GONE);
            mSrlCinemaMovie.setVisibility(displayMode == DISPLAY_MODE_CINEMA_MOVIE ? View.VISIBLE : View.GONE);
            mSvMovieDetails.setVisibility(displayMode == DISPLAY_MODE_MOVIE_DETAILS ? View.VISIBLE : View.GONE);
            // 不在影片列表模式时显示返回按钮
            mIvBack.setVisibility(displayMode != DISPLAY_MODE_CINEMA_MOVIE ? View.VISIBLE : View.GONE);

            // Details always start scrolled to the top rather than keeping the previous film's
            // scroll position.
            if (mSvMovieDetails.getVisibility() == View.VISIBLE){
                mSvMovieDetails.scrollTo(0,0);
            }
        }

        @OnClick({R.id.iv_close, R.id.iv_option, R.id.iv_back})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();
            // Dispatches on the id of the three views wired in the binding class.
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.iv_back:
                    // Back always returns to the film list, from the details as well as from the
                    // history.
                    displayMode = DISPLAY_MODE_CINEMA_MOVIE;
                    updateViewVisibility();
                    break;
                case R.id.iv_option:
                    // 切换模式请求
                    switch (displayMode) {
                        // From the film list or the details, the option button goes to the
                        // history; from the history it returns to the film list, not to the
                        // details.
                        case DISPLAY_MODE_CINEMA_MOVIE:
                        case DISPLAY_MODE_MOVIE_DETAILS:
                            // 当前处于影院模式，切换到观影记录模式
                            displayMode = DISPLAY_MODE_MOVIE_LOG;
                            // 更新视图显示与隐藏
                            updateViewVisibility();
                            break;
                        case DISPLAY_MODE_MOVIE_LOG:
                            // 当前处于观影记录模式，切换到影院模式
                            displayMode = DISPLAY_MODE_CINEMA_MOVIE;
                            // 更新视图显示与隐藏
                            updateViewVisibility();
                            break;
                    }
                    break;
            }
        }

        /**
         * 查询电影剧集
         */
        public void loadMovieDetails(String coverId) {
            // Replaces the episode list with the items in the reply for this cover id.
            RetrofitFactory.getInstance().loadMovieDetails(coverId, new BaseObserver<MovieDetailsInfo>() {

                @Override
                protected void handleData(MovieDetailsInfo data, String message) throws Exception {
                    // A null reply or an empty item list returns early, leaving the previous
                    // film's episodes in place.
                    if (null == data) return;
                    List<MovieEpisodeBean> items = data.getItems();
                    if (null == items || items.size() <= 0) return;
                    episodes.clear();
                    episodes.addAll(items);
                    // The selection is reset on every successful episode load, after the list has
                    // been refilled.
                    episodeAdapter.setSelectedId("");
                }

                @Override
                protected void handleMessage(String message, boolean isToast) throws Exception {

                }
            }, null);

        }

        /**
         * Inflated with the RecyclerView as parent for its layout params but not attached, because
         * the adapter takes it as its empty view.
         */
        private View createEmptyView(RecyclerView recyclerView) {
            return LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_common_view, recyclerView, false);
        }

        /**
         * 购买芒果影票
         */
        public void purchaseTicket(String rowId) {
            // Sends the episode id for verification; a true reply plays currentEpisode and reloads
            // the ticket count, and any other reply shows the server message as a toast.
            RetrofitFactory.getInstance().verifyFlag(rowId, new BaseObserver<Boolean>() {

                @Override
                protected void handleData(Boolean data, String message) throws Exception {
                    if(data){
                        if(null != currentEpisode){
                            // 播放
                            Bundle bundle = new Bundle();
                            // The playback keys carry the episode's address, title and id plus a
                            // fixed type value of 4; the hosting activity must be a MyActivity or
                            // the cast below throws.
                            bundle.putString("video_address", currentEpisode.getVideoUrl());
                            bundle.putString("video_title", currentEpisode.getTitle());
                            bundle.putInt("video_type", 4);
                            bundle.putString("video_correlation_id", currentEpisode.getId());
                            ((MyActivity)getActivity()).startActivity(VideoActivity.class,bundle);
                        }

                        // The count is fetched again after a successful verification so the label
                        // follows the server value.
                        loadTicketCount();
                    } else {
                        toast((CharSequence) message);
                    }

                }

                @Override
                protected void handleMessage(String message, boolean isToast) throws Exception {

                }
            }, null);

        }

    }
}
