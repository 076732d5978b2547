/*
 * View binding for the add-post screen: it inflates or wraps a RelativeLayout root and holds its
 * required FrameLayout child. inflate builds the view tree and passes it to bind, which looks up
 * the child and fails fast if it is missing.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ActivityAddPostBinding implements ViewBinding {
    public final FrameLayout addPostContainer;
    private final RelativeLayout rootView;

    private ActivityAddPostBinding(RelativeLayout rootView, FrameLayout addPostContainer) {
        this.rootView = rootView;
        this.addPostContainer = addPostContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAddPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and added by hand only when asked, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddPostBinding bind(View rootView) {
        // Only direct lookup by ID is done here. A layout without add_post_container gets a
        // NullPointerException that names the missing resource.
        FrameLayout addPostContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.add_post_container);
        if (addPostContainer != null) {
            return new ActivityAddPostBinding((RelativeLayout) rootView, addPostContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.add_post_container)));
    }
}
