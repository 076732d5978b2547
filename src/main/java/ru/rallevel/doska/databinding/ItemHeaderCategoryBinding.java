/*
 * Holds the count label, name label and arrow icon of a category header row. inflate creates the
 * layout and passes its root to bind, which looks up the three ids in order. The object is built
 * only when all three exist. Otherwise bind throws with the first missing id's resource name.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of item_header_category, bound by CategoryAdapter. The root must be a LinearLayout.
 */
public final class ItemHeaderCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Required by bind like the two labels, so a layout without narrow_arrow cannot be bound.
   */
  @NonNull
  public final ImageView narrowArrow;

  private ItemHeaderCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView countTextView,
      @NonNull TextView nameTextView, @NonNull ImageView narrowArrow) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.nameTextView = nameTextView;
    this.narrowArrow = narrowArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row comes back detached with its root layout attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCategoryBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // A row with both labels but no narrow_arrow passes the first two steps and breaks with id at
    // narrow_arrow, so the message names the arrow.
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

      id = R.id.narrow_arrow;
      ImageView narrowArrow = ViewBindings.findChildViewById(rootView, id);
      if (narrowArrow == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all three lookups. A differently typed root
      // therefore throws ClassCastException instead of the missing-view error.
      return new ItemHeaderCategoryBinding((LinearLayout) rootView, countTextView, nameTextView,
          narrowArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
