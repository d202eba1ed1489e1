/*
 * Builds a swipeable banner of courses, one page per course showing its first book's names, tips
 * and rounded cover image. Setup is a chain: initBanner inflates the pager layout and installs the
 * adapter, addPageMargin and addBannerListener adjust it, and finishConfig comes last because it
 * attaches the inflated layout to this view. updateData swaps the list and rebuilds the pages,
 * while onPageSelected records the page for getCurrentPosition and reports it to the listener.
 */
package com.daltator.study.treasure.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltator.base.utils.GlideRoundTransform;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.BookBean;
import com.daltator.study.treasure.entity.study.CourseBean;

import java.util.List;

/**
 * 自定义banner
 */
public class BannerViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * The (Context, AttributeSet) and (Context, AttributeSet, int) constructors set this, and they need an Activity; initBanner
     * and dip2px depend on it.
     */
    private Activity mContext;
    /**
     * Inflated detached by initBanner and only added to this view by finishConfig.
     */
    private View mLayout;

    public ViewPager mViewPager;

    /**
     * The adapter reads this field on every call, so replacing it through updateData changes what
     * the pages show.
     */
    public List<CourseBean> mList;

    private int currentIndex = 0;
    public BannerPagerAdapter mPagerAdapter;


    public BannerViewPager(Context context) {
        super(context);
    }

    /**
     * 初始化Banner
     * 自定义ViewPager
     *
     * @param datas
     */
    public BannerViewPager initBanner(List<CourseBean> datas, boolean isEnableSlide) {
        // Must run before addPageMargin, updateData and finishConfig, which use the pager, adapter
        // and layout created here.
        this.mList = datas;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        mLayout = inflater.inflate(R.layout.banner_view_layout, null);
        mViewPager = mLayout.findViewById(R.id.viewPager);

        currentIndex = 0;
        mPagerAdapter = new BannerPagerAdapter(mContext);
        mViewPager.setAdapter(mPagerAdapter);

        if (isEnableSlide) {
            // The true argument makes ViewPager draw pages from last to first while the zoom
            // transformer runs.
            mViewPager.setPageTransformer(true, new ZoomPageTransformer());
        }
        mViewPager.setCurrentItem(currentIndex);

        //ViewPager缓存ViewPager预留2个页数
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.addOnPageChangeListener(this);
        return this;
    }


    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (Activity) context;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The listener from addBannerListener is called directly, so it must be set before the
        // first page change.
        currentIndex = position;
        mScrolledListener.onItemSelected(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class BannerPagerAdapter extends PagerAdapter {
        private Context context;

        public BannerPagerAdapter(Context contexts) {
            this.context = contexts;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE; //数据变化时重新创建所有页
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // An empty list still yields one page, which instantiateItem leaves unfilled.
            return mList.size() == 0 ? 1 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.banner_item_layout, container, false);
            TextView tvStageName = itemView.findViewById(R.id.tv_stage_name);
            TextView tvEditionName = itemView.findViewById(R.id.tv_edition_name);
            TextView tvTips1 = itemView.findViewById(R.id.tv_tips_1);
            TextView tvTips2 = itemView.findViewById(R.id.tv_tips_2);
            AppCompatImageView imgCover = itemView.findViewById(R.id.img_cover);
            AppCompatImageView imgAddSubject = itemView.findViewById(R.id.img_add_subject);

            if (mList.size() > 0) {
                // The page count equals the list size when the list is non-empty, so the modulo
                // leaves positions unchanged: with 3 courses, position 2 maps to index 2.
                int tempPosition = position % mList.size();
                // Each course must hold at least one book; only the first one is shown.
                BookBean bookBean = mList.get(tempPosition).getBooks().get(0);

                tvStageName.setText(bookBean.getBookName());
                tvEditionName.setText(bookBean.getEditionName());
                tvTips1.setText(bookBean.getTitle());
                tvTips2.setText(bookBean.getSubTitle());

                RequestOptions options1 = RequestOptions.bitmapTransform(new GlideRoundTransform(5));
                Glide.with(context)
                        .load(bookBean.getCoverImageUrl())
                        .placeholder(R.drawable.icon_placeholder)
                        .apply(options1)
                        .into(imgCover);
            }


            // The page view is added to the container and returned as its own key, matching the
            // identity check in isViewFromObject and the removal in destroyItem.
            container.addView(itemView);
            return itemView;
        }
    }

    public int dip2px(float fdp) {
        final float density = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 13 dp at density 1.5 gives 19.5 + 0.5 = 20
        // px.
        return (int) (fdp * density + 0.5f);
    }

    public int getCurrentPosition() {
        return currentIndex;
    }

    public void updateData(List<CourseBean> datas) {
        this.mList = datas;
        // Every page is rebuilt because getItemPosition reports each old page as gone.
        mPagerAdapter.notifyDataSetChanged();
    }

    public BannerViewPager addPageMargin(int pageMargin, int paddingSide) {
        // Both arguments are in dp; the side padding becomes equal left and right margins on the
        // pager, which gets full width and wrapped height.
        mViewPager.setPageMargin(dip2px(pageMargin));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dip2px(paddingSide), 0, dip2px(paddingSide), 0);
        mViewPager.setLayoutParams(lp);
        return this;
    }

    /**
     * 在调用其他方法之后调用
     */
    public BannerViewPager finishConfig() {
        // Adds the layout built in initBanner; a second call would try to add a view that already
        // has a parent.
        addView(mLayout);
        return this;
    }

    private OnScrolledItemListener mScrolledListener;

    public BannerViewPager addBannerListener(OnScrolledItemListener listener) {
        this.mScrolledListener = listener;
        return this;
    }

    public interface OnScrolledItemListener {
        void onItemSelected(int position);
    }
}
