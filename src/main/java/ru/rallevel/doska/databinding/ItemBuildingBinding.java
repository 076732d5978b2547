/*
 * Binds the item_building layout, a LinearLayout with two TextViews looked up by the camel-case
 * ids topTextView and bottomTextView. inflate hands the layout root to bind. bind finds
 * bottomTextView before topTextView and throws, naming the first one absent, so a returned binding
 * always has both fields set.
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

public final class ItemBuildingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final TextView topTextView;

  /**
   * Private, so instances come only from bind, after both TextViews were found.
   */
  private ItemBuildingBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTextView,
      @NonNull TextView topTextView) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the LinearLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_building, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If both TextViews are missing, the error names bottomTextView, since it is checked first and
    // the break skips topTextView.
    missingId: {
      id = R.id.bottomTextView;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ItemBuildingBinding((LinearLayout) rootView, bottomTextView, topTextView);
    }
    // Converts the int id to a name such as package:id/topTextView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
