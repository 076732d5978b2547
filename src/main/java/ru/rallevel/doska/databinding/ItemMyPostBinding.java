/*
 * Binds the item_my_post layout, a CardView root with a square photo and text views for title,
 * price, status, sticker, sold, views and favs. inflate builds the tree and hands it to bind. bind
 * looks up seven children by id in a fixed order, takes the card itself from the root, and returns
 * a binding only if every lookup succeeds. The first id not found is named in the thrown
 * exception.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.SquareImageView;

public final class ItemMyPostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView favsTextView;

  @NonNull
  public final SquareImageView photoImageView;

  /**
   * postCardView is the same object as the private rootView, so the root card is reachable both
   * through this field and through getRoot.
   */
  @NonNull
  public final CardView postCardView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView soldTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView stickerTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewsTextView;

  private ItemMyPostBinding(@NonNull CardView rootView, @NonNull TextView favsTextView,
      @NonNull SquareImageView photoImageView, @NonNull CardView postCardView,
      @NonNull TextView priceTextView, @NonNull TextView soldTextView,
      @NonNull TextView statusTextView, @NonNull TextView stickerTextView,
      @NonNull TextView titleTextView, @NonNull TextView viewsTextView) {
    this.rootView = rootView;
    this.favsTextView = favsTextView;
    this.photoImageView = photoImageView;
    this.postCardView = postCardView;
    this.priceTextView = priceTextView;
    this.soldTextView = soldTextView;
    this.statusTextView = statusTextView;
    this.stickerTextView = stickerTextView;
    this.titleTextView = titleTextView;
    this.viewsTextView = viewsTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. When attachToParent is true,
    // the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPostBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Any null lookup breaks out with id still set to that id. For example, if price_text_view is
    // missing, the error names it, even when later ids such as views_text_view are also missing.
    missingId: {
      id = R.id.favs_text_view;
      TextView favsTextView = ViewBindings.findChildViewById(rootView, id);
      if (favsTextView == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      // Typed as SquareImageView on assignment, so a photo_image_view of another class throws a
      // ClassCastException rather than the missing-view error.
      SquareImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The card is taken from the root itself rather than looked up, because findChildViewById
      // only searches below the root and would not match the root's own id. This unchecked cast
      // runs before the remaining lookups, so a non-CardView root fails here even if later
      // children are missing.
      CardView postCardView = (CardView) rootView;

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.sold_text_view;
      TextView soldTextView = ViewBindings.findChildViewById(rootView, id);
      if (soldTextView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.sticker_text_view;
      TextView stickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (stickerTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.views_text_view;
      TextView viewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsTextView == null) {
        break missingId;
      }

      return new ItemMyPostBinding((CardView) rootView, favsTextView, photoImageView, postCardView,
          priceTextView, soldTextView, statusTextView, stickerTextView, titleTextView,
          viewsTextView);
    }
    // getResourceName turns the id left by the failing lookup into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
