/*
 * Binds the view_doska_text_view layout to typed references for its child views. The inflate
 * overloads build the view tree from the layout and pass it to bind, which looks up each required
 * child by ID and stores them all in one holder with final fields. The root is both the value of
 * getRoot and the doskaTextViewLayout field, so bind expects the view it is given to be a
 * ConstraintLayout. A missing child stops construction with an exception that names that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ViewDoskaTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeTextView;

  @NonNull
  public final TextView doskaTextViewHint;

  @NonNull
  public final ConstraintLayout doskaTextViewLayout;

  @NonNull
  public final TextView doskaTextViewName;

  @NonNull
  public final ImageView enterImageView;

  @NonNull
  public final TextView multiselectCountTextView;

  private ViewDoskaTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeTextView, @NonNull TextView doskaTextViewHint,
      @NonNull ConstraintLayout doskaTextViewLayout, @NonNull TextView doskaTextViewName,
      @NonNull ImageView enterImageView, @NonNull TextView multiselectCountTextView) {
    this.rootView = rootView;
    this.changeTextView = changeTextView;
    this.doskaTextViewHint = doskaTextViewHint;
    this.doskaTextViewLayout = doskaTextViewLayout;
    this.doskaTextViewName = doskaTextViewName;
    this.enterImageView = enterImageView;
    this.multiselectCountTextView = multiselectCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoskaTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoskaTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards, so the result is the
    // inflated layout and not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_doska_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoskaTextViewBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.changeTextView;
      TextView changeTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeTextView == null) {
        break missingId;
      }

      id = R.id.doska_text_view_hint;
      TextView doskaTextViewHint = ViewBindings.findChildViewById(rootView, id);
      if (doskaTextViewHint == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      ConstraintLayout doskaTextViewLayout = (ConstraintLayout) rootView;

      id = R.id.doska_text_view_name;
      TextView doskaTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (doskaTextViewName == null) {
        break missingId;
      }

      id = R.id.enterImageView;
      ImageView enterImageView = ViewBindings.findChildViewById(rootView, id);
      if (enterImageView == null) {
        break missingId;
      }

      id = R.id.multiselectCountTextView;
      TextView multiselectCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (multiselectCountTextView == null) {
        break missingId;
      }

      return new ViewDoskaTextViewBinding((ConstraintLayout) rootView, changeTextView,
          doskaTextViewHint, doskaTextViewLayout, doskaTextViewName, enterImageView,
          multiselectCountTextView);
    }
    // Reached only through a break. For example, if enterImageView is absent, id is still
    // R.id.enterImageView and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
