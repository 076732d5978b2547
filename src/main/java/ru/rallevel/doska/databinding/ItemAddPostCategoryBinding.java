/*
 * Binds the item_add_post_category layout, whose root is itself the single TextView, so getRoot
 * and nameTextView return the same object.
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

public final class ItemAddPostCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Receives the same TextView twice, once as root and once as the name view.
   */
  private ItemAddPostCategoryBinding(@NonNull TextView rootView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPostCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPostCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_post_category, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPostCategoryBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case checked, and it is reported as
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup because the root is the name text. The cast throws ClassCastException
    // if the layout root is not a TextView.
    TextView nameTextView = (TextView) rootView;

    return new ItemAddPostCategoryBinding((TextView) rootView, nameTextView);
  }
}
