/*
 * Gives typed access to the views of the item_sorted layout: a root LinearLayout, an ImageView and
 * a TextView. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id and throws with the missing id before any binding object is created,
 * so every child field of a constructed instance is non-null.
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

public final class ItemSortedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chosenSorted;

  /**
   * Holds the same object as rootView, since bind casts the root itself instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameTextView;

  private ItemSortedBinding(@NonNull LinearLayout rootView, @NonNull ImageView chosenSorted,
      @NonNull LinearLayout itemLayout, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.chosenSorted = chosenSorted;
    this.itemLayout = itemLayout;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; false keeps the inflater
    // from attaching, and attachment happens solely through addView below.
    View root = inflater.inflate(R.layout.item_sorted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Each lookup sets id first, so a break reports the view that failed; with both children
      // missing, the message names chosen_sorted, which is checked first.
      id = R.id.chosen_sorted;
      ImageView chosenSorted = ViewBindings.findChildViewById(rootView, id);
      if (chosenSorted == null) {
        break missingId;
      }

      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new ItemSortedBinding((LinearLayout) rootView, chosenSorted, itemLayout, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
