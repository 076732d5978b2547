/*
 * Holds the views of fragment_business_profile_promo, built under a FrameLayout root: a toolbar, a
 * WebView, a RelativeLayout, a Button and a TextView. inflate builds the tree and calls bind. bind
 * checks five ids in order and either returns the bound instance or throws a NullPointerException
 * naming the first id that is absent.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_business_profile_promo, bound by BusinessProfilePromoFragment. The root must be
 * a FrameLayout.
 */
public final class FragmentBusinessProfilePromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button connectBusinessProfileButton;

  @NonNull
  public final TextView connectBusinessProfileOfferTextView;

  /**
   * This view is bound from the resource id progress_layout, and the field carries its camel-case
   * form. Searching layouts for progressLayout therefore finds nothing.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Likewise, this field is bound from the id web_view rather than webView.
   */
  @NonNull
  public final WebView webView;

  private FragmentBusinessProfilePromoBinding(@NonNull FrameLayout rootView,
      @NonNull Button connectBusinessProfileButton,
      @NonNull TextView connectBusinessProfileOfferTextView, @NonNull RelativeLayout progressLayout,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.connectBusinessProfileButton = connectBusinessProfileButton;
    this.connectBusinessProfileOfferTextView = connectBusinessProfileOfferTextView;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessProfilePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessProfilePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attachToRoot is false. The addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_business_profile_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessProfilePromoBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // The order is connectBusinessProfileButton, connectBusinessProfileOfferTextView,
    // progress_layout, toolbar, web_view. A layout lacking only web_view passes four checks, and
    // the error then names it as package:id/web_view.
    missingId: {
      id = R.id.connectBusinessProfileButton;
      Button connectBusinessProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (connectBusinessProfileButton == null) {
        break missingId;
      }

      id = R.id.connectBusinessProfileOfferTextView;
      TextView connectBusinessProfileOfferTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectBusinessProfileOfferTextView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all five lookups, so a wrong root type is reported only
      // when no child is missing.
      return new FragmentBusinessProfilePromoBinding((FrameLayout) rootView,
          connectBusinessProfileButton, connectBusinessProfileOfferTextView, progressLayout,
          toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
