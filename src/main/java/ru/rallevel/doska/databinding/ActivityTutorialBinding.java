/*
 * View binding for the tutorial screen: a LinearLayout root holding a page indicator, a close
 * image, an action button and a ViewPager. bind checks the four children in a fixed order and
 * builds the binding only when all four exist. Otherwise it throws a NullPointerException that
 * names the first missing one. Both inflate overloads end in bind, so this check runs for every
 * construction path.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.CircleIndicator;

public final class ActivityTutorialBinding implements ViewBinding {
    public final CircleIndicator circleIndicator;
    public final ImageView closeImageView;
    private final LinearLayout rootView;
    public final Button tutorialButton;
    public final ViewPager viewPager;

    private ActivityTutorialBinding(LinearLayout rootView, CircleIndicator circleIndicator, ImageView closeImageView, Button tutorialButton, ViewPager viewPager) {
        this.rootView = rootView;
        this.circleIndicator = circleIndicator;
        this.closeImageView = closeImageView;
        this.tutorialButton = tutorialButton;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the parent from being bound twice. It is added
        // manually below only if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTutorialBinding bind(View rootView) {
        // i is moved forward before each lookup, so it names the first absent view. For example,
        // if circle_indicator and close_image_view exist but tutorial_button does not, the loop of
        // checks stops there and i is R.id.tutorial_button.
        int i = R.id.circle_indicator;
        CircleIndicator circleIndicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, R.id.circle_indicator);
        if (circleIndicator != null) {
            i = R.id.close_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_image_view);
            if (imageView != null) {
                i = R.id.tutorial_button;
                Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.tutorial_button);
                if (button != null) {
                    i = R.id.view_pager;
                    // The pager is the standard ViewPager, not a custom subclass, so a view of
                    // another type with this ID throws ClassCastException.
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager);
                    if (viewPager != null) {
                        // Fields are passed in lookup order, and the root is cast to LinearLayout,
                        // which throws ClassCastException for any other root type.
                        return new ActivityTutorialBinding((LinearLayout) rootView, circleIndicator, imageView, button, viewPager);
                    }
                }
            }
        }
        // Shared failure path for all four lookups. getResourceName resolves i to a name such as
        // the package plus id/view_pager.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
