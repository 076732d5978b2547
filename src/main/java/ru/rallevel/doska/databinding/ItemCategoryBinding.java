/*
 * Holds the two labels of a category row, a count and a name, found by id inside an inflated row
 * layout. inflate creates the row and bind checks both ids before building the object. Otherwise
 * bind throws with the missing id's resource name.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of item_category, bound by CategoryAdapterDelegate. The root must be a LinearLayout.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Only reachable through bind, so both labels are known to be non-null when stored.
   */
  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView countTextView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // count_text_view is checked first, so a row missing both labels reports count_text_view, and
    // name_text_view is never looked up.
    missingId: {
      id = R.id.count_text_view;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Casting the root last means a non-LinearLayout root surfaces as ClassCastException once
      // both labels are found.
      return new ItemCategoryBinding((LinearLayout) rootView, countTextView, nameTextView);
    }
    // Turns the failing numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
