/*
 * Binds the layout_double_gis layout: a ConstraintLayout root holding a logo ImageView and two
 * TextViews. Both inflate overloads create the tree and pass it to bind, which looks up the three
 * children in turn. bind stops at the first missing one and throws a NullPointerException that
 * names its resource; only a tree with all three children yields an instance.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class LayoutDoubleGisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dgisLogoImageView;

  @NonNull
  public final TextView mapCopyrightTextView;

  @NonNull
  public final TextView mapLicensingAgreementTextView;

  private LayoutDoubleGisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dgisLogoImageView, @NonNull TextView mapCopyrightTextView,
      @NonNull TextView mapLicensingAgreementTextView) {
    this.rootView = rootView;
    this.dgisLogoImageView = dgisLogoImageView;
    this.mapCopyrightTextView = mapCopyrightTextView;
    this.mapLicensingAgreementTextView = mapLicensingAgreementTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoubleGisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleGisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent, while keeping
    // attachment under the control of attachToParent.
    View root = inflater.inflate(R.layout.layout_double_gis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleGisBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // The assignment to id precedes each lookup so the message after the block names the failing
      // view; with the logo present but both text views absent, the break comes at
      // map_copyright_text_view.
      id = R.id.dgis_logo_image_view;
      ImageView dgisLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dgisLogoImageView == null) {
        break missingId;
      }

      id = R.id.map_copyright_text_view;
      TextView mapCopyrightTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapCopyrightTextView == null) {
        break missingId;
      }

      id = R.id.map_licensing_agreement_text_view;
      // A view with this id of a type other than TextView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      TextView mapLicensingAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapLicensingAgreementTextView == null) {
        break missingId;
      }

      return new LayoutDoubleGisBinding((ConstraintLayout) rootView, dgisLogoImageView,
          mapCopyrightTextView, mapLicensingAgreementTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
