/*
 * Gives typed access to the four text views of the item_header_public_profile_category layout,
 * which has a LinearLayoutCompat root. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id and returns a binding only when all four are found; otherwise it
 * throws with the name of the first id that was not found.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemHeaderPublicProfileCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView moreOptionsCountTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView optionCountTextView;

  private ItemHeaderPublicProfileCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView countTextView, @NonNull TextView moreOptionsCountTextView,
      @NonNull TextView nameTextView, @NonNull TextView optionCountTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.moreOptionsCountTextView = moreOptionsCountTextView;
    this.nameTextView = nameTextView;
    this.optionCountTextView = optionCountTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderPublicProfileCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPublicProfileCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent only supplies layout params. Attaching happens
    // afterwards and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_public_profile_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPublicProfileCategoryBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // The lookups run in a fixed order, and any null leaves this labelled block before the return,
    // so id still holds the failed id. For example, if count_text_view is found but
    // more_options_count_text_view is not, the message names more_options_count_text_view.
    missingId: {
      id = R.id.count_text_view;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.more_options_count_text_view;
      TextView moreOptionsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsCountTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.option_count_text_view;
      TextView optionCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionCountTextView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root of another class throws a
      // ClassCastException instead of the missing-view error.
      return new ItemHeaderPublicProfileCategoryBinding((LinearLayoutCompat) rootView,
          countTextView, moreOptionsCountTextView, nameTextView, optionCountTextView);
    }
    // getResourceName turns the int id back into its package:type/name form, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
