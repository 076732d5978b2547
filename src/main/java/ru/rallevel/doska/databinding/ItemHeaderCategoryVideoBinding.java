/*
 * Holds the name label and selection marker of a video category header row. inflate builds the
 * layout and hands its root to bind. bind finds name_text_view and then view_selected_category,
 * and builds the object only if both are present. Otherwise it throws naming the first absent id.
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
 * Views of item_header_category_video, bound by CategoryVideoAdapter. The root must be a
 * LinearLayout.
 */
public final class ItemHeaderCategoryVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Typed as plain View, so any view class carrying view_selected_category satisfies the lookup.
   */
  @NonNull
  public final View viewSelectedCategory;

  private ItemHeaderCategoryVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTextView, @NonNull View viewSelectedCategory) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.viewSelectedCategory = viewSelectedCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCategoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCategoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the row root and never parent, which bind relies on.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_header_category_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCategoryVideoBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // If both views are missing, the break happens at name_text_view and view_selected_category is
    // not looked up.
    missingId: {
      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.view_selected_category;
      View viewSelectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedCategory == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new ItemHeaderCategoryVideoBinding((LinearLayout) rootView, nameTextView,
          viewSelectedCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
