package com.syrelin.quickboost;

import static com.syrelin.quickboost.TestSupport.idleFor;
import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apiserver.ApiServer;
import app.adapters.CaptionPagerAdapter;
import app.hashtag.ui.HashtagCategoryFragment;

import com.syrelin.quickboost.activities.CaptionMainActivity;
import com.syrelin.quickboost.activities.HashtagAllSubCategoryActivity;
import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class HashtagCategoriesTest {
    { TestSupport.server(); }
    CaptionMainActivity activity;
    ApiServer own;

    /**
     * Stops only a server this test started itself.
     */
    @After
    public void stopOwnServer() {
        if (own != null) {
            own.stop();
        }
    }

    HashtagCategoryFragment launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CaptionMainActivity.class).putExtra("KEY", app.getString(R.string.title_hash));
        activity = Robolectric.buildActivity(CaptionMainActivity.class, intent).setup().get();
        // The category fragment is page 0 of the pager.
        return (HashtagCategoryFragment) ((CaptionPagerAdapter) activity.viewPager.getAdapter()).fragments.get(0);
    }

    /** Starts a server on the port the app was last pointed at. */
    void serverBack() {
        // URI.getPort() returns -1 when the URL names no port, so the property must carry an
        // explicit port.
        own = ApiServer.start(URI.create(System.getProperty("quickboost.api.url")).getPort());
    }

    static List<Integer> ids(HashtagCategoryFragment f) {
        // The loading row is a null entry. It maps to null here so the id list shows where it
        // sits.
        return f.categories.stream().map(c -> c == null ? null : c.getId()).collect(Collectors.toList());
    }

    static List<Integer> range(int from, int to) {
        return IntStream.rangeClosed(from, to).boxed().collect(Collectors.toList());
    }

    static void dragToEnd(HashtagCategoryFragment f) {
        // Scrolls in 10 px steps, at most 300 steps (3000 px), and stops as soon as the fragment
        // reports it is loading. If loading never starts, the loop just ends and later asserts
        // fail.
        for (int i = 0; i < 300 && !f.loading; i++) {
            f.recyclerView.scrollBy(0, 10);
        }
    }

    static void pull(HashtagCategoryFragment f) {
        // Fires the listener held in SwipeRefreshLayout's private mListener field. This breaks if
        // the library renames that field.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(f.refreshLayout, "mListener");
        listener.onRefresh();
    }

    static View tile(HashtagCategoryFragment f, int position) {
        // Unlike GridTest.item, this does not idle. The position must already be laid out, or the
        // null holder throws.
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void allTileAndFirstPageOpenTheirScreens() {
        HashtagCategoryFragment f = launch();
        waitFor(() -> f.categories.size() == 10);
        assertEquals(range(101, 110), ids(f));
        assertEquals(View.GONE, f.progressBar.getVisibility());
        // Tile 0 is the "All" tile, so tile n shows categories.get(n - 1). Tile 1 is id 101.
        assertEquals("#Travel", ((TextView) tile(f, 1).findViewById(R.id.txtName)).getText().toString());

        tile(f, 0).findViewById(R.id.imgCategory).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(HashtagAllSubCategoryActivity.class.getName(), all.getComponent().getClassName());
        assertNull(all.getExtras());

        tile(f, 1).findViewById(R.id.imgCategory).performClick();
        Intent tags = shadowOf(activity).getNextStartedActivity();
        assertEquals(HashtagSubCategoryAndTagsActivity.class.getName(), tags.getComponent().getClassName());
        assertEquals(101, tags.getIntExtra("extra_category_id", -1));
        assertEquals("Travel", tags.getStringExtra("extra_category_name"));
    }

    @Test
    public void scrollingToTheEndShowsLoadingRowThenNextPageAfterOneSecond() {
        HashtagCategoryFragment f = launch();
        waitFor(() -> f.categories.size() == 10);
        dragToEnd(f);
        // The eleventh entry is the null loading row. Its adapter position is 11 because the "All"
        // tile shifts positions by one.
        assertEquals(11, f.categories.size());
        assertEquals(2, f.adapter.getItemViewType(11));
        // The next page is requested only once a full second has passed: nothing at 999 ms, the
        // request at 1000 ms.
        idleFor(999);
        assertEquals(11, f.categories.size());
        idleFor(1);
        waitFor(() -> f.categories.size() == 12);
        assertEquals(range(101, 112), ids(f));
    }

    @Test
    public void pullToRefreshReloadsFirstPageWithoutDuplicates() {
        HashtagCategoryFragment f = launch();
        waitFor(() -> f.categories.size() == 10);
        dragToEnd(f);
        idleFor(1000);
        waitFor(() -> f.categories.size() == 12);
        pull(f);
        waitFor(() -> f.categories.size() > 0);
        // A refresh replaces the list rather than appending to it, so only ids 101 to 110 remain.
        assertEquals(range(101, 110), ids(f));
        assertFalse(f.refreshLayout.isRefreshing());
    }

    @Test
    public void pullToRefreshWhileTheNextPageIsPendingKeepsTheFirstPage() {
        HashtagCategoryFragment f = launch();
        waitFor(() -> f.categories.size() == 10);
        // The next page is still waiting out its one-second delay when the pull happens. Once the
        // delay passes, it must not append to the refreshed first page.
        dragToEnd(f);
        pull(f);
        waitFor(() -> f.categories.size() == 10);
        idleFor(1000);
        assertEquals(range(101, 110), ids(f));
    }

    @Test
    public void serverDownShowsErrorAndRetryLoadsOnceItIsBack() throws Exception {
        TestSupport.serverDown();
        HashtagCategoryFragment f = launch();
        waitFor(() -> f.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("No Internet Connection", f.errorTitle.getText().toString());
        assertEquals(View.GONE, f.refreshLayout.getVisibility());
        serverBack();
        f.retryText.performClick();
        assertEquals(View.VISIBLE, f.progressBar.getVisibility());
        assertEquals(View.GONE, f.errorLayout.getVisibility());
        waitFor(() -> f.categories.size() == 10);
        assertEquals(View.VISIBLE, f.refreshLayout.getVisibility());
        assertEquals(View.GONE, f.progressBar.getVisibility());
    }

    @Test
    public void retryAfterAFailedNextPageLoadsThatPage() {
        // Port 0 picks a free port, and the app is pointed at it. The server can then be stopped
        // mid-test and serverBack() can restart it on the same port.
        own = ApiServer.start(0);
        System.setProperty("quickboost.api.url", own.baseUrl());
        HashtagCategoryFragment f = launch();
        waitFor(() -> f.categories.size() == 10);
        own.stop();
        dragToEnd(f);
        idleFor(1000);
        waitFor(() -> f.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("No Internet Connection", f.errorTitle.getText().toString());
        serverBack();
        f.retryText.performClick();
        // The retry loads the page that failed, not the first page again.
        waitFor(() -> f.categories.size() > 10);
        assertEquals(range(101, 112), ids(f));
        assertEquals(View.VISIBLE, f.refreshLayout.getVisibility());
    }

    @Test
    public void bottomNavigationSwitchesPageAndTitle() {
        launch();
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());
        activity.bottomNavigation.findViewById(R.id.navigation_favorites).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Collections", activity.toolbar.getTitle().toString());
        assertTrue(activity.bottomNavigation.getMenu().findItem(R.id.navigation_favorites).isChecked());
        assertFalse(activity.bottomNavigation.getMenu().findItem(R.id.navigation_categories).isChecked());
        activity.bottomNavigation.findViewById(R.id.navigation_categories).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Hashtags", activity.toolbar.getTitle().toString());
        assertTrue(activity.bottomNavigation.getMenu().findItem(R.id.navigation_categories).isChecked());
    }
}
