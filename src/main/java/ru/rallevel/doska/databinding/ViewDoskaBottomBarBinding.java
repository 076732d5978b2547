/*
 * Holds direct references to the views of the bottom bar layout, so callers reach them through
 * fields instead of repeated lookups. The layout is inflated straight into a parent the caller
 * supplies, and bind then treats that parent as the root, so the binding wraps a container the
 * caller already owns. Views are looked up in a fixed order, and the first one that is absent
 * stops the lookup and raises a NullPointerException naming its resource. Six entries (alert,
 * favorite, home, post, profile and videofeed) each contribute a CheckBox, a LinearLayout and a
 * TextView, and two badge TextViews complete the set.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ViewDoskaBottomBarBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a newly created view.
   */
  @NonNull
  private final View rootView;

  /**
   * Each of the six entries has the same trio of fields: a CheckBox, a LinearLayout and a
   * TextView, each resolved from the matching doska_<entry>_checkbox, _layout and _textview id in
   * bind.
   */
  @NonNull
  public final CheckBox doskaAlertCheckbox;

  @NonNull
  public final LinearLayout doskaAlertLayout;

  @NonNull
  public final TextView doskaAlertTextview;

  /**
   * These two TextViews stand outside the six trios and are resolved from doska_badge_profile and
   * doska_badge_textview.
   */
  @NonNull
  public final TextView doskaBadgeProfile;

  @NonNull
  public final TextView doskaBadgeTextview;

  @NonNull
  public final CheckBox doskaFavoriteCheckbox;

  @NonNull
  public final LinearLayout doskaFavoriteLayout;

  @NonNull
  public final TextView doskaFavoriteTextview;

  @NonNull
  public final CheckBox doskaHomeCheckbox;

  @NonNull
  public final LinearLayout doskaHomeLayout;

  @NonNull
  public final TextView doskaHomeTextview;

  @NonNull
  public final CheckBox doskaPostCheckbox;

  @NonNull
  public final LinearLayout doskaPostLayout;

  @NonNull
  public final TextView doskaPostTextview;

  @NonNull
  public final CheckBox doskaProfileCheckbox;

  @NonNull
  public final LinearLayout doskaProfileLayout;

  @NonNull
  public final TextView doskaProfileTextview;

  @NonNull
  public final CheckBox doskaVideofeedCheckbox;

  @NonNull
  public final LinearLayout doskaVideofeedLayout;

  @NonNull
  public final TextView doskaVideofeedTextview;

  /**
   * Private, so a binding only exists after bind has found all twenty child views; the constructor
   * stores them without further checks.
   */
  private ViewDoskaBottomBarBinding(@NonNull View rootView, @NonNull CheckBox doskaAlertCheckbox,
      @NonNull LinearLayout doskaAlertLayout, @NonNull TextView doskaAlertTextview,
      @NonNull TextView doskaBadgeProfile, @NonNull TextView doskaBadgeTextview,
      @NonNull CheckBox doskaFavoriteCheckbox, @NonNull LinearLayout doskaFavoriteLayout,
      @NonNull TextView doskaFavoriteTextview, @NonNull CheckBox doskaHomeCheckbox,
      @NonNull LinearLayout doskaHomeLayout, @NonNull TextView doskaHomeTextview,
      @NonNull CheckBox doskaPostCheckbox, @NonNull LinearLayout doskaPostLayout,
      @NonNull TextView doskaPostTextview, @NonNull CheckBox doskaProfileCheckbox,
      @NonNull LinearLayout doskaProfileLayout, @NonNull TextView doskaProfileTextview,
      @NonNull CheckBox doskaVideofeedCheckbox, @NonNull LinearLayout doskaVideofeedLayout,
      @NonNull TextView doskaVideofeedTextview) {
    this.rootView = rootView;
    this.doskaAlertCheckbox = doskaAlertCheckbox;
    this.doskaAlertLayout = doskaAlertLayout;
    this.doskaAlertTextview = doskaAlertTextview;
    this.doskaBadgeProfile = doskaBadgeProfile;
    this.doskaBadgeTextview = doskaBadgeTextview;
    this.doskaFavoriteCheckbox = doskaFavoriteCheckbox;
    this.doskaFavoriteLayout = doskaFavoriteLayout;
    this.doskaFavoriteTextview = doskaFavoriteTextview;
    this.doskaHomeCheckbox = doskaHomeCheckbox;
    this.doskaHomeLayout = doskaHomeLayout;
    this.doskaHomeTextview = doskaHomeTextview;
    this.doskaPostCheckbox = doskaPostCheckbox;
    this.doskaPostLayout = doskaPostLayout;
    this.doskaPostTextview = doskaPostTextview;
    this.doskaProfileCheckbox = doskaProfileCheckbox;
    this.doskaProfileLayout = doskaProfileLayout;
    this.doskaProfileTextview = doskaProfileTextview;
    this.doskaVideofeedCheckbox = doskaVideofeedCheckbox;
    this.doskaVideofeedLayout = doskaVideofeedLayout;
    this.doskaVideofeedTextview = doskaVideofeedTextview;
  }

  /**
   * Returns whatever view bind received, which for inflate is the parent itself.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the bar into parent and binds parent, so getRoot() on the result is parent and no
   * separate root view is handed back.
   */
  @NonNull
  public static ViewDoskaBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly with the message parent, before any inflation, because the
    // layout has nowhere else to go and bind needs a view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent as soon as they are built; its
    // return value is not needed because bind searches parent directly.
    inflater.inflate(R.layout.view_doska_bottom_bar, parent);
    return bind(parent);
  }

  /**
   * Resolves every required child below rootView; on success it returns a binding holding all of
   * them, otherwise it throws.
   */
  @NonNull
  public static ViewDoskaBottomBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the return,
    // so reaching the return means all twenty views were found.
    missingId: {
      // The order of lookups decides which id is reported: if both doska_alert_checkbox and
      // doska_home_layout are absent, only the alert checkbox is named, since the search stops
      // there.
      id = R.id.doska_alert_checkbox;
      CheckBox doskaAlertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doskaAlertCheckbox == null) {
        break missingId;
      }

      id = R.id.doska_alert_layout;
      LinearLayout doskaAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (doskaAlertLayout == null) {
        break missingId;
      }

      id = R.id.doska_alert_textview;
      TextView doskaAlertTextview = ViewBindings.findChildViewById(rootView, id);
      if (doskaAlertTextview == null) {
        break missingId;
      }

      id = R.id.doska_badge_profile;
      TextView doskaBadgeProfile = ViewBindings.findChildViewById(rootView, id);
      if (doskaBadgeProfile == null) {
        break missingId;
      }

      id = R.id.doska_badge_textview;
      TextView doskaBadgeTextview = ViewBindings.findChildViewById(rootView, id);
      if (doskaBadgeTextview == null) {
        break missingId;
      }

      id = R.id.doska_favorite_checkbox;
      CheckBox doskaFavoriteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doskaFavoriteCheckbox == null) {
        break missingId;
      }

      id = R.id.doska_favorite_layout;
      LinearLayout doskaFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (doskaFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.doska_favorite_textview;
      TextView doskaFavoriteTextview = ViewBindings.findChildViewById(rootView, id);
      if (doskaFavoriteTextview == null) {
        break missingId;
      }

      id = R.id.doska_home_checkbox;
      CheckBox doskaHomeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doskaHomeCheckbox == null) {
        break missingId;
      }

      id = R.id.doska_home_layout;
      LinearLayout doskaHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (doskaHomeLayout == null) {
        break missingId;
      }

      id = R.id.doska_home_textview;
      TextView doskaHomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (doskaHomeTextview == null) {
        break missingId;
      }

      id = R.id.doska_post_checkbox;
      CheckBox doskaPostCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doskaPostCheckbox == null) {
        break missingId;
      }

      id = R.id.doska_post_layout;
      LinearLayout doskaPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (doskaPostLayout == null) {
        break missingId;
      }

      id = R.id.doska_post_textview;
      TextView doskaPostTextview = ViewBindings.findChildViewById(rootView, id);
      if (doskaPostTextview == null) {
        break missingId;
      }

      id = R.id.doska_profile_checkbox;
      CheckBox doskaProfileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doskaProfileCheckbox == null) {
        break missingId;
      }

      id = R.id.doska_profile_layout;
      LinearLayout doskaProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (doskaProfileLayout == null) {
        break missingId;
      }

      id = R.id.doska_profile_textview;
      TextView doskaProfileTextview = ViewBindings.findChildViewById(rootView, id);
      if (doskaProfileTextview == null) {
        break missingId;
      }

      id = R.id.doska_videofeed_checkbox;
      CheckBox doskaVideofeedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doskaVideofeedCheckbox == null) {
        break missingId;
      }

      id = R.id.doska_videofeed_layout;
      LinearLayout doskaVideofeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (doskaVideofeedLayout == null) {
        break missingId;
      }

      id = R.id.doska_videofeed_textview;
      TextView doskaVideofeedTextview = ViewBindings.findChildViewById(rootView, id);
      if (doskaVideofeedTextview == null) {
        break missingId;
      }

      // Only reached when none of the twenty lookups broke out, so every argument is non-null.
      return new ViewDoskaBottomBarBinding(rootView, doskaAlertCheckbox, doskaAlertLayout,
          doskaAlertTextview, doskaBadgeProfile, doskaBadgeTextview, doskaFavoriteCheckbox,
          doskaFavoriteLayout, doskaFavoriteTextview, doskaHomeCheckbox, doskaHomeLayout,
          doskaHomeTextview, doskaPostCheckbox, doskaPostLayout, doskaPostTextview,
          doskaProfileCheckbox, doskaProfileLayout, doskaProfileTextview, doskaVideofeedCheckbox,
          doskaVideofeedLayout, doskaVideofeedTextview);
    }
    // Converts the id left by the last attempted lookup into its resource name in
    // package:type/entry form, e.g. the package followed by :id/doska_home_layout when that view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding with null fields; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
