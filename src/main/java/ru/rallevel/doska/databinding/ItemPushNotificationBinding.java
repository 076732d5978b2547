/*
 * Gives typed access to the item_push_notification layout, whose root is a CardView. inflate
 * builds the tree and passes the root to bind. bind looks up four children by id and throws a
 * NullPointerException naming the first one absent. cardViewPushItem is not looked up: it is the
 * root itself, so it and getRoot() return the same object.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemPushNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bodyTextView;

  /**
   * Same object as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final CardView cardViewPushItem;

  @NonNull
  public final ImageView imageViewAlert;

  /**
   * An appcompat LinearLayoutCompat found under the id layout.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView titleTextView;

  private ItemPushNotificationBinding(@NonNull CardView rootView, @NonNull TextView bodyTextView,
      @NonNull CardView cardViewPushItem, @NonNull ImageView imageViewAlert,
      @NonNull LinearLayoutCompat layout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.cardViewPushItem = cardViewPushItem;
    this.imageViewAlert = imageViewAlert;
    this.layout = layout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.item_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushNotificationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // bodyTextView and titleTextView use camelCase ids while image_view_alert uses snake case;
      // each R.id constant must match its id in the layout exactly.
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      // Taken from the root by cast because the child lookup does not match the root view.
      CardView cardViewPushItem = (CardView) rootView;

      id = R.id.image_view_alert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Last lookup; reaching it means the three earlier children were found.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemPushNotificationBinding((CardView) rootView, bodyTextView, cardViewPushItem,
          imageViewAlert, layout, titleTextView);
    }
    // Example: if image_view_alert is missing, id still holds R.id.image_view_alert and the
    // message ends in id/image_view_alert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
