/*
 * View binding for the auth screen, where the root FrameLayout is itself the authContainer.
 * inflate builds the layout and passes it to bind.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;

public final class ActivityAuthBinding implements ViewBinding {
    public final FrameLayout authContainer;
    private final FrameLayout rootView;

    private ActivityAuthBinding(FrameLayout rootView, FrameLayout authContainer) {
        this.rootView = rootView;
        this.authContainer = authContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent throws when addView is called.
        View root = inflater.inflate(R.layout.activity_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAuthBinding bind(View rootView) {
        if (rootView != null) {
            // The layout root is the container, so both fields point to the same view and no child
            // lookup is needed. A root that is not a FrameLayout throws ClassCastException.
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new ActivityAuthBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
