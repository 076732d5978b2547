/*
 * Wraps the item_header_icon_categories layout, whose root view is itself a RecyclerView. The
 * binding therefore holds that one view under two fields. Callers either inflate the layout, which
 * passes the new view on to bind, or call bind on a view they already have.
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

public final class ItemHeaderIconCategoriesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHeaderIconCategoriesBinding(@NonNull RecyclerView rootView,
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
  public static ItemHeaderIconCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderIconCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here because the third argument is false. When
    // attachToParent is true, the view is added afterwards, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.item_header_icon_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderIconCategoriesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the list itself. The same object fills both
    // recyclerView and the private root, and a root of another class fails here with a
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemHeaderIconCategoriesBinding((RecyclerView) rootView, recyclerView);
  }
}
