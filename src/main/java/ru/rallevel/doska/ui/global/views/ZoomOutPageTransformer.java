/*
 * Animates ViewPager pages as they slide. A page within one page-width of the center shrinks to no
 * less than 85% and fades to no less than half opacity, nudged toward the center, while pages
 * farther out are hidden.
 */
package ru.rallevel.doska.ui.global.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            // Position 0 gives scale 1 and full opacity. Position 0.1 gives scale 0.9 and alpha
            // 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67. From 0.15 outward, the scale stays at 0.85 and the
            // alpha at 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;

            // Центрируем
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Прозрачность зависит от масштаба
            view.setAlpha(MIN_ALPHA + ((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA));
        } else {
            view.setAlpha(0);
        }
    }
}
