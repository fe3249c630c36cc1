/*
 * Checks SuperLoadMoreAdapter's footer and load-more behaviour under Robolectric, with scrolling
 * simulated by running the main looper. Rows binds each string into a single text row. list()
 * builds a RecyclerView inside the activity and lets it lay out, scrollToEnd() smooth-scrolls to
 * the last adapter position and idles until the scroll stops, and foot() reads the last attached
 * child. The recycler field holds the list most recently built by list(), so scrollToEnd() and
 * foot() always act on that list.
 */
package com.lorvelix.fit.fitmoudle.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.activity.ErrorActivity;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.LoadMoreFootView;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Loading more at the end of a list: the footer, the load when the list stops at its last row,
 * and the end of the data.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest
{
    static class Rows extends SuperLoadMoreAdapter<String>
    {
        Rows(Context context, List<String> items)
        {
            super(context, items, android.R.layout.simple_list_item_1);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item)
        {
            ((TextView)holder.findViewById(android.R.id.text1)).setText(item);
        }
    }

    /**
     * Labels are numbered from `from` up to from + count - 1, so items(40, 10) gives rows 40 to 49
     * and continues the numbering of a 40-row list.
     */
    private static List<String> items(int from, int count)
    {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + count; i++)
            items.add("第" + i + "行");
        return items;
    }

    private RecyclerView recycler;

    private Rows list(ErrorActivity activity, int count)
    {
        // Each call replaces the shared recycler, and setContentView swaps out the earlier list,
        // so only the newest list is attached.
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        Rows rows = new Rows(activity, items(0, count));
        recycler.setAdapter(rows);
        activity.setContentView(recycler);
        // Runs 100 ms of main-looper time so layout happens before the test asks about the footer.
        idle(100);
        return rows;
    }

    private static void idle(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Scrolls to the last row and lets the list come to rest there. */
    private void scrollToEnd()
    {
        // getItemCount comes from the adapter, so the target position includes the footer row when
        // one is shown.
        recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // The smooth scroll is animated, so the looper is idled in 40 steps of 100 ms, four
        // seconds of simulated time, for the list to reach the end and settle.
        for (int i = 0; i < 40; i++)
            idle(100);
    }

    private LoadMoreFootView foot()
    {
        // Assumes the list is at rest at its end, where the footer is the last child; anywhere
        // else the cast fails.
        return (LoadMoreFootView)recycler.getChildAt(recycler.getChildCount() - 1);
    }

    @Test
    public void theLastRowLoadsMoreOnceUntilTheEnd()
    {
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        // Rows that all fit on the screen get no footer.
        Rows few = list(activity, 3);
        few.setEnd(false);
        assertFalse(few.hasFooterView());

        Rows rows = list(activity, 40);
        // A one-element array lets the anonymous listener increment a counter that the test reads
        // afterwards.
        int[] loads = { 0 };
        rows.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener()
        {
            public void onLoadFailed()
            {
            }

            public void onLoadMore()
            {
                loads[0]++;
            }

            public void onLoadSucceed()
            {
            }
        });
        rows.setEnd(false);
        assertTrue(rows.hasFooterView());
        // Coming to rest at the end while not marked as ended triggers exactly one onLoadMore.
        scrollToEnd();
        assertEquals(1, loads[0]);
        assertEquals(View.VISIBLE, foot().findViewById(R.id.loadMoreView).getVisibility());
        assertEquals(View.INVISIBLE, foot().findViewById(R.id.endView).getVisibility());
        // While loading, coming to rest at the end again loads nothing more.
        scrollToEnd();
        assertEquals(1, loads[0]);

        // The new page goes straight into the adapter's own list and is announced before the
        // loading flag is cleared and the end is marked, so reaching the end again shows the end
        // view and does not call onLoadMore, leaving loads at 1.
        rows.getData().addAll(items(40, 10));
        rows.notifyDataSetChanged();
        rows.setLoadingMore(false);
        rows.setEnd(true);
        scrollToEnd();
        assertEquals(50, rows.getData().size());
        assertEquals(1, loads[0]);
        assertEquals(View.VISIBLE, foot().findViewById(R.id.endView).getVisibility());
        assertEquals(View.INVISIBLE, foot().findViewById(R.id.loadMoreView).getVisibility());
    }
}
