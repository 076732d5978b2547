/*
 * Binds the payment screen's toolbar and WebView plus an included layout under a LinearLayout
 * root. inflate builds the tree and calls bind, which resolves the three ids in order. bind wraps
 * the included one in its own binding class and throws naming the first id not found.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_post_payment, bound by PaymentPostFragment. The root must be a LinearLayout.
 * layoutZero is the binding of the included layout, not a raw view.
 */
public final class FragmentPostPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutZeroBinding layoutZero;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private FragmentPostPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutZeroBinding layoutZero, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutZero = layoutZero;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's LayoutParams are used here; attachment, when asked for, happens through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_post_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostPaymentBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    missingId: {
      // layout_zero is found as a plain View, the include's root, and only then handed to
      // LayoutZeroBinding.bind; the field keeps that binding, so the include's children are
      // reached through it.
      id = R.id.layout_zero;
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
      // This binding is built before toolbar and web_view are checked, so it is created even when
      // bind later throws for one of them.
      LayoutZeroBinding binding_layoutZero = LayoutZeroBinding.bind(layoutZero);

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

      // The LinearLayout cast runs after all ids are found; a root of another type ends in
      // ClassCastException, not the missing-view message.
      return new FragmentPostPaymentBinding((LinearLayout) rootView, binding_layoutZero, toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
