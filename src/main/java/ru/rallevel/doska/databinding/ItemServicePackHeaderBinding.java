/*
 * Gives typed access to the item_service_pack_header layout, a LinearLayout root holding a bonus
 * TextView. inflate builds the tree and hands its root to bind, which requires bonus_text_view and
 * throws a NullPointerException naming it when absent.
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

public final class ItemServicePackHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusTextView;

  private ItemServicePackHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bonusTextView) {
    this.rootView = rootView;
    this.bonusTextView = bonusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicePackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicePackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the LinearLayout root as the return value, so bind searches beneath
    // it.
    View root = inflater.inflate(R.layout.item_service_pack_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicePackHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The only required child; the lookup searches below the root, not the root itself.
      id = R.id.bonus_text_view;
      TextView bonusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ItemServicePackHeaderBinding((LinearLayout) rootView, bonusTextView);
    }
    // Reached only when bonus_text_view is missing, so the message always ends in
    // id/bonus_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
