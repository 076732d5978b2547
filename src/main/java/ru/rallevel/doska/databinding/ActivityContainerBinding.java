/*
 * View binding for the general container activity. The root FrameLayout is exposed both by getRoot
 * and as the container field for hosting content.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;

public final class ActivityContainerBinding implements ViewBinding {
    public final FrameLayout container;
    private final FrameLayout rootView;

    private ActivityContainerBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here, and the view is attached afterwards only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContainerBinding bind(View rootView) {
        if (rootView != null) {
            // Because the root is the container itself, binding cannot fail on a missing child. It
            // fails only on a null root or a root of another type.
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new ActivityContainerBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
