/*
 * Binds the post-published dialog layout, which has a CardView root and one required TextView,
 * dialogMsg. Both inflate overloads hand the new root to bind, which checks it and builds the
 * binding.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class PostPublishedDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView dialogMsg;

    private PostPublishedDialogLayoutBinding(@NonNull CardView rootView,
            @NonNull TextView dialogMsg) {
        this.rootView = rootView;
        this.dialogMsg = dialogMsg;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PostPublishedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostPublishedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the inflater. Attaching happens through addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.post_published_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostPublishedDialogLayoutBinding bind(@NonNull View rootView) {
        // With one required child, the check is inline: a null result throws immediately with
        // dialog_msg's resource name. The cast below throws ClassCastException if the root is not
        // a CardView.
        TextView dialogMsg = ViewBindings.findChildViewById(rootView, R.id.dialog_msg);
        if (dialogMsg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.dialog_msg)));
        }
        return new PostPublishedDialogLayoutBinding((CardView) rootView, dialogMsg);
    }
}
