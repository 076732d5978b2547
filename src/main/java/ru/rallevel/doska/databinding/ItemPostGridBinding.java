/*
 * Gives typed access to the views of an item_post_grid layout: a CardView root with TextViews for
 * title, date and two prices, a CheckBox, a SquareImageView and a RecyclerView. inflate creates
 * the tree and delegates to bind. bind resolves each child in a fixed order and reports the first
 * absent one by resource name. Only then does it build the instance through the private
 * constructor, so all seven child fields are non-null.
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

public final class ItemPostGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final CheckBox favoriteCheckBox;

  @NonNull
  public final SquareImageView photoImageView;

  @NonNull
  public final TextView priceSquareMeterTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RecyclerView stickersRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only stores views that bind has already resolved. Nothing is checked here.
   */
  private ItemPostGridBinding(@NonNull CardView rootView, @NonNull TextView dateTextView,
      @NonNull CheckBox favoriteCheckBox, @NonNull SquareImageView photoImageView,
      @NonNull TextView priceSquareMeterTextView, @NonNull TextView priceTextView,
      @NonNull RecyclerView stickersRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.favoriteCheckBox = favoriteCheckBox;
    this.photoImageView = photoImageView;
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
  public static ItemPostGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. Attaching is done separately, and
    // it needs a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_post_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostGridBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child can be reported by name below.
    int id;
    // The first null ends the block, so if several children are absent only the earliest one in
    // this order is named. For example, if photo_image_view and title_text_view are both missing,
    // the exception names photo_image_view.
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

      // The root's type is checked only here, after all seven lookups succeed. A root that is not
      // a CardView therefore fails with ClassCastException rather than a missing-ID message.
      return new ItemPostGridBinding((CardView) rootView, dateTextView, favoriteCheckBox,
          photoImageView, priceSquareMeterTextView, priceTextView, stickersRecyclerView,
          titleTextView);
    }
    // This line is reached only through a break. id still holds the failed lookup's ID, which
    // becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
