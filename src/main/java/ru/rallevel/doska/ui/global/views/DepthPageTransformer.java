package ru.rallevel.doska.ui.global.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page leaving to the left slides away as usual; the page coming from the right stays in place
 * behind it, fading in and growing from 75% to full size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            view.setAlpha(1 - position);
            // Cancels the pager's own slide, so the page stays under the one leaving.
            view.setTranslationX(view.getWidth() * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
