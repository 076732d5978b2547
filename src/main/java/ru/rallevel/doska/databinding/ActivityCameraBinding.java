/*
 * View binding for the camera screen. Its root FrameLayout also serves as cameraContainer, so the
 * two fields always hold one view.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;

public final class ActivityCameraBinding implements ViewBinding {
    public final FrameLayout cameraContainer;
    private final FrameLayout rootView;

    private ActivityCameraBinding(FrameLayout rootView, FrameLayout cameraContainer) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only on request, and parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCameraBinding bind(View rootView) {
        if (rootView != null) {
            // No ID lookup takes place: the given root is cast and used twice. Only a null root is
            // rejected, and the message names just the parameter.
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new ActivityCameraBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
