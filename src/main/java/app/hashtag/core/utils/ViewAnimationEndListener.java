package app.hashtag.core.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the view visible when its fade-in ends.
 */
public class ViewAnimationEndListener implements Animation.AnimationListener {
    public final View view;

    public ViewAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes only when the animation ends, not when it starts or repeats.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
