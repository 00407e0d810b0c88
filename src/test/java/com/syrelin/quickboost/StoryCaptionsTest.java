package com.syrelin.quickboost;

import static com.syrelin.quickboost.CaptionsTest.clip;
import static com.syrelin.quickboost.CaptionsTest.row;
import static com.syrelin.quickboost.CaptionsTest.text;
import static com.syrelin.quickboost.TestSupport.idleFor;
import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.hashtag.ui.StoryCaptionFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StoryCaptionsTest {

    static StoryCaptionFragment open() {
        TestSupport.server();
        StoryCaptionFragment stories = CaptionsTest.section(R.string.title_story);
        // The first page holds 20 stories, so reaching that count means the first load finished.
        waitFor(() -> stories.stories.size() == 20);
        return stories;
    }

    @Test
    public void showsTextAndImageRowsAndLoadsPageTwoAtTheEnd() {
        StoryCaptionFragment stories = open();
        View first = row(stories.storyList, 0);
        assertEquals("Good vibes only today.", text(first, R.id.tvImgCaption));
        View second = row(stories.storyList, 1);
        assertEquals("Coffee first, adventures later.", text(second, R.id.tvCaption));
        assertNull(second.findViewById(R.id.imgCaption));
        stories.storyList.scrollBy(0, 1000000);
        // A null entry at index 20 is the loading row, present during the delay before page two is
        // fetched.
        assertNull(stories.stories.get(20));
        idleFor(1000);
        // Page two adds 5 stories, which makes 25, and page becomes 2.
        waitFor(() -> stories.stories.size() == 25);
        assertEquals(2, stories.page);
    }

    @Test
    public void scrollTopButtonAppearsOncePastItemFifteen() {
        // Real view animations are needed for the visibility change. They are switched off again
        // in finally so other tests keep the default.
        ShadowView.setUseRealViewAnimations(true);
        try {
            StoryCaptionFragment stories = open();
            stories.storyList.scrollBy(0, 1000000);
            assertEquals(View.VISIBLE, stories.addButton.getVisibility());
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    @Test
    public void leavingDuringTheLoadMoreDelayDoesNotCrash() {
        StoryCaptionFragment stories = open();
        stories.storyList.scrollBy(0, 1000000);
        // The screen is destroyed while the load-more delay is pending. The delayed load must not
        // crash or add a page.
        CaptionsTest.screen.pause().stop().destroy();
        idleFor(1000);
        assertEquals(20, stories.stories.size());
    }

    @Test
    public void failedLoadAfterLeavingTheScreenDoesNotCrash() {
        JsonObject data = TestSupport.server().data();
        JsonElement saved = data.get("story_captions");
        JsonObject unreadable = new JsonObject();
        // A title given as an array cannot be read as text, so the load fails.
        unreadable.add("title", new JsonArray());
        JsonArray rows = new JsonArray();
        rows.add(unreadable);
        data.add("story_captions", rows);
        try {
            StoryCaptionFragment stories;
            // Opening and destroying happen while holding the data object's lock. The failed load
            // is waited on only after the screen is gone.
            synchronized (data) {
                stories = CaptionsTest.section(R.string.title_story);
                CaptionsTest.screen.pause().stop().destroy();
            }
            waitFor(() -> !stories.loading);
        } finally {
            // The server data is shared, so the original captions are restored even if the test
            // fails.
            data.add("story_captions", saved);
        }
    }

    @Test
    public void pullToRefreshDuringTheLoadMoreDelayKeepsTheFirstPage() {
        StoryCaptionFragment stories = open();
        stories.storyList.scrollBy(0, 1000000);
        // The listener is fetched by reflection so a refresh can run without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(stories.refreshLayout, "mListener");
        refresh.onRefresh();
        idleFor(1000);
        // A refresh during the delay drops the pending page, leaving 20 stories on page 1.
        waitFor(() -> stories.stories.size() == 20 && !stories.loading);
        assertEquals(1, stories.page);
    }

    @Test
    public void rowButtonsCopyShareAndOpenTheInstagramStorePage() {
        StoryCaptionFragment stories = open();
        row(stories.storyList, 1).findViewById(R.id.imgcopy).performClick();
        assertEquals("Coffee first, adventures later.", clip());
        assertEquals("Caption Copied", ShadowToast.getTextOfLatestToast());
        View image = row(stories.storyList, 0);
        image.findViewById(R.id.imgshare).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Good vibes only today.", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        image.findViewById(R.id.imgInsta).performClick();
        // The caption is copied before the store page opens, so it can be pasted afterwards.
        assertEquals("Good vibes only today.", clip());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.instagram.android", store.getDataString());
    }
}
