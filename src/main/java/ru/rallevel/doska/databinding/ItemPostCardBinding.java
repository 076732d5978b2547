/*
 * Gives typed access to the views of an item_post_card layout: a CardView root holding TextViews
 * for title, date and two prices, a CheckBox, a SquareImageView, a ConstraintLayout and a
 * RecyclerView. inflate builds the tree and hands it to bind. bind finds each required child in a
 * fixed order, fails at the first absent one with that ID's resource name, and only then calls the
 * private constructor. Every field is final and set once, so a binding stays tied to the single
 * tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.SquareImageView;

public final class ItemPostCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final CheckBox favoriteCheckBox;

  @NonNull
  public final SquareImageView photoImageView;

  /**
   * This is the same object as rootView. bind takes it from the root itself instead of searching
   * for it among the children.
   */
  @NonNull
  public final CardView postCardView;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceSquareMeterTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RecyclerView stickersRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only stores views that bind has already resolved. It does no checks of its own.
   */
  private ItemPostCardBinding(@NonNull CardView rootView, @NonNull TextView dateTextView,
      @NonNull CheckBox favoriteCheckBox, @NonNull SquareImageView photoImageView,
      @NonNull CardView postCardView, @NonNull ConstraintLayout priceLayout,
      @NonNull TextView priceSquareMeterTextView, @NonNull TextView priceTextView,
      @NonNull RecyclerView stickersRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.favoriteCheckBox = favoriteCheckBox;
    this.photoImageView = photoImageView;
    this.postCardView = postCardView;
    this.priceLayout = priceLayout;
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
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens by hand below. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_post_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child can be reported by name below.
    int id;
    // Only the first missing child is reported. For example, if a layout lacks both
    // price_text_view and title_text_view, the first five lookups succeed and the exception names
    // price_text_view.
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

      // There is no lookup here because the card is the root itself. This step fails only with
      // ClassCastException, when the root is not a CardView, and that happens before the remaining
      // children are checked.
      CardView postCardView = (CardView) rootView;

      id = R.id.price_layout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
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

      // rootView and postCardView receive the same CardView instance.
      return new ItemPostCardBinding((CardView) rootView, dateTextView, favoriteCheckBox,
          photoImageView, postCardView, priceLayout, priceSquareMeterTextView, priceTextView,
          stickersRecyclerView, titleTextView);
    }
    // This line is reached only through a break. id still holds the ID whose lookup returned null,
    // and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
