/*
 * Binds the item_bottom_sheet layout, a lone TextView that serves as both the root and
 * bottomSheetNameTextView. Changing the field therefore changes the root view itself.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;

public final class ItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final TextView bottomSheetNameTextView;

  private ItemBottomSheetBinding(@NonNull TextView rootView,
      @NonNull TextView bottomSheetNameTextView) {
    this.rootView = rootView;
    this.bottomSheetNameTextView = bottomSheetNameTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the TextView itself, which bind requires because it casts the
    // root directly.
    View root = inflater.inflate(R.layout.item_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when this is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reuses the root as the name view; throws ClassCastException if the root is another type.
    TextView bottomSheetNameTextView = (TextView) rootView;

    return new ItemBottomSheetBinding((TextView) rootView, bottomSheetNameTextView);
  }
}
