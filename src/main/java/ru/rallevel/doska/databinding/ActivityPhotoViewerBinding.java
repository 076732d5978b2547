/*
 * View binding for the full-screen photo viewer: a FrameLayout root with a close button, a photo
 * counter and a ViewPagerFixed pager. bind looks up each required child in turn and stops at the
 * first one that is missing. inflate builds the layout and delegates to bind.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.ViewPagerFixed;

public final class ActivityPhotoViewerBinding implements ViewBinding {
    public final TextView closeButton;
    public final TextView photoCountTextView;
    private final FrameLayout rootView;
    public final ViewPagerFixed viewPager;

    private ActivityPhotoViewerBinding(FrameLayout rootView, TextView closeButton, TextView photoCountTextView, ViewPagerFixed viewPager) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.photoCountTextView = photoCountTextView;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPhotoViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPhotoViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only on request, and parent must be non-null
        // then.
        View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPhotoViewerBinding bind(View rootView) {
        // i always holds the ID being looked up, so the exception below can name whichever view
        // was missing. For example, if closeButton and photoCountTextView are found but viewPager
        // is not, i ends as R.id.viewPager.
        int i = R.id.closeButton;
        TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton != null) {
            i = R.id.photoCountTextView;
            TextView photoCountTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.photoCountTextView);
            if (photoCountTextView != null) {
                i = R.id.viewPager;
                // A view with this ID that is not a ViewPagerFixed throws ClassCastException
                // instead of returning null.
                ViewPagerFixed viewPager = (ViewPagerFixed) ViewBindings.findChildViewById(rootView, R.id.viewPager);
                if (viewPager != null) {
                    // The root itself is not looked up, only cast, so a root that is not a
                    // FrameLayout throws ClassCastException.
                    return new ActivityPhotoViewerBinding((FrameLayout) rootView, closeButton, photoCountTextView, viewPager);
                }
            }
        }
        // Reached from any failed lookup, and getResourceName turns i into the readable resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
