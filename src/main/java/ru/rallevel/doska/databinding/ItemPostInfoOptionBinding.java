/*
 * Gives typed access to an item_post_info_option layout: a ConstraintLayout root holding a
 * Guideline and two TextViews. inflate builds the tree and delegates to bind. bind finds the three
 * children in order, reports the first missing one by resource name, and only then calls the
 * private constructor.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemPostInfoOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is a required lookup like the TextViews, so a layout without guideline3 fails to
   * bind even if both TextViews are present.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionValue;

  /**
   * Only stores views that bind has already resolved.
   */
  private ItemPostInfoOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull TextView optionTitle, @NonNull TextView optionValue) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.optionTitle = optionTitle;
    this.optionValue = optionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostInfoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostInfoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_post_info_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostInfoOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child can be reported by name below.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both option_title and
    // option_value are absent, the exception names option_title.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.option_title;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.option_value;
      TextView optionValue = ViewBindings.findChildViewById(rootView, id);
      if (optionValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // three lookups succeed.
      return new ItemPostInfoOptionBinding((ConstraintLayout) rootView, guideline3, optionTitle,
          optionValue);
    }
    // This line is reached only through a break. id still holds the failed lookup's ID, which is
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
