/*
 * Wraps the item_zero layout: a LinearLayout root with an ImageView and a title TextView. The
 * static factories inflate a view tree or accept one, and route it through bind. bind is the
 * single place that resolves the children, and it fails fast with a NullPointerException carrying
 * the missing resource name.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemZeroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zeroImageView;

  @NonNull
  public final TextView zeroTitleTextView;

  private ItemZeroBinding(@NonNull LinearLayout rootView, @NonNull ImageView zeroImageView,
      @NonNull TextView zeroTitleTextView) {
    this.rootView = rootView;
    this.zeroImageView = zeroImageView;
    this.zeroTitleTextView = zeroTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView below is called on it;
    // the inflater itself never attaches.
    View root = inflater.inflate(R.layout.item_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZeroBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // zero_image_view is looked up first, so if both children are missing only its name appears
      // in the exception.
      id = R.id.zero_image_view;
      ImageView zeroImageView = ViewBindings.findChildViewById(rootView, id);
      if (zeroImageView == null) {
        break missingId;
      }

      id = R.id.zero_title_text_view;
      TextView zeroTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroTitleTextView == null) {
        break missingId;
      }

      return new ItemZeroBinding((LinearLayout) rootView, zeroImageView, zeroTitleTextView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
