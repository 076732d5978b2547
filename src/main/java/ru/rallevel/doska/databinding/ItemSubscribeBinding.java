/*
 * Binds the item_subscribe layout: a ConstraintLayout root holding two TextViews and a CheckBox.
 * inflate produces the tree and defers to bind, which resolves the children in a fixed order. bind
 * throws a NullPointerException naming the first id it cannot find, and callers then use the
 * public fields instead of looking views up themselves.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final CheckBox favoriteCheckBox;

  /**
   * Not a separate child: it is the root ConstraintLayout, the same reference getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView queryTextView;

  private ItemSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTextView, @NonNull CheckBox favoriteCheckBox,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView queryTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.favoriteCheckBox = favoriteCheckBox;
    this.itemLayout = itemLayout;
    this.queryTextView = queryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // while leaving the choice to attach to the flag below.
    View root = inflater.inflate(R.layout.item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Lookup order is category, check box, then query; if only the check box and query views are
      // absent, the exception names favorite_check_box because the break happens there.
      id = R.id.category_text_view;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.favorite_check_box;
      CheckBox favoriteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCheckBox == null) {
        break missingId;
      }

      // The root is cast directly; a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.query_text_view;
      TextView queryTextView = ViewBindings.findChildViewById(rootView, id);
      if (queryTextView == null) {
        break missingId;
      }

      return new ItemSubscribeBinding((ConstraintLayout) rootView, categoryTextView,
          favoriteCheckBox, itemLayout, queryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
