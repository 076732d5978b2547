/*
 * Gives typed access to the item_service_pack_footer layout, whose root is itself a TextView, so
 * there are no children to look up: footerTextView and getRoot() refer to the same view.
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

public final class ItemServicePackFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root view under a second name, assigned in bind by casting the root.
   */
  @NonNull
  public final TextView footerTextView;

  private ItemServicePackFooterBinding(@NonNull TextView rootView,
      @NonNull TextView footerTextView) {
    this.rootView = rootView;
    this.footerTextView = footerTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicePackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicePackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the TextView root itself is returned and can be cast in bind.
    View root = inflater.inflate(R.layout.item_service_pack_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicePackFooterBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root throws ClassCastException if the layout's root is not a TextView.
    TextView footerTextView = (TextView) rootView;

    return new ItemServicePackFooterBinding((TextView) rootView, footerTextView);
  }
}
