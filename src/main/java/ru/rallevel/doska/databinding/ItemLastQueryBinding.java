/*
 * Binds the item_last_query layout, a LinearLayout root with a category TextView and a query
 * TextView. The view is either freshly inflated or given to bind. bind resolves both children and
 * returns the binding only if both exist.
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

public final class ItemLastQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView queryTextView;

  private ItemLastQueryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTextView, @NonNull TextView queryTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.queryTextView = queryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. Attaching happens afterwards
    // and only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_last_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastQueryBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // category_text_view is looked up before query_text_view. When both are missing, the exception
    // names category_text_view, because the first null breaks out with id still set to it.
    missingId: {
      id = R.id.category_text_view;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.query_text_view;
      TextView queryTextView = ViewBindings.findChildViewById(rootView, id);
      if (queryTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another class
      // throws a ClassCastException here.
      return new ItemLastQueryBinding((LinearLayout) rootView, categoryTextView, queryTextView);
    }
    // Reached only by a break, so id holds the failed lookup; getResourceName makes it readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
