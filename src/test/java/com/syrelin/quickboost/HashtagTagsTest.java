package com.syrelin.quickboost;

import static com.syrelin.quickboost.TestSupport.idleFor;
import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;
import app.data.tables.CollectionEntity;
import app.data.tables.FavoriteHashtagEntity;
import app.hashtag.ui.HashtagChipFragment;

import com.adroitandroid.chipcloud.Chip;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HashtagTagsTest {
    final Application app = RuntimeEnvironment.getApplication();

    HashtagSubCategoryAndTagsActivity start(Intent intent) {
        return Robolectric.buildActivity(HashtagSubCategoryAndTagsActivity.class, intent).setup().get();
    }

    HashtagSubCategoryAndTagsActivity open() {
        // This class has no initializer, so every open() starts the server itself.
        TestSupport.server();
        HashtagSubCategoryAndTagsActivity a = start(new Intent(app, HashtagSubCategoryAndTagsActivity.class)
                .putExtra("extra_category_id", 101).putExtra("extra_category_name", "Travel"));
        settle(a, "#beach");
        return a;
    }

    /**
     * Polls in 50 ms steps until all three pages exist, the first page begins with firstTag, and
     * the options bar is visible. Then it waits 500 ms more so work posted after that has run.
     */
    static void settle(HashtagSubCategoryAndTagsActivity a, String firstTag) {
        waitFor(() -> {
            idleFor(50);
            return a.pages.size() == 3 && a.pages.get(0).tagNames.size() > 0
                    && a.pages.get(0).tagNames.get(0).equals(firstTag) && a.clOptions.getVisibility() == View.VISIBLE;
        });
        idleFor(500);
    }

    /**
     * Chips are tapped in the order given. The selected tags keep that order, so tapping 1 then 0
     * gives "#sand #beach ".
     */
    static void tap(HashtagSubCategoryAndTagsActivity a, int page, int... chips) {
        for (int chip : chips) {
            a.pages.get(page).chipCloud.getChildAt(chip).performClick();
        }
        idleFor(300);
    }

    static boolean selected(HashtagChipFragment page, int chip) {
        return ((Chip) page.chipCloud.getChildAt(chip)).selected;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void stripPagesAndFirstSubCategoryBecomesChipPages() {
        HashtagSubCategoryAndTagsActivity a = open();
        assertEquals("Travel", a.txtMainTitle.getText().toString());
        assertEquals(10, a.subCategories.size());
        TextView first = a.recyclerSubCategory.getChildAt(0).findViewById(R.id.txtsubcategoryName);
        assertEquals("#Beach", first.getText().toString());
        assertEquals(3, a.tagsPagerAdapter.getCount());
        assertEquals("1/3", a.txtPageCount.getText().toString());
        // Each page holds five tags. Page 1 continues the same sub-category's list.
        assertEquals(Arrays.asList("#beach", "#sand", "#waves", "#sunshine", "#seaside"), a.pages.get(0).tagNames);
        assertEquals("#shore", ((TextView) a.pages.get(1).chipCloud.getChildAt(0)).getText().toString());

        a.recyclerSubCategory.getChildAt(1).performClick();
        settle(a, "#mountains");
        // Scrolling far right starts loading more: a null row at index 10 with view type 2. One
        // second later the next item arrives and the null row is removed.
        a.recyclerSubCategory.scrollBy(100_000, 0);
        idleFor(0);
        assertEquals(11, a.subCategories.size());
        assertNull(a.subCategories.get(10));
        assertEquals(2, a.subCategoryAdapter.getItemViewType(10));
        idleFor(1000);
        waitFor(() -> a.subCategories.size() == 12);
        assertEquals("Winter Travel", a.subCategories.get(11).getName());
        assertFalse(a.subCategories.contains(null));
        idleFor(1000);
        // Loading more sub-categories leaves the selected sub-category (202) and its tags as they
        // were.
        assertEquals(202, a.subCategoryId);
        assertEquals("#mountains", a.pages.get(0).tagNames.get(0));
        a.recyclerSubCategory.scrollToPosition(11);
        idleFor(0);
        a.recyclerSubCategory.findViewHolderForAdapterPosition(11).itemView.performClick();
        settle(a, "#wintertravel");
        assertEquals(212, a.subCategoryId);
    }

    @Test
    public void chipsAndSelectAllCountTheSelection() {
        HashtagSubCategoryAndTagsActivity a = open();
        HashtagChipFragment page = a.pages.get(0);
        tap(a, 0, 0, 1);
        assertEquals("2", a.txtCount.getText().toString());
        // Tapping a selected chip deselects it and removes it from the selected tags.
        tap(a, 0, 0);
        assertEquals("1", a.txtCount.getText().toString());
        assertEquals(Arrays.asList("#sand"), a.selectedTags);
        assertFalse(selected(page, 0));

        a.clSelectAll.performClick();
        idleFor(300);
        // Select all keeps tags already selected in front and appends the rest in page order. Run
        // again with everything selected, it clears the page.
        assertEquals(Arrays.asList("#sand", "#beach", "#waves", "#sunshine", "#seaside"), a.selectedTags);
        assertEquals("5", a.txtCount.getText().toString());
        for (int i = 0; i < 5; i++) {
            assertTrue(selected(page, i));
        }
        a.clSelectAll.performClick();
        idleFor(300);
        assertTrue(a.selectedTags.isEmpty());
        assertEquals("0", a.txtCount.getText().toString());
        for (int i = 0; i < 5; i++) {
            assertFalse(selected(page, i));
        }

        tap(a, 0, 2);
        a.viewPager.setCurrentItem(1);
        idleFor(300);
        assertEquals("2/3", a.txtPageCount.getText().toString());
        // A selection on page 0 survives switching pages. Select all on page 1 keeps "#waves" from
        // page 0 first.
        assertTrue(selected(page, 2));
        a.clSelectAll.performClick();
        idleFor(300);
        assertEquals(Arrays.asList("#waves", "#shore", "#surf", "#beachday", "#tides"), a.selectedTags);
        assertEquals("5", a.txtCount.getText().toString());
    }

    @Test
    public void copyInstagramAndShareUseTheSelectedTags() {
        HashtagSubCategoryAndTagsActivity a = open();
        for (View action : new View[]{a.clCopyToClip, a.clInstagram, a.clShare}) {
            ShadowToast.reset();
            action.performClick();
            assertEquals("Please select at least one tag", toast());
        }
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(a, 0, 1, 0);
        a.clCopyToClip.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each tag is followed by one space, including the last.
        assertEquals("#sand #beach ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("2 Tags copied", toast());

        clipboard.clearPrimaryClip();
        // No Instagram package is registered here. The Instagram action still copies the tags,
        // then opens the store page in a new task.
        a.clInstagram.performClick();
        assertEquals("#sand #beach ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.instagram.android", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        a.clShare.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("#sand #beach ", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveSheetStoresTheCollectionAndListsItOnReopen() {
        HashtagSubCategoryAndTagsActivity a = open();
        a.clFav.performClick();
        // With no tags selected the sheet stays hidden.
        assertEquals("Please select at least one tag", toast());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, a.bottomSheetBehavior.getState());

        tap(a, 0, 3, 4);
        a.clFav.performClick();
        idleFor(300);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, a.bottomSheetBehavior.getState());
        assertEquals("Save 2 Tags", a.txtTitle.getText().toString());
        assertEquals(View.GONE, a.clList.getVisibility());
        a.txtSave.performClick();
        assertEquals("Please enter bunch name", toast());
        // An empty name writes no rows.
        assertTrue(rows(FavoriteHashtagEntity.class).isEmpty());

        a.edtEnterSearch.setText("Trip");
        a.txtSave.performClick();
        assertEquals("Tags saved!", toast());
        List<FavoriteHashtagEntity> tags = rows(FavoriteHashtagEntity.class);
        // One row per selected tag, in selection order, each carrying the collection name.
        assertEquals(Arrays.asList("#sunshine", "#seaside"), tags.stream().map(t -> t.tagName).collect(Collectors.toList()));
        assertTrue(tags.stream().allMatch(t -> "Trip".equals(t.collection)));
        assertEquals(Arrays.asList("Trip"), rows(CollectionEntity.class).stream().map(c -> c.name).collect(Collectors.toList()));
        idleFor(300);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, a.bottomSheetBehavior.getState());

        a.edtEnterSearch.setText("");
        a.clFav.performClick();
        idleFor(300);
        assertEquals(View.VISIBLE, a.clList.getVisibility());
        // On reopening, the saved list appears, and "Trip" sits at index 1. Picking it copies the
        // name into the field.
        assertEquals(2, a.spinnerSavedList.getAdapter().getCount());
        assertEquals("Trip", a.spinnerSavedList.getAdapter().getItem(1));
        a.spinnerSavedList.setSelection(1);
        idleFor(300);
        assertEquals("Trip", a.edtEnterSearch.getText().toString());
    }

    static <T> List<T> rows(Class<T> table) {
        // An empty property array makes this a select of all columns, returning every row of the
        // table.
        return new From<>(new Select(new IProperty[0]), table).queryList();
    }

    @Test
    public void optionsTipsWalkThroughOnceAndAreRemembered() {
        HashtagSubCategoryAndTagsActivity a = open();
        assertEquals(View.VISIBLE, a.clTipsLayer.getVisibility());
        assertEquals("Select All Tags", a.txtHintDes.getText().toString());
        String[] hints = {"Copy tag & open Instagram", "Copy selected tags", "Share selected tags", "Create tags collection"};
        for (int step = 0; step < hints.length; step++) {
            a.txtOkay.performClick();
            idleFor(600);
            assertEquals(hints[step], a.txtHintDes.getText().toString());
            // The arrow's centre moves one tab width per step, starting 1.5 tabs in. For example,
            // with tabWidth 200 and halfIconWidth 12, step 0 gives 200 * 1.5 - 12 = 288. The
            // tolerance is half a pixel.
            assertEquals(a.tabWidth * (step + 1.5f) - a.halfIconWidth, a.imgTips.getTranslationX(), 0.5f);
        }
        assertEquals("Done", a.txtOkay.getText().toString());
        a.txtOkay.performClick();
        idleFor(600);
        assertEquals(View.GONE, a.clTipsLayer.getVisibility());

        HashtagSubCategoryAndTagsActivity again = open();
        // tabWidth > 0 shows the screen was laid out, so the hidden layer comes from the
        // walkthrough being remembered within the same test.
        assertTrue(again.tabWidth > 0);
        assertEquals(View.GONE, again.clTipsLayer.getVisibility());
    }

    @Test
    public void anotherSubCategoryClearsTheSelectionAndLoadsItsTags() {
        HashtagSubCategoryAndTagsActivity a = open();
        tap(a, 0, 0, 1);
        a.recyclerSubCategory.getChildAt(1).performClick();
        // The selection is cleared at the tap, before the new sub-category's tags arrive.
        idleFor(100);
        assertTrue(a.selectedTags.isEmpty());
        assertEquals("0", a.txtCount.getText().toString());
        assertEquals(202, a.subCategoryId);
        assertEquals(View.GONE, a.recyclerSubCategory.getChildAt(0).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.VISIBLE, a.recyclerSubCategory.getChildAt(1).findViewById(R.id.imgSelected).getVisibility());
        settle(a, "#mountains");
        assertEquals("#alpine", a.pages.get(1).tagNames.get(0));
        assertEquals(View.GONE, a.clError.getVisibility());
    }

    @Test
    public void fromAllListLoadsTheSubCategoryWithoutTheStrip() {
        TestSupport.server();
        HashtagSubCategoryAndTagsActivity a = start(fromAll());
        settle(a, "#desserts");
        assertEquals("Desserts", a.txtMainTitle.getText().toString());
        assertEquals(View.GONE, a.recyclerSubCategory.getVisibility());
        assertEquals("1/3", a.txtPageCount.getText().toString());
    }

    Intent fromAll() {
        // The id 214 sub-category and extra_is_from_all open its tags directly and hide the strip.
        return new Intent(app, HashtagSubCategoryAndTagsActivity.class).putExtra("extra_category_id", 102)
                .putExtra("extra_subcategory_id", 214).putExtra("extra_category_name", "Desserts")
                .putExtra("extra_is_from_all", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void serverDownShowsNoInternetConnection() throws Exception {
        TestSupport.serverDown();
        for (Intent intent : new Intent[]{new Intent(app, HashtagSubCategoryAndTagsActivity.class)
                .putExtra("extra_category_id", 101).putExtra("extra_category_name", "Travel"), fromAll()}) {
            HashtagSubCategoryAndTagsActivity a = start(intent);
            waitFor(() -> a.clError.getVisibility() == View.VISIBLE);
            assertEquals("No Internet Connection", a.txtErrorTitle.getText().toString());
            assertEquals(View.VISIBLE, a.txtRetry.getVisibility());
        }
    }

    @Test
    public void aRecreatedPageViewKeepsOneNamePerChip() {
        HashtagSubCategoryAndTagsActivity a = open();
        HashtagChipFragment page = a.pages.get(0);
        // Detaching and attaching the page recreates its view. The tag list must not gain
        // duplicate names.
        a.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(Arrays.asList("#beach", "#sand", "#waves", "#sunshine", "#seaside"), page.tagNames);
        page.clearSelection(false);
    }

    @Test
    public void aSecondPickBeforeTheFirstAnswerShowsOnlyTheSecondTags() {
        HashtagSubCategoryAndTagsActivity a = open();
        a.recyclerSubCategory.getChildAt(1).performClick();
        a.recyclerSubCategory.getChildAt(2).performClick();
        settle(a, "#roadtrip");
        // The extra second lets any late answer for the first pick (202) arrive. It must not
        // replace the tags of the second pick (203).
        idleFor(1000);
        assertEquals(203, a.subCategoryId);
        assertEquals(3, a.pages.size());
        assertEquals("#roadtrip", a.pages.get(0).tagNames.get(0));
    }

    @Test
    public void thePagerMayLayOutWhileAnotherSubCategoryLoads() {
        HashtagSubCategoryAndTagsActivity a = open();
        a.recyclerSubCategory.getChildAt(1).performClick();
        // Passes if measuring the pager while tags load throws nothing.
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        a.viewPager.measure(size, size);
        settle(a, "#mountains");
    }

    @Test
    public void aFailedLoadMorePageShowsTheErrorAndPagingGoesOn() {
        ApiServer own = ApiServer.start(0);
        System.setProperty("quickboost.api.url", own.baseUrl());
        try {
            HashtagSubCategoryAndTagsActivity a = start(new Intent(app, HashtagSubCategoryAndTagsActivity.class)
                    .putExtra("extra_category_id", 101).putExtra("extra_category_name", "Travel"));
            settle(a, "#beach");
            // Once the server's hashtag_subcategories data is replaced with a string, the next
            // strip page shows "Something Went Wrong" rather than a connection error.
            own.data().addProperty("hashtag_subcategories", "gone");
            a.recyclerSubCategory.scrollBy(100_000, 0);
            idleFor(1000);
            waitFor(() -> a.clError.getVisibility() == View.VISIBLE);
            assertEquals("Something Went Wrong", a.txtErrorTitle.getText().toString());
            // The load-more flag is cleared after the failure, so scrolling can start another
            // load.
            assertFalse(a.isLoadingMore);
        } finally {
            own.stop();
        }
    }

    @Test
    public void retryFromAllReloadsItsSubCategoryTags() throws Exception {
        TestSupport.serverDown();
        HashtagSubCategoryAndTagsActivity a = start(fromAll());
        waitFor(() -> a.clError.getVisibility() == View.VISIBLE);
        ApiServer own = ApiServer.start(URI.create(System.getProperty("quickboost.api.url")).getPort());
        try {
            a.txtRetry.performClick();
            settle(a, "#desserts");
            assertEquals(214, a.subCategoryId);
            assertEquals(View.GONE, a.recyclerSubCategory.getVisibility());
            // A screen opened from the "All" list never fills the strip, even after a retry.
            assertTrue(a.subCategories.isEmpty());
        } finally {
            own.stop();
        }
    }

    @Test
    public void pageSelectionRules() {
        HashtagSubCategoryAndTagsActivity a = open();
        HashtagChipFragment page = a.pages.get(0);
        page.selectChip(4);
        // selectTags ignores names with no chip on this page. It returns true when at least one
        // name matches.
        assertTrue(page.selectTags(new ArrayList<>(Arrays.asList("#x", "#sand", "#y", "#beach", "#z", "#w"))));
        assertTrue(selected(page, 0) && selected(page, 1) && selected(page, 4));
        assertFalse(selected(page, 2));

        assertTrue(page.selectTags(new ArrayList<>(Arrays.asList("#waves", "#x"))));
        assertTrue(selected(page, 2));
        assertFalse(selected(page, 0) || selected(page, 1) || selected(page, 4));
        // A deselected tag keeps a false entry in tagStates rather than being removed.
        assertFalse(page.tagStates.get("#beach"));
        // With no matching name it returns false, and chip 2 is deselected.
        assertFalse(page.selectTags(new ArrayList<>(Arrays.asList("#x"))));
        assertFalse(selected(page, 2));

        tap(a, 0, 0, 1);
        assertFalse(a.tagsPagerAdapter.getCheckState(0));
        for (int i = 0; i < 5; i++) {
            page.selectChip(i);
        }
        // The check state is true when no known tag is false. A missing entry does not count
        // against it, but an empty map gives false.
        assertTrue(a.tagsPagerAdapter.getCheckState(0));
        page.tagStates.remove("#waves");
        assertTrue(a.tagsPagerAdapter.getCheckState(0));
        page.tagStates.clear();
        assertFalse(a.tagsPagerAdapter.getCheckState(0));

        a.onTagSelected("#sand");
        assertEquals(Arrays.asList("#beach", "#sand"), a.selectedTags);
        // An empty list returns false and clears both the selected tags and the chips.
        assertFalse(page.selectTags(new ArrayList<>()));
        assertTrue(a.selectedTags.isEmpty());
        assertFalse(selected(page, 0) || selected(page, 1));
    }
}
