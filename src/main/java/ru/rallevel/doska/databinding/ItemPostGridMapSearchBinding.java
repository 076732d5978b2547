/*
 * Gives typed access to the views of an item_post_grid_map_search layout: a CardView root with
 * TextViews for title, date and two prices, a CheckBox, a SquareImageView and a RecyclerView.
 * inflate creates the tree and passes it to bind. bind resolves the children in a fixed order,
 * names the first missing one by resource name, and only then calls the private constructor. The
 * root is exposed twice, through getRoot() and through postCardView.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.SquareImageView;

public final class ItemPostGridMapSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final CheckBox favoriteCheckBox;

  @NonNull
  public final SquareImageView photoImageView;

  /**
   * This is the same object as rootView. bind takes it from the root itself rather than searching
   * the children.
   */
  @NonNull
  public final CardView postCardView;

  @NonNull
  public final TextView priceSquareMeterTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RecyclerView stickersRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only stores views that bind has already resolved and null-checked.
   */
  private ItemPostGridMapSearchBinding(@NonNull CardView rootView, @NonNull TextView dateTextView,
      @NonNull CheckBox favoriteCheckBox, @NonNull SquareImageView photoImageView,
      @NonNull CardView postCardView, @NonNull TextView priceSquareMeterTextView,
      @NonNull TextView priceTextView, @NonNull RecyclerView stickersRecyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.favoriteCheckBox = favoriteCheckBox;
    this.photoImageView = photoImageView;
    this.postCardView = postCardView;
    this.priceSquareMeterTextView = priceSquareMeterTextView;
    this.priceTextView = priceTextView;
    this.stickersRecyclerView = stickersRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostGridMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostGridMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_post_grid_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostGridMapSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child can be reported by name below.
    int id;
    // Lookups stop at the first null, so only one missing ID is ever reported. For example, a
    // layout lacking stickers_recycler_view and title_text_view fails naming
    // stickers_recycler_view, after the first five lookups have passed.
    missingId: {
      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.favorite_check_box;
      CheckBox favoriteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCheckBox == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      SquareImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The card comes from the root, not from a lookup. A root that is not a CardView throws
      // ClassCastException here, before the price, sticker and title children are checked.
      CardView postCardView = (CardView) rootView;

      id = R.id.price_square_meter_text_view;
      TextView priceSquareMeterTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceSquareMeterTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.stickers_recycler_view;
      RecyclerView stickersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stickersRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and postCardView are given the same CardView instance.
      return new ItemPostGridMapSearchBinding((CardView) rootView, dateTextView, favoriteCheckBox,
          photoImageView, postCardView, priceSquareMeterTextView, priceTextView, stickersRecyclerView,
          titleTextView);
    }
    // This line is reached only through a break. id still holds the ID whose lookup returned null,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
