/*
 * Holds the single WebView of a row inside a FrameLayout root. inflate builds the layout and
 * passes its root to bind, which requires banner_web_view and otherwise throws naming that id.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of item_custom_web_view, bound by BannerAdapterDelegate. The root must be a FrameLayout.
 */
public final class ItemCustomWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held separately from rootView; bind fails if no view with id banner_web_view is found.
   */
  @NonNull
  public final WebView bannerWebView;

  private ItemCustomWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView bannerWebView) {
    this.rootView = rootView;
    this.bannerWebView = bannerWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's root rather than parent, because attachToRoot is false. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomWebViewBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // With only one lookup, the only id the error can name is banner_web_view.
    missingId: {
      id = R.id.banner_web_view;
      WebView bannerWebView = ViewBindings.findChildViewById(rootView, id);
      if (bannerWebView == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookup, so a root of another type throws
      // ClassCastException once the web view is found.
      return new ItemCustomWebViewBinding((FrameLayout) rootView, bannerWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
