// Stand-in for haibin CalendarView 3.7 (not served): MonthViewPager, the ViewPager of month pages from the range's first month to its last;
// each page is an instance of the CalendarView's month view class.
package com.haibin.calendarview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class MonthViewPager extends ViewPager {

    private final CalendarViewDelegate mDelegate;

    MonthViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        mDelegate = delegate;
        setAdapter(new MonthAdapter());
    }

    int getMonthCount() {
        return (mDelegate.maxDate.getYear() - mDelegate.minDate.getYear()) * 12
                + mDelegate.maxDate.getMonth() - mDelegate.minDate.getMonth() + 1;
    }

    int positionOf(int year, int month) {
        return (year - mDelegate.minDate.getYear()) * 12 + month - mDelegate.minDate.getMonth();
    }

    int yearAt(int position) {
        return (mDelegate.minDate.getMonth() - 1 + position) / 12 + mDelegate.minDate.getYear();
    }

    int monthAt(int position) {
        return (mDelegate.minDate.getMonth() - 1 + position) % 12 + 1;
    }

    /** The month count changed (new range): rebuild the pages. */
    void notifyRangeChanged() {
        getAdapter().notifyDataSetChanged();
    }

    /** The selection, schemes or mode changed: redraw the pages. */
    void refreshPages() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // A non-exact height gets a fixed 56dp per row in this stub, while the library reads
            // the row height from its calendar_height attribute.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56 * BaseView.ROWS,
                    getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Math.max(getMonthCount(), 0);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseView view;
            try {
                view = (BaseView) mDelegate.monthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (Exception e) {
                throw new IllegalStateException("cannot create month view " + mDelegate.monthViewClass, e);
            }
            view.setup(mDelegate, yearAt(position), monthAt(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
