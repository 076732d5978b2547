/*
 * Binds the popup layout, whose FrameLayout root holds one required TextView, progressView.
 * Inflation goes through bind, which either returns a binding with both views set or throws.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class PopupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView progressView;

    private PopupBinding(@NonNull FrameLayout rootView, @NonNull TextView progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent only supplies layout params here. addView attaches the root, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBinding bind(@NonNull View rootView) {
        // With only one required child, no labeled block is needed. A null result throws at once
        // with the resource name of progressView, and a root that is not a FrameLayout fails the
        // cast below with ClassCastException.
        TextView progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.progressView)));
        }
        return new PopupBinding((FrameLayout) rootView, progressView);
    }
}
