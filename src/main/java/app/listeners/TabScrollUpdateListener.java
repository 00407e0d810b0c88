/*
 * On each animation frame, drags the pager by the animated value times activity.pageNumber, so a
 * sign change in pageNumber reverses the drag.
 */
package app.listeners;

import android.animation.ValueAnimator;

import androidx.viewpager.widget.ViewPager;

import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;

public class TabScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HashtagSubCategoryAndTagsActivity activity;
    public final ViewPager pager;

    public TabScrollUpdateListener(HashtagSubCategoryAndTagsActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: an animated value of 40 with pageNumber 1 drags by 40 pixels, and with
        // pageNumber -1 it drags by -40.
        int value = ((Integer) animation.getAnimatedValue()) * activity.pageNumber;
        pager.beginFakeDrag();
        pager.fakeDragBy(value);

    }
}
