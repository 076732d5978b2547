/*
 * Wraps a header row whose root is itself the category list. bind therefore only null-checks and
 * casts the root instead of searching for children by id. Both inflate overloads pass the inflated
 * root to bind.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;

/**
 * Views of item_header_categories, bound by CategoriesAdapterDelegate and
 * PublicProfileCategoriesAdapterDelegate. The root must be a RecyclerView. recyclerView is the root
 * itself.
 */
public final class ItemHeaderCategoriesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemHeaderCategoriesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned list is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCategoriesBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup runs that would otherwise fail on a null root. The
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // Passes the one RecyclerView instance for both fields.
    return new ItemHeaderCategoriesBinding((RecyclerView) rootView, recyclerView);
  }
}
