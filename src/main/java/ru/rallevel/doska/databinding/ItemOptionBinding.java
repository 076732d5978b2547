/*
 * Wraps the item_option layout, whose root is a single DoskaTextView with no children to resolve.
 * As a result, bind only checks for null and casts.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaTextView;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final DoskaTextView rootView;

  private ItemOptionBinding(@NonNull DoskaTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DoskaTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params. When attachToParent is true, the
    // view is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException carrying the message rootView, rather
    // than producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked, so a root of any class other than DoskaTextView throws a
    // ClassCastException.
    return new ItemOptionBinding((DoskaTextView) rootView);
  }
}
