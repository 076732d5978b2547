/*
 * Gives typed access to the item_profile_header layout, whose root is a LinearLayout. inflate
 * builds the view tree and hands the root to bind. bind fetches six required children by id in a
 * fixed order and throws a NullPointerException naming the first one absent. activeLayout,
 * archiveLayout and favoriteLayout are typed as TextView, not as layouts, and
 * businessProfileLayout is the only FrameLayout child.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeCountTextView;

  /**
   * A TextView despite its name; if the view under active_layout were of another type, the
   * assignment in bind would fail with ClassCastException.
   */
  @NonNull
  public final TextView activeLayout;

  @NonNull
  public final TextView archiveCountTextView;

  @NonNull
  public final TextView archiveLayout;

  /**
   * The only child held as a container; every other child is a TextView.
   */
  @NonNull
  public final FrameLayout businessProfileLayout;

  @NonNull
  public final TextView favoriteLayout;

  /**
   * Private, so the only way in is bind, after all six lookups have succeeded.
   */
  private ItemProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeCountTextView, @NonNull TextView activeLayout,
      @NonNull TextView archiveCountTextView, @NonNull TextView archiveLayout,
      @NonNull FrameLayout businessProfileLayout, @NonNull TextView favoriteLayout) {
    this.rootView = rootView;
    this.activeCountTextView = activeCountTextView;
    this.activeLayout = activeLayout;
    this.archiveCountTextView = archiveCountTextView;
    this.archiveLayout = archiveLayout;
    this.businessProfileLayout = businessProfileLayout;
    this.favoriteLayout = favoriteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's XML layout params are not resolved against a container.
   */
  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root view itself is returned; attaching happens below only when
    // asked for.
    View root = inflater.inflate(R.layout.item_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this block keeps the failed id in id for the error message after it.
    missingId: {
      // Lookups follow the field order, so the reported id is the earliest absent one in this
      // sequence.
      id = R.id.active_count_text_view;
      TextView activeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (activeCountTextView == null) {
        break missingId;
      }

      id = R.id.active_layout;
      TextView activeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.archive_count_text_view;
      TextView archiveCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (archiveCountTextView == null) {
        break missingId;
      }

      id = R.id.archive_layout;
      TextView archiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (archiveLayout == null) {
        break missingId;
      }

      id = R.id.business_profile_layout;
      FrameLayout businessProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessProfileLayout == null) {
        break missingId;
      }

      id = R.id.favorite_layout;
      TextView favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for a root of another
      // type.
      return new ItemProfileHeaderBinding((LinearLayout) rootView, activeCountTextView,
          activeLayout, archiveCountTextView, archiveLayout, businessProfileLayout, favoriteLayout);
    }
    // Example: if only favorite_layout is missing, the first five lookups pass and the message
    // ends in id/favorite_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
