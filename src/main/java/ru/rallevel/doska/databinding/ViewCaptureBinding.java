/*
 * Attaches the capture view's children straight into a caller-supplied parent and binds them: a
 * centre view, an out TextView and a VideoProgressView. Unlike the other bindings, there is no
 * detached inflate and no root cast. The binding's root is whatever view bind was given, which
 * after inflate is the parent itself.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.camera.VideoProgressView;

public final class ViewCaptureBinding implements ViewBinding {
    /**
     * Declared as a plain View because bind accepts any view and never casts it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View captureCenterView;

    @NonNull
    public final TextView captureOutView;

    @NonNull
    public final VideoProgressView videoProgressView;

    private ViewCaptureBinding(@NonNull View rootView, @NonNull View captureCenterView,
            @NonNull TextView captureOutView, @NonNull VideoProgressView videoProgressView) {
        this.rootView = rootView;
        this.captureCenterView = captureCenterView;
        this.captureOutView = captureOutView;
        this.videoProgressView = videoProgressView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is mandatory here because the layout's views are added into it rather than
        // under a root of their own.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, since attachToRoot is true when a parent is
        // given. The layout's views therefore become parent's children, and bind searches parent
        // for them.
        inflater.inflate(R.layout.view_capture, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCaptureBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.capture_center_view;
            View captureCenterView = ViewBindings.findChildViewById(rootView, id);
            if (captureCenterView == null) {
                break missingId;
            }

            id = R.id.capture_out_view;
            TextView captureOutView = ViewBindings.findChildViewById(rootView, id);
            if (captureOutView == null) {
                break missingId;
            }

            id = R.id.video_progress_view;
            VideoProgressView videoProgressView = ViewBindings.findChildViewById(rootView, id);
            if (videoProgressView == null) {
                break missingId;
            }

            return new ViewCaptureBinding(rootView, captureCenterView, captureOutView,
                    videoProgressView);
        }
        // id keeps the ID of the failing lookup. For example, it is R.id.video_progress_view when
        // only the progress view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
