package com.syrelin.quickboost;

import static com.syrelin.quickboost.TestSupport.idleFor;
import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hashtag.ui.CategoriesFragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrelin.quickboost.activities.CaptionMainActivity;
import com.syrelin.quickboost.activities.CaptionTagsItemActivity;
import com.syrelin.quickboost.model.CategoryModel;
import com.syrelin.quickboost.model.SubCategoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.Serializable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptionsTest {
    final Context app = RuntimeEnvironment.getApplication();
    final JsonObject data = TestSupport.server().data();
    /**
     * Kept so tests that replace these entries can have them put back afterwards.
     */
    final JsonElement savedCaptions = data.get("captions");
    final JsonElement savedCategories = data.get("categories");
    /**
     * Static so other tests can pause and destroy the screen that section() opened last.
     */
    static ActivityController<CaptionMainActivity> screen;

    @Before
    public void start() {
        TestSupport.server();
    }

    @After
    public void restore() {
        // add replaces the property, undoing tests that set it to a broken string.
        data.add("captions", savedCaptions);
        data.add("categories", savedCategories);
        // Also turns animations off in case a test enabled them and failed before its own reset.
        ShadowView.setUseRealViewAnimations(false);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled into view first.
        list.scrollToPosition(position);
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String clip() {
        // Reads the first item of the current clip; fails if nothing was copied.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Opens the section whose title is passed as "KEY" and returns its first fragment, cast
     * unchecked to the caller's type.
     */
    static <T> T section(int title) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CaptionMainActivity.class).putExtra("KEY", app.getString(title));
        screen = Robolectric.buildActivity(CaptionMainActivity.class, intent).setup();
        CaptionMainActivity activity = screen.get();
        // Lets posted work run so the fragment is attached before it is read.
        idleFor(0);
        return (T) activity.getSupportFragmentManager().getFragments().get(0);
    }

    CategoriesFragment grid() {
        CategoriesFragment grid = section(R.string.title_caption);
        // At least 10 means the first page is in; a later page may already have added more.
        waitFor(() -> grid.categories.size() >= 10);
        return grid;
    }

    CaptionTagsItemActivity captions() {
        JsonObject love = data.getAsJsonArray("categories").get(0).getAsJsonObject();
        // The image URL holds a {base} placeholder; it is replaced with the server address so the
        // icon extra is a full URL.
        CategoryModel category = new Gson().fromJson(love.toString().replace("{base}", TestSupport.server.baseUrl()), CategoryModel.class);
        // The same extras the grid sends when a category is tapped, as the first test checks.
        Intent intent = new Intent(app, CaptionTagsItemActivity.class).putExtra("name", category.getName())
                .putExtra("icon", category.getImage()).putExtra("extra_category_id", category.getId())
                .putExtra("subCategories", (Serializable) category.getSubcategory());
        return Robolectric.buildActivity(CaptionTagsItemActivity.class, intent).setup().get();
    }

    CaptionTagsItemActivity loaded() {
        CaptionTagsItemActivity activity = captions();
        // 10 captions is one first page; page two adds 2 more, making 12.
        waitFor(() -> activity.captions.size() == 10);
        return activity;
    }

    @Test
    public void tappingACategoryOpensItsCaptionsScreen() {
        CategoriesFragment grid = grid();
        View love = row(grid.recyclerView, 0);
        assertEquals("Love", text(love, R.id.tvcategory));
        love.performClick();
        Intent started = shadowOf(grid.getActivity()).getNextStartedActivity();
        assertEquals(CaptionTagsItemActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Love", started.getStringExtra("name"));
        assertEquals(TestSupport.server.baseUrl() + "images/cat1.png", started.getStringExtra("icon"));
        assertEquals(1, started.getIntExtra("extra_category_id", 0));
        List<SubCategoryModel> subs = (List<SubCategoryModel>) started.getSerializableExtra("subCategories");
        assertEquals(3, subs.size());
        assertEquals("Romantic", subs.get(1).getName());
    }

    @Test
    @Config(qualifiers = "h280dp")
    public void gridFetchesTheNextPageOnlyWhenScrolledNearTheEnd() {
        CategoriesFragment grid = grid();
        idleFor(1500);
        assertEquals(10, grid.categories.size());
        assertEquals(1, grid.page);
        grid.recyclerView.scrollBy(0, 10000);
        // The null entry at index 10 marks the pending load of the next page.
        assertNull(grid.categories.get(10));
        idleFor(1000);
        waitFor(() -> grid.categories.size() >= 12);
        assertEquals(2, grid.page);
        assertEquals(12, grid.categories.get(11).getId());
    }

    @Test
    public void rowReboundToACategoryWithoutImageOpensNothing() {
        CategoriesFragment grid = grid();
        RecyclerView.ViewHolder holder = grid.recyclerView.getChildViewHolder(row(grid.recyclerView, 0));
        // A category with an empty image URL is bound into the visible row; tapping it must start
        // nothing.
        grid.categories.set(1, new Gson().fromJson("{\"id\":2,\"name\":\"Plain\",\"image\":\"\"}", CategoryModel.class));
        grid.adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertNull(shadowOf(grid.getActivity()).getNextStartedActivity());
    }

    @Test
    public void gridServerErrorRetryHidesThePanel() {
        // A string where a list is expected makes the reply fail to parse, which must show the
        // server error panel.
        data.addProperty("categories", "broken");
        CategoriesFragment grid = section(R.string.title_caption);
        waitFor(() -> grid.serverErrorLayout.getVisibility() == View.VISIBLE);
        // Data is restored before retry so the second request succeeds.
        restore();
        grid.wrongRetryButton.performClick();
        waitFor(() -> grid.categories.size() >= 10);
        // Retry hides the panel as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, grid.serverErrorLayout.getVisibility());
    }

    @Test
    @Config(qualifiers = "h280dp")
    public void leavingTheGridDuringTheLoadMoreDelayDoesNotCrash() {
        CategoriesFragment grid = grid();
        grid.recyclerView.scrollBy(0, 10000);
        assertNull(grid.categories.get(10));
        // The screen is destroyed while the next page is pending; the list must stay at 10 and
        // nothing may throw.
        screen.pause().stop().destroy();
        idleFor(1000);
        assertEquals(10, grid.categories.size());
    }

    @Test
    public void showsTheFirstSubCategoryAndLoadsTheNextPageAtTheEnd() {
        CaptionTagsItemActivity activity = loaded();
        assertEquals("Love", activity.titleText.getText().toString());
        View first = row(activity.recyclerView, 0);
        assertEquals("You make every day a little brighter.", text(first, R.id.tvquotes));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgQuotes).getVisibility());
        // Only the first row shows the quote image.
        assertEquals(View.GONE, row(activity.recyclerView, 1).findViewById(R.id.imgQuotes).getVisibility());
        activity.recyclerView.scrollBy(0, 100000);
        assertNull(activity.captions.get(10));
        idleFor(1000);
        waitFor(() -> activity.captions.size() == 12);
        assertEquals("Together is my happy place.", activity.captions.get(11).getTitle());
    }

    @Test
    public void anotherSubCategoryReloadsWithItsCaptionsAndTitle() {
        CaptionTagsItemActivity activity = loaded();
        // Another subcategory swaps the title at once and reloads from its first page, here 3
        // captions.
        row(activity.subCategoryList, 1).findViewById(R.id.tvSubCat).performClick();
        assertEquals("Romantic", activity.titleText.getText().toString());
        waitFor(() -> activity.captions.size() == 3);
        assertEquals("Written in the stars, read by us.", text(row(activity.recyclerView, 0), R.id.tvquotes));
    }

    @Test
    public void scrollTopButtonAppearsOncePastItemFifteen() {
        ShadowView.setUseRealViewAnimations(true);
        JsonArray many = new JsonArray();
        // 30 copies of one caption give three pages of 10, enough to scroll past item 15.
        for (int i = 0; i < 30; i++) {
            many.add(savedCaptions.getAsJsonArray().get(1));
        }
        data.add("captions", many);
        CaptionTagsItemActivity activity = loaded();
        // Each scroll to the end loads one more page: 20, then 30.
        for (int size = 20; size <= 30; size += 10) {
            activity.recyclerView.scrollBy(0, 100000);
            idleFor(1000);
            int expected = size;
            waitFor(() -> activity.captions.size() == expected);
        }
        activity.recyclerView.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, activity.scrollTopButton.getVisibility());
    }

    @Test
    public void subCategoryTappedDuringTheLoadMoreDelayKeepsItsFirstPage() {
        CaptionTagsItemActivity activity = loaded();
        activity.recyclerView.scrollBy(0, 100000);
        // The subcategory is switched while page two is pending; that late page must not be added,
        // and the page number stays 1.
        row(activity.subCategoryList, 1).findViewById(R.id.tvSubCat).performClick();
        idleFor(1000);
        waitFor(() -> activity.captions.size() == 3);
        assertEquals(1, activity.pageNumber);
    }

    @Test
    public void rowCopiesCaptionAndTagsAndSharesTheCaption() {
        CaptionTagsItemActivity activity = loaded();
        View second = row(activity.recyclerView, 1);
        second.findViewById(R.id.imgcopy).performClick();
        assertEquals("Two hearts, one silly dance.", clip());
        assertEquals("Caption Copied", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.imgTagCopy).performClick();
        // Tags are copied joined by single spaces with no trailing space.
        assertEquals("#cute #love #together #happy", clip());
        assertEquals("Tags Copied", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.imgshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Two hearts, one silly dance.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusedConnectionEndsInAToastWithoutPanels() throws Exception {
        // With the connection refused, only a toast reports it; neither error panel appears.
        TestSupport.serverDown();
        CaptionTagsItemActivity activity = captions();
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect to"));
        assertEquals(View.GONE, activity.connectionErrorLayout.getVisibility());
        assertEquals(View.GONE, activity.serverErrorLayout.getVisibility());
    }

    @Test
    public void serverErrorPanelRetryReloads() {
        data.addProperty("captions", "broken");
        CaptionTagsItemActivity activity = captions();
        waitFor(() -> activity.serverErrorLayout.getVisibility() == View.VISIBLE);
        restore();
        activity.wrongRetryButton.performClick();
        assertEquals(View.INVISIBLE, activity.serverErrorLayout.getVisibility());
        waitFor(() -> activity.captions.size() == 10);
    }

    @Test
    public void noNetworkShowsItsPanelAndRetryReloads() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before retry.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes the screen show the offline panel without sending a request.
        shadowOf(manager).setActiveNetworkInfo(null);
        CaptionTagsItemActivity activity = captions();
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(network);
        activity.retryButton.performClick();
        // Retry hides the offline panel as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.noInternetLayout.getVisibility());
        waitFor(() -> activity.captions.size() == 10);
    }
}
