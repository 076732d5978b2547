/*
 * Binds the dialog_web layout, whose FrameLayout root holds a title, message text, an image view
 * and a positive button. inflate creates the tree and passes it to bind. bind exposes the root
 * twice, once through getRoot and once as dialogWebLayout, then resolves the four children by id.
 * Any absent child makes bind throw a NullPointerException carrying that child's resource name.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of dialog_web, bound by WebDialog. The root must be a FrameLayout. dialogWebLayout is the
 * root itself.
 */
public final class DialogWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogWebLayout;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView picImageView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleTextView;

  private DialogWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogWebLayout,
      @NonNull TextView messageTextView, @NonNull ImageView picImageView,
      @NonNull Button positiveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dialogWebLayout = dialogWebLayout;
    this.messageTextView = messageTextView;
    this.picImageView = picImageView;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The explicit addView below
    // runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    missingId: {
      // The root is taken by cast instead of by lookup, so dialogWebLayout and rootView end up as
      // the same object. This cast runs before any child lookup, so a root that is not a
      // FrameLayout fails with ClassCastException even when children are also missing.
      FrameLayout dialogWebLayout = (FrameLayout) rootView;

      // Children resolve in the order messageTextView, picImageView, positiveButton,
      // titleTextView. With picImageView and titleTextView both absent, id stops at picImageView,
      // and that is the name reported.
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.picImageView;
      ImageView picImageView = ViewBindings.findChildViewById(rootView, id);
      if (picImageView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This repeats the cast made at the top of the block on the same object, so it cannot fail
      // once that cast has passed.
      return new DialogWebBinding((FrameLayout) rootView, dialogWebLayout, messageTextView,
          picImageView, positiveButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
