/*
 * View binding for the main screen: a root FrameLayout that also acts as mainContainer, plus an
 * included layout that has its own nested binding. bind resolves the include first and wraps it in
 * a LayoutZeroBinding, so a failure inside that include surfaces from LayoutZeroBinding.bind.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ActivityMainBinding implements ViewBinding {
    public final LayoutZeroBinding layoutZero;
    public final FrameLayout mainContainer;
    private final FrameLayout rootView;

    private ActivityMainBinding(FrameLayout rootView, LayoutZeroBinding layoutZero, FrameLayout mainContainer) {
        this.rootView = rootView;
        this.layoutZero = layoutZero;
        this.mainContainer = mainContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        View layoutZeroView = ViewBindings.findChildViewById(rootView, R.id.layout_zero);
        if (layoutZeroView != null) {
            // The included view is bound in turn, so the nested binding checks its own required
            // children before this binding is built.
            LayoutZeroBinding layoutZeroBinding = LayoutZeroBinding.bind(layoutZeroView);
            // mainContainer and the root are the same view, so content placed in mainContainer
            // shares the FrameLayout with the included layout.
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new ActivityMainBinding(frameLayout, layoutZeroBinding, frameLayout);
        }
        // Reached only when layout_zero is absent, and the exception message names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_zero)));
    }
}
