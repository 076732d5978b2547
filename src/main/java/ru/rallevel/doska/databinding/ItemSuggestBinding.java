/*
 * Provides the two TextViews of the item_suggest layout and its LinearLayout root as final fields.
 * The inflate overloads create the tree and call bind; bind can also wrap a tree inflated
 * elsewhere. It rejects any tree missing either text view by throwing with that view's resource
 * name.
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

public final class ItemSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView queryTextView;

  private ItemSuggestBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTextView,
      @NonNull TextView queryTextView) {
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
  public static ItemSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent leads to NullPointerException at addView; otherwise the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // id is updated before every search so the code after the block knows which lookup broke
      // out.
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

      // Reached only when both lookups succeed; the root cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ItemSuggestBinding((LinearLayout) rootView, categoryTextView, queryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
