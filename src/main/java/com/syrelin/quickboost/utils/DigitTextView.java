package com.syrelin.quickboost.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a number that counts up or down to each new value.
 */
public class DigitTextView extends AppCompatTextView {
    /**
     * Starts at 0, so the first setValue counts up from 0.
     */
    public int value;
    public long animationDuration = 250;
    public ValueAnimator animator;

    public DigitTextView(Context context) {
        super(context);
    }

    public DigitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setValue(int newValue) {
        // Only one animator may write the text, so the running one is stopped first.
        if (animator != null) {
            animator.cancel();
        }
        // Each run starts at the previous target, not the number on screen, so interrupting a
        // count makes the text jump to that target.
        animator = ValueAnimator.ofInt(value, newValue);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        value = newValue;
        animator.start();
    }
}
