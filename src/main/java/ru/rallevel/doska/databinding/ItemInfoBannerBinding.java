/*
 * Binds the item_info_banner layout, a LinearLayout root holding an image, an inner background
 * LinearLayout, and a title and subtitle. inflate builds the tree and passes it to bind. bind
 * looks up the four children in a fixed order and returns a binding only if all are present;
 * otherwise it throws with the name of the first id it could not find.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.RectangleImageView;

public final class ItemInfoBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind types the image_view lookup as RectangleImageView, so a view with that id of another
   * class fails with a ClassCastException at assignment.
   */
  @NonNull
  public final RectangleImageView imageView;

  /**
   * Found by findChildViewById, which only searches below the root, so this is always a different
   * LinearLayout from the root.
   */
  @NonNull
  public final LinearLayout infoBannerBg;

  @NonNull
  public final TextView infoBannerSubtitle;

  @NonNull
  public final TextView infoBannerTitle;

  private ItemInfoBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RectangleImageView imageView, @NonNull LinearLayout infoBannerBg,
      @NonNull TextView infoBannerSubtitle, @NonNull TextView infoBannerTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoBannerBg = infoBannerBg;
    this.infoBannerSubtitle = infoBannerSubtitle;
    this.infoBannerTitle = infoBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params. The view is added afterwards
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBannerBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Each null breaks out of this block with id still set to the id that failed. For example,
    // with image_view and info_banner_bg present but info_banner_subtitle absent, the error names
    // info_banner_subtitle, even if info_banner_title is also absent.
    missingId: {
      id = R.id.image_view;
      RectangleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_banner_bg;
      LinearLayout infoBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerBg == null) {
        break missingId;
      }

      id = R.id.info_banner_subtitle;
      TextView infoBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.info_banner_title;
      TextView infoBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerTitle == null) {
        break missingId;
      }

      return new ItemInfoBannerBinding((LinearLayout) rootView, imageView, infoBannerBg,
          infoBannerSubtitle, infoBannerTitle);
    }
    // getResourceName turns the stored int id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
