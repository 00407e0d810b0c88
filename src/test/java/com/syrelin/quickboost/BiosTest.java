package com.syrelin.quickboost;

import static com.syrelin.quickboost.CaptionsTest.clip;
import static com.syrelin.quickboost.CaptionsTest.row;
import static com.syrelin.quickboost.CaptionsTest.text;
import static com.syrelin.quickboost.TestSupport.idleFor;
import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import app.hashtag.ui.BiosFragment;

import com.syrelin.quickboost.activities.BioPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BiosTest {
    /**
     * First bio on page one; later tests check row 0 against it after a refresh.
     */
    static final String FIRST = "Coffee lover and weekend explorer.";

    static BiosFragment open() {
        TestSupport.server();
        BiosFragment bios = CaptionsTest.section(R.string.title_coolbios);
        // 20 bios is one full first page; page two brings the total to 25.
        waitFor(() -> bios.bios.size() == 20);
        return bios;
    }

    static Intent started(BiosFragment bios) {
        return shadowOf(bios.getActivity()).getNextStartedActivity();
    }

    @Test
    public void copiesAndSharesTheBioWithTheAppLink() {
        // The share text ends with the update URL from the server's settings, so the same value is
        // set first for the expected link to match.
        AdManager.updateUrl = TestSupport.server().data().getAsJsonObject("settings").get("update_url").getAsString();
        BiosFragment bios = open();
        View first = row(bios.recyclerView, 0);
        assertEquals(FIRST, text(first, R.id.txtBios));
        first.findViewById(R.id.imgBtnCopyBio).performClick();
        assertEquals(FIRST, clip());
        assertEquals("Bio copied", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.imgBtnShareBio).performClick();
        Intent chooser = started(bios);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is the bio, a blank line, then the fixed prompt and the link.
        assertEquals(FIRST + "\n\nFor more Quinsta download app: https://example.com/quickboost",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void previewShowsTheBioAndItsCloseButtonFinishesIt() {
        BiosFragment bios = open();
        row(bios.recyclerView, 1).findViewById(R.id.imgBtnPreviewBio).performClick();
        Intent intent = started(bios);
        assertEquals(BioPreview.class.getName(), intent.getComponent().getClassName());
        BioPreview preview = Robolectric.buildActivity(BioPreview.class, intent).setup().get();
        assertEquals("Living one smile at a time.", preview.contentText.getText().toString());
        preview.closeButton.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void scrollingLoadsPageTwoAndPullToRefreshStartsAgainAtPageOne() throws Exception {
        BiosFragment bios = open();
        // Scrolling far past the end asks for page two, which loads after a delay, hence the idle.
        bios.recyclerView.scrollBy(0, 1000000);
        idleFor(1000);
        waitFor(() -> bios.bios.size() == 25);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(bios.swipeRefresh)).onRefresh();
        // Refresh resets the page to 1 at once, before the reload arrives.
        assertEquals(1, bios.page);
        waitFor(() -> bios.bios.size() == 20);
        assertFalse(bios.swipeRefresh.isRefreshing());
        assertEquals(FIRST, text(row(bios.recyclerView, 0), R.id.txtBios));
    }

    @Test
    public void scrollTopButtonAppearsPastTheTopAndLeavingDuringTheLoadMoreDelayDoesNotCrash() {
        // Real animations are on for this test only; the finally turns them off again for later
        // tests.
        ShadowView.setUseRealViewAnimations(true);
        try {
            BiosFragment bios = open();
            bios.recyclerView.scrollBy(0, 1000000);
            assertEquals(View.VISIBLE, bios.fabAdd.getVisibility());
            // The screen is destroyed while page two is still pending; the late load must neither
            // throw nor add rows.
            CaptionsTest.screen.pause().stop().destroy();
            idleFor(1000);
            assertEquals(20, bios.bios.size());
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    @Test
    public void pullToRefreshDuringTheLoadMoreDelayKeepsTheFirstPage() throws Exception {
        BiosFragment bios = open();
        // Refresh fires while page two is still pending, and that late load must not be appended
        // to the new page one.
        bios.recyclerView.scrollBy(0, 1000000);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(bios.swipeRefresh)).onRefresh();
        idleFor(1000);
        waitFor(() -> bios.bios.size() == 20 && !bios.loading);
        assertEquals(1, bios.page);
    }

    @Test
    public void anAdShowsWhenTheClickCounterIsAMultipleOfTheIntervalAndThenMovesByTwo() {
        BiosFragment bios = open();
        View first = row(bios.recyclerView, 0);
        // From 0 the taps give 2, 3, 5, 6: a tap that shows an ad moves the counter by two, others
        // by one; ads are counted from AdManager log lines.
        AdManager.clickCount = 0;
        int[] counts = {2, 3, 5, 6};
        int[] ads = {1, 1, 2, 2};
        for (int i = 0; i < counts.length; i++) {
            first.findViewById(i % 2 == 0 ? R.id.imgBtnCopyBio : R.id.imgBtnShareBio).performClick();
            assertEquals(counts[i], AdManager.clickCount);
            assertEquals(ads[i], ShadowLog.getLogsForTag("AdManager").size());
        }
    }
}
