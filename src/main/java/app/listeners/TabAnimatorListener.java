/*
 * Sets the drag direction that TabScrollUpdateListener reads from activity.pageNumber and ends the
 * fake drag when the animation finishes. pageNumber is 1 when the animation starts and -1 from the
 * first repeat on, so repeated runs drag the other way.
 */
package app.listeners;

import android.animation.Animator;

import androidx.viewpager.widget.ViewPager;

import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;

public class TabAnimatorListener implements Animator.AnimatorListener {
    public final HashtagSubCategoryAndTagsActivity activity;
    public final ViewPager pager;

    public TabAnimatorListener(HashtagSubCategoryAndTagsActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.pageNumber = 1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Called when the animation ends, after the pager has been driven by beginFakeDrag() and fakeDragBy().
        pager.endFakeDrag();
    }

    /**
     * Android's Animator calls onAnimationEnd after a cancel as well, so the fake drag still ends
     * there.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        activity.pageNumber = -1;
    }
}
