/*
 * Gives typed access to the item_service_pack layout, a CardView root with seven TextView
 * children. inflate builds the tree and hands its root to bind. bind looks each child up by id in
 * field order and throws a NullPointerException naming the first absent id; when all seven are
 * found, it builds the binding in one constructor call. Every child, including applyButton and
 * checkView, is typed as TextView, so a view of another type under one of these ids fails with
 * ClassCastException instead.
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

public final class ItemServicePackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a TextView, not a Button; callers get only TextView methods from this field.
   */
  @NonNull
  public final TextView applyButton;

  @NonNull
  public final TextView boldPackView;

  @NonNull
  public final TextView checkView;

  @NonNull
  public final TextView colorPackView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView typePackView;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private ItemServicePackBinding(@NonNull CardView rootView, @NonNull TextView applyButton,
      @NonNull TextView boldPackView, @NonNull TextView checkView, @NonNull TextView colorPackView,
      @NonNull TextView priceView, @NonNull TextView titleView, @NonNull TextView typePackView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.boldPackView = boldPackView;
    this.checkView = checkView;
    this.colorPackView = colorPackView;
    this.priceView = priceView;
    this.titleView = titleView;
    this.typePackView = typePackView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_service_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicePackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids mix snake case (apply_button, check_view) and camelCase (boldPackView, priceView);
      // each R.id constant must match its layout id exactly.
      id = R.id.apply_button;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.boldPackView;
      TextView boldPackView = ViewBindings.findChildViewById(rootView, id);
      if (boldPackView == null) {
        break missingId;
      }

      id = R.id.check_view;
      TextView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.colorPackView;
      TextView colorPackView = ViewBindings.findChildViewById(rootView, id);
      if (colorPackView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.typePackView;
      TextView typePackView = ViewBindings.findChildViewById(rootView, id);
      if (typePackView == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's root is another
      // type.
      return new ItemServicePackBinding((CardView) rootView, applyButton, boldPackView, checkView,
          colorPackView, priceView, titleView, typePackView);
    }
    // Example: if boldPackView and priceView are both missing, the break comes at boldPackView
    // first, so the message ends in id/boldPackView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
