/*
 * Holds direct references to the views of an item_options_list layout: a LinearLayout root with
 * two TextViews and a CheckBox. Both inflate overloads build the view tree and then pass it to
 * bind. Only bind calls the private constructor, and it does so after finding every child, so each
 * instance holds three non-null children under one root.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemOptionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chosenOption;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final CheckBox valueCheckBox;

  /**
   * Only stores views that bind has already resolved and null-checked. It does no checks of its
   * own.
   */
  private ItemOptionsListBinding(@NonNull LinearLayout rootView, @NonNull TextView chosenOption,
      @NonNull TextView nameTextView, @NonNull CheckBox valueCheckBox) {
    this.rootView = rootView;
    this.chosenOption = chosenOption;
    this.nameTextView = nameTextView;
    this.valueCheckBox = valueCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match it, while false keeps the
    // view detached until the manual addView below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child can be reported by name below.
    int id;
    // The lookups run in field order and stop at the first null, so only one missing ID is ever
    // reported. For example, a layout lacking both nameTextView and valueCheckBox fails naming
    // nameTextView.
    missingId: {
      id = R.id.chosen_option;
      TextView chosenOption = ViewBindings.findChildViewById(rootView, id);
      if (chosenOption == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.valueCheckBox;
      CheckBox valueCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (valueCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all three
      // children were found.
      return new ItemOptionsListBinding((LinearLayout) rootView, chosenOption, nameTextView,
          valueCheckBox);
    }
    // This line is reached only through a break. At that point id still holds the ID whose lookup
    // returned null, and it is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
