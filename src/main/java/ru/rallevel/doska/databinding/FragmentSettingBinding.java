/*
 * Wraps the fragment_setting layout in an object that holds typed references to its LinearLayout
 * root and its 24 required child views. Callers either pass an already inflated tree to bind, or
 * call one of the inflate overloads, which inflate the layout, optionally attach it to a parent,
 * and then hand the root to bind. bind looks up each id in a fixed order. It then either passes
 * every found view to the private constructor or throws a NullPointerException that names the
 * first id it could not find. All references are final, so a binding stays tied to the one view
 * tree it was built from.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the incoming view to LinearLayout, so a layout whose root
   * is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button appVersionButton;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final TextView bonusTextView;

  @NonNull
  public final View cashDivider;

  @NonNull
  public final TextView cashTextView;

  @NonNull
  public final Button contactsButton;

  @NonNull
  public final TextView doskaBadgeSetting;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button offerButton;

  /**
   * Despite its name, this view is looked up and stored as a TextView, so the layout must declare
   * a TextView (or subclass) under this id.
   */
  @NonNull
  public final TextView phoneLayout;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final Button postButton;

  @NonNull
  public final Button pushSettingButton;

  @NonNull
  public final Button ratesButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button userDocButton;

  /**
   * Read-only TextView here, unlike the EditText of the same name in FragmentUserMeetBinding; the
   * two are separate ids in separate trees.
   */
  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final CheckBox videoFeedCheckBox;

  @NonNull
  public final FrameLayout videoFeedLayout;

  @NonNull
  public final TextView videoFeedTextView;

  /**
   * Like phoneLayout, this is bound as a TextView, not as a layout container.
   */
  @NonNull
  public final TextView whatsAppLayout;

  @NonNull
  public final CheckBox whatsappCheckBox;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field of a constructed instance is null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull Button appVersionButton,
      @NonNull TextView appVersionTextView, @NonNull TextView bonusTextView,
      @NonNull View cashDivider, @NonNull TextView cashTextView, @NonNull Button contactsButton,
      @NonNull TextView doskaBadgeSetting, @NonNull Button helpButton, @NonNull Button logoutButton,
      @NonNull Button offerButton, @NonNull TextView phoneLayout, @NonNull TextView phoneTextView,
      @NonNull Button postButton, @NonNull Button pushSettingButton, @NonNull Button ratesButton,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull Button userDocButton,
      @NonNull TextView userNameTextView, @NonNull CheckBox videoFeedCheckBox,
      @NonNull FrameLayout videoFeedLayout, @NonNull TextView videoFeedTextView,
      @NonNull TextView whatsAppLayout, @NonNull CheckBox whatsappCheckBox) {
    this.rootView = rootView;
    this.appVersionButton = appVersionButton;
    this.appVersionTextView = appVersionTextView;
    this.bonusTextView = bonusTextView;
    this.cashDivider = cashDivider;
    this.cashTextView = cashTextView;
    this.contactsButton = contactsButton;
    this.doskaBadgeSetting = doskaBadgeSetting;
    this.helpButton = helpButton;
    this.logoutButton = logoutButton;
    this.offerButton = offerButton;
    this.phoneLayout = phoneLayout;
    this.phoneTextView = phoneTextView;
    this.postButton = postButton;
    this.pushSettingButton = pushSettingButton;
    this.ratesButton = ratesButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.userDocButton = userDocButton;
    this.userNameTextView = userNameTextView;
    this.videoFeedCheckBox = videoFeedCheckBox;
    this.videoFeedLayout = videoFeedLayout;
    this.videoFeedTextView = videoFeedTextView;
    this.whatsAppLayout = whatsAppLayout;
    this.whatsappCheckBox = whatsappCheckBox;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout, so callers need no
   * cast to use the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build
   * LayoutParams from; whoever adds the root later supplies them.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the parent build LayoutParams from the
    // root's layout_ attributes while inflate still returns the layout root itself rather than
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that carries this layout's ids, not only one produced by inflate. Each
   * lookup uses ViewBindings.findChildViewById, which searches below rootView and returns null
   * when the id is absent. The first absent view in lookup order is the one reported: if both
   * helpButton and toolbar are absent, helpButton is checked eighth and toolbar seventeenth, so
   * the message names helpButton.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    // The block can only be left by return or break, so the statements after it run only when some
    // lookup found nothing.
    missingId: {
      id = R.id.appVersionButton;
      // The result type is inferred from the variable, so a view that has this id but a class
      // other than Button fails with a ClassCastException here instead of yielding null.
      Button appVersionButton = ViewBindings.findChildViewById(rootView, id);
      if (appVersionButton == null) {
        break missingId;
      }

      id = R.id.app_version_text_view;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.bonus_text_view;
      TextView bonusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = R.id.cash_divider;
      // Kept as a plain View, so any view class carrying this id is accepted.
      View cashDivider = ViewBindings.findChildViewById(rootView, id);
      if (cashDivider == null) {
        break missingId;
      }

      id = R.id.cash_text_view;
      TextView cashTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashTextView == null) {
        break missingId;
      }

      id = R.id.contactsButton;
      Button contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.doska_badge_setting;
      TextView doskaBadgeSetting = ViewBindings.findChildViewById(rootView, id);
      if (doskaBadgeSetting == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.offerButton;
      Button offerButton = ViewBindings.findChildViewById(rootView, id);
      if (offerButton == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextView phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.pushSettingButton;
      Button pushSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingButton == null) {
        break missingId;
      }

      id = R.id.ratesButton;
      Button ratesButton = ViewBindings.findChildViewById(rootView, id);
      if (ratesButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userDocButton;
      Button userDocButton = ViewBindings.findChildViewById(rootView, id);
      if (userDocButton == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.videoFeedCheckBox;
      CheckBox videoFeedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedCheckBox == null) {
        break missingId;
      }

      id = R.id.videoFeedLayout;
      FrameLayout videoFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedLayout == null) {
        break missingId;
      }

      id = R.id.videoFeedTextView;
      TextView videoFeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedTextView == null) {
        break missingId;
      }

      id = R.id.whatsAppLayout;
      TextView whatsAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppLayout == null) {
        break missingId;
      }

      id = R.id.whatsappCheckBox;
      CheckBox whatsappCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (whatsappCheckBox == null) {
        break missingId;
      }

      // The root is cast only after all 24 children have been found, so a wrong root class
      // surfaces as a ClassCastException even when every child is present.
      return new FragmentSettingBinding((LinearLayout) rootView, appVersionButton,
          appVersionTextView, bonusTextView, cashDivider, cashTextView, contactsButton,
          doskaBadgeSetting, helpButton, logoutButton, offerButton, phoneLayout, phoneTextView,
          postButton, pushSettingButton, ratesButton, scrollView, toolbar, userDocButton,
          userNameTextView, videoFeedCheckBox, videoFeedLayout, videoFeedTextView, whatsAppLayout,
          whatsappCheckBox);
    }
    // getResourceName turns the int id back into its full package:type/entry name, so a missing
    // toolbar gives a message ending in id/toolbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
