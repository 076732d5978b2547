/*
 * Holds the image and title views of a company row. inflate builds the row layout and hands its
 * root to bind. bind finds company_image_view and then company_title by id, and builds the object
 * only if both exist. Otherwise it throws with the name of the first absent id.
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

/**
 * Views of item_company, bound by CompanyAdapterDelegate. The root must be a LinearLayout.
 */
public final class ItemCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyImageView;

  @NonNull
  public final TextView companyTitle;

  private ItemCompanyBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyImageView,
      @NonNull TextView companyTitle) {
    this.rootView = rootView;
    this.companyImageView = companyImageView;
    this.companyTitle = companyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is returned detached and its root layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the row's own root. That is what
    // bind expects, even when the row is then added to parent.
    View root = inflater.inflate(R.layout.item_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    missingId: {
      id = R.id.company_image_view;
      ImageView companyImageView = ViewBindings.findChildViewById(rootView, id);
      if (companyImageView == null) {
        break missingId;
      }

      id = R.id.company_title;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a wrong root type shows up as
      // ClassCastException rather than the missing-view error.
      return new ItemCompanyBinding((LinearLayout) rootView, companyImageView, companyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
