/*
 * Draws one dot per page of a ViewPager's adapter as child views of this LinearLayout and
 * highlights the dot of the selected page. setViewPager must be called once the pager has an
 * adapter. It rebuilds the dots from the adapter's count and current item and attaches the page
 * listener. After that, the listener moves the highlight by swapping the background drawables of
 * two children, using the shared currentItem index, rather than rebuilding the row.
 */
package ru.rallevel.doska.ui.global.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import ru.rallevel.doska.R;

public class CircleIndicator extends LinearLayout {
    private ViewPager viewPager;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int indicatorActiveResId;
    private int indicatorDeactiveResId;
    /**
     * Index of the child dot now showing the active drawable. It is set when the dots are built
     * and again on each page selection.
     */
    private int currentItem;

    public CircleIndicator(Context context) {
        super(context);
        indicatorActiveResId = R.drawable.ic_active_circle;
        indicatorDeactiveResId = R.drawable.ic_deactive_circle;
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorActiveResId = R.drawable.ic_active_circle;
        indicatorDeactiveResId = R.drawable.ic_deactive_circle;
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorActiveResId = R.drawable.ic_active_circle;
        indicatorDeactiveResId = R.drawable.ic_deactive_circle;
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        indicatorActiveResId = R.drawable.ic_active_circle;
        indicatorDeactiveResId = R.drawable.ic_deactive_circle;
        init(context, attrs);
    }

    /**
     * The attrs argument is not read. Width and height both come from the same dimension resource,
     * so each dot is square.
     */
    private void init(Context context, AttributeSet attrs) {
        indicatorWidth = context.getResources().getDimensionPixelSize(R.dimen.circle_indicator_width);
        indicatorHeight = context.getResources().getDimensionPixelSize(R.dimen.circle_indicator_width);
        indicatorMargin = context.getResources().getDimensionPixelSize(R.dimen.circle_indicator_margin);
    }

    /**
     * When the pager is null or has no adapter yet, only the reference is stored, so no dots are
     * drawn and no listener is attached.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            createIndicators();

            // Removing the listener before adding it keeps repeated calls from registering it
            // twice on the same pager.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Clears the old dots first so repeated calls do not stack rows. With a count of zero or less
     * the row stays empty and currentItem keeps its old value. Example: count 4 with current item
     * 2 gives inactive, inactive, active, inactive.
     */
    private void createIndicators() {
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }

        currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            if (currentItem == i) {
                addIndicator(indicatorActiveResId);
            } else {
                addIndicator(indicatorDeactiveResId);
            }
        }
    }

    /**
     * addView with an explicit width and height gives the child LinearLayout.LayoutParams, which
     * is why the cast holds. The same margin is then set on all four sides.
     */
    private void addIndicator(int backgroundResId) {
        View indicator = new View(getContext());
        indicator.setBackgroundResource(backgroundResId);
        addView(indicator, indicatorWidth, indicatorHeight);
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.leftMargin = indicatorMargin;
        params.rightMargin = indicatorMargin;
        params.topMargin = indicatorMargin;
        params.bottomMargin = indicatorMargin;
        indicator.setLayoutParams(params);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Example: moving from page 1 to page 3 resets child 1 to inactive, sets child 3
            // active and stores 3. An index with no dot gives a null child and is skipped.
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                if (currentItem >= 0) {
                    View old = getChildAt(currentItem);
                    if (old != null) {
                        old.setBackgroundResource(indicatorDeactiveResId);
                    }
                }

                View current = getChildAt(position);
                if (current != null) {
                    current.setBackgroundResource(indicatorActiveResId);
                }
                currentItem = position;
            }
        }
    };
}
