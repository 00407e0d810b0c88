package com.syrelin.quickboost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.adapters.CaptionPagerAdapter;
import app.data.tables.CollectionEntity;
import app.data.tables.FavoriteHashtagEntity;
import app.hashtag.ui.SavedHashtagFragment;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.syrelin.quickboost.activities.CaptionMainActivity;
import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SavedCollectionsTest {
    { TestSupport.server(); }
    final Context app = RuntimeEnvironment.getApplication();
    ActivityController<CaptionMainActivity> controller;
    /**
     * One running counter across all saves gives every favorite row a distinct id.
     */
    int tagId;

    /**
     * A collection and its tags are linked only by name: each tag stores the collection's name.
     */
    void save(int id, String name, String... tags) {
        CollectionEntity collection = new CollectionEntity();
        collection.id = id;
        collection.name = name;
        collection.save();
        for (String tag : tags) {
            FavoriteHashtagEntity favorite = new FavoriteHashtagEntity();
            favorite.id = tagId++;
            favorite.tagName = tag;
            favorite.collection = name;
            favorite.save();
        }
    }

    SavedHashtagFragment launch() {
        // Passing the hashtag title in "KEY" makes the caption screen open its hashtag section.
        Intent intent = new Intent(app, CaptionMainActivity.class).putExtra("KEY", app.getString(R.string.title_hash));
        controller = Robolectric.buildActivity(CaptionMainActivity.class, intent).setup();
        return showCollections();
    }

    SavedHashtagFragment showCollections() {
        CaptionMainActivity activity = controller.get();
        activity.bottomNavigation.findViewById(R.id.navigation_favorites).performClick();
        TestSupport.idleFor(500);
        // The saved collections fragment sits at pager index 1. The idle above lets the tab switch
        // and loading finish first.
        return (SavedHashtagFragment) ((CaptionPagerAdapter) activity.viewPager.getAdapter()).fragments.get(1);
    }

    static List<String> rows(SavedHashtagFragment f) {
        // Pending list updates need to lay out first. Only attached child views are read, so only
        // visible rows count.
        TestSupport.idleFor(50);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < f.savedList.getChildCount(); i++) {
            names.add(((TextView) f.savedList.getChildAt(i).findViewById(R.id.txtUserCategory)).getText().toString());
        }
        return names;
    }

    static void click(SavedHashtagFragment f, int row, int button) {
        f.savedList.getChildAt(row).findViewById(button).performClick();
    }

    static List<String> storedNames() {
        // An empty property array selects every column.
        return new From<>(new Select(new IProperty[0]), CollectionEntity.class).queryList()
                .stream().map(c -> c.name).collect(Collectors.toList());
    }

    String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing was ever copied, so a copy that did nothing can be told apart.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void savedCollectionsAreListedAndCopyPutsTheirTagsOnTheClipboard() {
        save(1, "Travel", "#beach", "#sun");
        save(2, "Food");
        SavedHashtagFragment f = launch();
        // Rows keep saving order, and a collection with no tags is still listed.
        assertEquals(Arrays.asList("Travel", "Food"), rows(f));
        assertEquals(View.GONE, f.errorLayout.getVisibility());
        click(f, 0, R.id.copy);
        // Each tag is followed by one space, including a trailing one after the last tag.
        assertEquals("#beach #sun ", clipboard());
        assertEquals("2 Tags copied", ShadowToast.getTextOfLatestToast());
        click(f, 1, R.id.copy);
        // Copying an empty collection only shows a toast and leaves the clipboard as it was.
        assertEquals("Please select at least one tag", ShadowToast.getTextOfLatestToast());
        assertEquals("#beach #sun ", clipboard());
    }

    @Test
    public void deleteRemovesFromListAndDatabaseAndLastOneLeavesTheEmptyState() {
        save(1, "Travel", "#beach");
        save(2, "Food", "#cake");
        SavedHashtagFragment f = launch();
        click(f, 0, R.id.delete);
        assertEquals(Arrays.asList("Food"), rows(f));
        assertEquals(Arrays.asList("Food"), storedNames());
        assertEquals(View.GONE, f.errorLayout.getVisibility());
        click(f, 0, R.id.delete);
        assertEquals(Collections.emptyList(), rows(f));
        assertEquals(Collections.emptyList(), storedNames());
        assertEquals(View.VISIBLE, f.errorLayout.getVisibility());
    }

    /**
     * Opens the tags screen and waits until firstTag is shown. It then selects a tag and saves the
     * selection under name.
     */
    void saveOnTagsScreen(Intent intent, String firstTag, String name) {
        HashtagSubCategoryAndTagsActivity a = Robolectric.buildActivity(HashtagSubCategoryAndTagsActivity.class, intent).setup().get();
        HashtagTagsTest.settle(a, firstTag);
        HashtagTagsTest.tap(a, 0, 0, 1);
        a.clFav.performClick();
        TestSupport.idleFor(300);
        a.edtEnterSearch.setText(name);
        a.txtSave.performClick();
    }

    @Test
    public void twoSavesFromTheTagsScreenShowAtOnceEachWithItsOwnTags() {
        SavedHashtagFragment f = launch();
        // The list is paused during both saves and resumed afterwards, so it must refresh on
        // resume to show both.
        controller.pause();
        saveOnTagsScreen(new Intent(app, HashtagSubCategoryAndTagsActivity.class).putExtra("extra_category_id", 101), "#beach", "Morning");
        saveOnTagsScreen(new Intent(app, HashtagSubCategoryAndTagsActivity.class).putExtra("extra_category_id", 102)
                .putExtra("extra_subcategory_id", 214).putExtra("extra_is_from_all", true), "#desserts", "Evening");
        controller.resume();
        assertEquals(Arrays.asList("Morning", "Evening"), rows(f));
        assertEquals(View.GONE, f.errorLayout.getVisibility());
        click(f, 0, R.id.copy);
        // Each collection copies only its own tags.
        assertEquals("#beach #sand ", clipboard());
        click(f, 1, R.id.copy);
        assertEquals("#desserts #sweettooth ", clipboard());
        click(f, 0, R.id.delete);
        assertEquals(Arrays.asList("Evening"), rows(f));
        assertEquals(Arrays.asList("Evening"), storedNames());
        click(f, 0, R.id.copy);
        assertEquals("#desserts #sweettooth ", clipboard());
    }

    @Test
    public void noneSavedShowsTheEmptyState() {
        SavedHashtagFragment f = launch();
        assertEquals(View.VISIBLE, f.errorLayout.getVisibility());
        assertEquals(0, f.savedAdapter.getItemCount());
    }
}
