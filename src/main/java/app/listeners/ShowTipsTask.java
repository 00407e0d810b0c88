package app.listeners;

import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;

/**
 * Nudges the sub-category list by -150 in x as a scroll hint and records in preferences that the
 * tip was shown. The swipe tips are marked pending and shown only when the pager holds more than
 * two children.
 */
public class ShowTipsTask implements Runnable {
    public final HashtagSubCategoryAndTagsActivity activity;

    public ShowTipsTask(HashtagSubCategoryAndTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recyclerSubCategory.scrollTo(-150, 0);
        activity.prefs.putBoolean("is_sub_category_tips", true);
        activity.isSwipeTipPending = true;
        if (activity.viewPager.getChildCount() > 2) {
            activity.showSwipeTips(true);
        }
    }
}
