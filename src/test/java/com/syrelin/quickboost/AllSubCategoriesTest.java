package com.syrelin.quickboost;

import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.quickboost.activities.HashtagAllSubCategoryActivity;
import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllSubCategoriesTest {
    { TestSupport.server(); }

    static HashtagAllSubCategoryActivity launch() {
        HashtagAllSubCategoryActivity activity = Robolectric.buildActivity(HashtagAllSubCategoryActivity.class).setup().get();
        // 21 rows is the full list, the same count the clear test expects back.
        waitFor(() -> activity.adapter.getItemCount() == 21);
        return activity;
    }

    static List<String> rows(RecyclerView list) {
        // A short idle lets the list lay out its new rows before they are read.
        TestSupport.idleFor(50);
        List<String> names = new ArrayList<>();
        // Only attached child rows are read, so this returns the visible rows, not the whole
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtSubCategoryName)).getText().toString());
        }
        return names;
    }

    static Intent tap(HashtagAllSubCategoryActivity activity, int row) {
        // Returns the activity the tap started, or null when none was started.
        activity.recyclerView.getChildAt(row).findViewById(R.id.viewClick).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void fullListAndTappingARowOpensItsTags() {
        HashtagAllSubCategoryActivity activity = launch();
        assertEquals("All", activity.titleView.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(Arrays.asList("Beach", "Mountains"), rows(activity.recyclerView).subList(0, 2));
        // Row 1 is Mountains, so the extras must carry its ids and name, not those of row 0.
        Intent tags = tap(activity, 1);
        assertEquals(HashtagSubCategoryAndTagsActivity.class.getName(), tags.getComponent().getClassName());
        assertEquals(101, tags.getIntExtra("extra_category_id", -1));
        assertEquals(202, tags.getIntExtra("extra_subcategory_id", -1));
        assertEquals("Mountains", tags.getStringExtra("extra_category_name"));
        assertTrue(tags.getBooleanExtra("extra_is_from_all", false));
    }

    @Test
    public void searchFiltersIgnoringCaseAndTapOpensTheFilteredRow() {
        HashtagAllSubCategoryActivity activity = launch();
        // An upper-case query still finds "Beach", so filtering ignores case.
        activity.searchEditText.setText("BEACH");
        assertEquals(Arrays.asList("Beach"), rows(activity.recyclerView));
        activity.searchEditText.setText("fOOd");
        // Matching is anywhere in the name: both rows contain "food".
        assertEquals(Arrays.asList("Food Travel", "Street Food"), rows(activity.recyclerView));
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        // Row 1 of the filtered list must open Street Food, not row 1 of the full list.
        Intent tags = tap(activity, 1);
        assertEquals(102, tags.getIntExtra("extra_category_id", -1));
        assertEquals(215, tags.getIntExtra("extra_subcategory_id", -1));
        assertEquals("Street Food", tags.getStringExtra("extra_category_name"));
    }

    @Test
    public void noMatchSaysNoCategoryFoundAndClearShowsTheFullListAgain() {
        HashtagAllSubCategoryActivity activity = launch();
        activity.searchEditText.setText("xyz");
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals("No category found", activity.errorTitleView.getText().toString());
        // A search with no match hides retry.
        assertEquals(View.GONE, activity.retryView.getVisibility());
        // Clearing must bring back all 21 rows and hide the message, not just empty the query.
        activity.clearButton.performClick();
        assertEquals("", activity.searchEditText.getText().toString());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        assertEquals(21, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals("Beach", rows(activity.recyclerView).get(0));
    }
}
