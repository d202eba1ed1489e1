/*
 * Scrolls a laid-out list and checks that the helper reports each item as it comes into sight and
 * as it goes out of sight. A fixed 100 by 300 list of 100-high items lets each scroll offset be
 * turned straight into the positions on screen. The listener adds "+position" or "-position" to
 * one shared list, so the order of the events is checked as well as their content.
 */
package com.daltator.study.treasure.helper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list the helper is set on reports the items that scroll into and out of sight. */
@RunWith(RobolectricTestRunner.class)
public class OnItemEnterOrExitVisibleHelperTest {

    @Test
    public void aScrolledListReportsTheItemsThatEnterAndLeaveTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is 100 pixels high, so the 300-pixel list shows three rows at once:
                // rows 0 to 2 before any scroll.
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Twenty rows are 2000 pixels tall, so the 350 pixels scrolled below never reach
                // the end of the list.
                return 20;
            }
        });
        // Without an exact measure and a layout the list has no rows in place, and scrollBy has
        // nothing to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 300);

        List<String> events = new ArrayList<>();
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onItemEnter(int position) {
                events.add("+" + position);
            }

            @Override
            public void onItemExit(int position) {
                events.add("-" + position);
            }
        });
        helper.setRecyclerScrollListener(list);

        list.scrollBy(0, 150); // items 1 to 4 show
        list.scrollBy(0, 200); // items 3 to 6 show
        // The first scroll moves the view to the band from 150 to 450. No event is expected for
        // row 0, which leaves during that scroll, but rows 1 and 2, which were already on screen,
        // still count as entering. The second scroll moves to the band from 350 to 650, so rows 1
        // and 2 leave before rows 5 and 6 enter.
        assertEquals(Arrays.asList("+1", "+2", "+3", "+4", "-1", "-2", "+5", "+6"), events);
    }
}
