/*
 * Binds the layout_webview_dialog layout, giving typed fields for a Button, a LinearLayout, a
 * FrameLayout and a WebView inside a ConstraintLayout root. inflate creates the view tree and
 * calls bind, which resolves the four children in a fixed order. bind throws NullPointerException
 * with the resource name of the first one missing, so no instance is created with an unresolved
 * field.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class LayoutWebviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout closeIcon;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final WebView webView;

  private LayoutWebviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull LinearLayout closeIcon, @NonNull FrameLayout toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeIcon = closeIcon;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root proper layout params; a true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_webview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // The order of checks is close_button, close_icon, toolbar, web_view; the first absent one
      // ends the block, so a tree missing both toolbar and web_view reports toolbar.
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      LinearLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Resolved last, so its absence is reported only when the other three children were found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutWebviewDialogBinding((ConstraintLayout) rootView, closeButton, closeIcon,
          toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
