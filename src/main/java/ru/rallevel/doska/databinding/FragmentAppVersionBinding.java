/*
 * Exposes the fragment_app_version views: a toolbar, a Button, a LinearLayout named updateCard and
 * three text views, all under a LinearLayout root. bind resolves the six children in a fixed
 * order. On success it returns an instance holding them together with the root. Otherwise it
 * throws a NullPointerException naming the first missing id. inflate is a thin wrapper that builds
 * the tree first and then calls bind.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_app_version, bound by UpdateAppFragment. The root must be a LinearLayout.
 */
public final class FragmentAppVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button updateButton;

  /**
   * updateCard is a second LinearLayout, found by id among the root's children. It is a separate
   * reference from rootView, even though both have the same type.
   */
  @NonNull
  public final LinearLayout updateCard;

  @NonNull
  public final TextView updateVersion;

  @NonNull
  public final TextView versionStatus;

  @NonNull
  public final TextView versionText;

  private FragmentAppVersionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull Button updateButton, @NonNull LinearLayout updateCard,
      @NonNull TextView updateVersion, @NonNull TextView versionStatus,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.updateButton = updateButton;
    this.updateCard = updateCard;
    this.updateVersion = updateVersion;
    this.versionStatus = versionStatus;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below attaches the view when asked, so
    // attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppVersionBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // The order is toolbar, updateButton, updateCard, updateVersion, versionStatus, versionText. A
    // layout lacking both updateVersion and versionText passes three checks and then reports
    // updateVersion.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateCard;
      LinearLayout updateCard = ViewBindings.findChildViewById(rootView, id);
      if (updateCard == null) {
        break missingId;
      }

      id = R.id.updateVersion;
      TextView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      id = R.id.versionStatus;
      TextView versionStatus = ViewBindings.findChildViewById(rootView, id);
      if (versionStatus == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast follows all six lookups, so a root of the wrong type surfaces as
      // ClassCastException only when every child is present.
      return new FragmentAppVersionBinding((LinearLayout) rootView, toolbar, updateButton,
          updateCard, updateVersion, versionStatus, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
