/*
 * Wraps the layout_zero view tree in an object whose final fields hold its title text, description
 * text, image, spacer and button views, so callers can reach them without repeated lookups. Both
 * inflate overloads end in bind, which is the one place that checks the tree. bind looks up each
 * child by ID, casts the root to ConstraintLayout, and either returns a binding with every field
 * filled or throws. A binding never holds a null field, because the constructor runs only after
 * every lookup has succeeded.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class LayoutZeroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView zeroButton;

    @NonNull
    public final TextView zeroDescriptionTextView;

    @NonNull
    public final ImageView zeroImageView;

    /**
     * This is the same object as the root: bind assigns it from rootView rather than looking it up
     * as a child.
     */
    @NonNull
    public final ConstraintLayout zeroLayout;

    @NonNull
    public final Space zeroSpace;

    @NonNull
    public final TextView zeroTitleTextView;

    private LayoutZeroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView zeroButton,
            @NonNull TextView zeroDescriptionTextView, @NonNull ImageView zeroImageView,
            @NonNull ConstraintLayout zeroLayout, @NonNull Space zeroSpace,
            @NonNull TextView zeroTitleTextView) {
        this.rootView = rootView;
        this.zeroButton = zeroButton;
        this.zeroDescriptionTextView = zeroDescriptionTextView;
        this.zeroImageView = zeroImageView;
        this.zeroLayout = zeroLayout;
        this.zeroSpace = zeroSpace;
        this.zeroTitleTextView = zeroTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutZeroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutZeroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater uses parent only to build the root's layout params.
        // The explicit addView below does the attaching, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_zero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in the order button, description, image, spacer, title. It throws
     * ClassCastException if rootView is not a ConstraintLayout, and otherwise NullPointerException
     * naming the first absent child.
     */
    @NonNull
    public static LayoutZeroBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.zeroButton;
            TextView zeroButton = ViewBindings.findChildViewById(rootView, id);
            if (zeroButton == null) {
                break missingId;
            }

            id = R.id.zeroDescriptionTextView;
            TextView zeroDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (zeroDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.zeroImageView;
            ImageView zeroImageView = ViewBindings.findChildViewById(rootView, id);
            if (zeroImageView == null) {
                break missingId;
            }

            // No lookup happens here. This cast is the only step that can fail with
            // ClassCastException instead of the missing-view exception, and once it passes, the
            // identical cast at the constructor call cannot fail.
            ConstraintLayout zeroLayout = (ConstraintLayout) rootView;

            // The spacer is found by the zero_space ID. Renaming that ID in the layout changes
            // both this lookup and the name shown in the error message.
            id = R.id.zero_space;
            Space zeroSpace = ViewBindings.findChildViewById(rootView, id);
            if (zeroSpace == null) {
                break missingId;
            }

            id = R.id.zeroTitleTextView;
            TextView zeroTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (zeroTitleTextView == null) {
                break missingId;
            }

            return new LayoutZeroBinding((ConstraintLayout) rootView, zeroButton,
                    zeroDescriptionTextView, zeroImageView, zeroLayout, zeroSpace, zeroTitleTextView);
        }
        // id still holds the ID whose lookup failed. For example, if only the image is absent, the
        // message ends with the resource name of R.id.zeroImageView in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
