/*
 * Binds the item_message layout, a CardView root holding a LinearLayout and title, body and date
 * text views. inflate builds the tree and hands it to bind. bind resolves the four children in
 * alphabetical id order and builds the binding only when all four are found. The first missing id
 * is named in the thrown exception.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView dateTextView;

  /**
   * A LinearLayout inside the card, resolved by id. It is a different object from the CardView
   * root because findChildViewById never returns the root itself.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleTextView;

  private ItemMessageBinding(@NonNull CardView rootView, @NonNull TextView bodyTextView,
      @NonNull TextView dateTextView, @NonNull LinearLayout layout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.dateTextView = dateTextView;
    this.layout = layout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params. The view is then added by hand
    // if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // The order of the lookups decides the reported id. If both bodyTextView and titleTextView are
    // absent, the message names bodyTextView, because it is checked first.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The CardView cast of the root happens only after every lookup succeeds, and it is
      // unchecked.
      return new ItemMessageBinding((CardView) rootView, bodyTextView, dateTextView, layout,
          titleTextView);
    }
    // Reached only through a break, so id is the one whose lookup returned null; getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
