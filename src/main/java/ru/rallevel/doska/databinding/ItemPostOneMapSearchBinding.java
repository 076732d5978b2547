/*
 * Holds typed references to the views of the item_post_one_map_search layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by id, stops at the first one that is absent and
 * throws with that id's resource name; otherwise it builds the binding in one constructor call.
 * The root is a CardView, and postCardView is that same root object. All fields are final and set
 * once, so one binding describes exactly one inflated tree.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.WrapContentHeightViewPager;

public final class ItemPostOneMapSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it to CardView, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final CheckBox favoriteCheckBox;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView photosCountTextView;

  /**
   * Same object as rootView: bind takes it from the root by cast, not by a child lookup, so it and
   * getRoot() return one view.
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
   * bind only finds this app view by id and stores it; nothing here configures it.
   */
  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemPostOneMapSearchBinding(@NonNull CardView rootView, @NonNull TextView dateTextView,
      @NonNull CheckBox favoriteCheckBox, @NonNull RelativeLayout imageLayout,
      @NonNull ImageView photoImageView, @NonNull TextView photosCountTextView,
      @NonNull CardView postCardView, @NonNull ConstraintLayout priceLayout,
      @NonNull TextView priceSquareMeterTextView, @NonNull TextView priceTextView,
      @NonNull RecyclerView stickersRecyclerView, @NonNull TextView titleTextView,
      @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.favoriteCheckBox = favoriteCheckBox;
    this.imageLayout = imageLayout;
    this.photoImageView = photoImageView;
    this.photosCountTextView = photosCountTextView;
    this.postCardView = postCardView;
    this.priceLayout = priceLayout;
    this.priceSquareMeterTextView = priceSquareMeterTextView;
    this.priceTextView = priceTextView;
    this.stickersRecyclerView = stickersRecyclerView;
    this.titleTextView = titleTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a container.
   */
  @NonNull
  public static ItemPostOneMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostOneMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the call returns the layout root itself; attaching here
    // would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_post_one_map_search, parent, false);
    // Attaching is done by hand after inflation; this calls addView on parent, so a true flag
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that every required child exists before building, so a binding is never half-filled.
   */
  @NonNull
  public static ItemPostOneMapSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the id that failed, and the
    // block can only end by returning or by that break.
    missingId: {
      id = R.id.date_text_view;
      // findChildViewById searches the views below the root, not the root itself, which is why
      // postCardView is taken differently further down.
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.favorite_check_box;
      CheckBox favoriteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCheckBox == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.photos_count_text_view;
      TextView photosCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (photosCountTextView == null) {
        break missingId;
      }

      // The root is used directly because a child lookup would not match the root view.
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

      id = R.id.view_pager;
      WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to CardView a second time; a root of another type has already failed at the
      // postCardView cast.
      return new ItemPostOneMapSearchBinding((CardView) rootView, dateTextView, favoriteCheckBox,
          imageLayout, photoImageView, photosCountTextView, postCardView, priceLayout,
          priceSquareMeterTextView, priceTextView, stickersRecyclerView, titleTextView, viewPager);
    }
    // Example: if date_text_view is found but favorite_check_box is not, id still holds
    // R.id.favorite_check_box, so the message ends in id/favorite_check_box. Only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
