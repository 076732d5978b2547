/*
 * Binds the push settings screen under a LinearLayout root: a toolbar, a SwitchCompat and an
 * included notification layout. inflate builds the tree and calls bind, which checks the three ids
 * in order, wraps the include in ItemPushNotificationBinding and throws naming the first id
 * missing.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_push_setting, bound by PushSettingFragment. The root must be a LinearLayout.
 * layoutPushNotification is the binding of the included layout, not a raw view.
 */
public final class FragmentPushSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemPushNotificationBinding layoutPushNotification;

  @NonNull
  public final SwitchCompat subscribeSwitch;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPushNotificationBinding layoutPushNotification,
      @NonNull SwitchCompat subscribeSwitch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutPushNotification = layoutPushNotification;
    this.subscribeSwitch = subscribeSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushSettingBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    missingId: {
      // layout_push_notification is looked up as a plain View, the include's root, so its absence
      // is reported by this id before any inner view is touched.
      id = R.id.layout_push_notification;
      View layoutPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPushNotification == null) {
        break missingId;
      }
      // This binding is built before subscribeSwitch and toolbar are checked, so it exists even
      // when bind throws for one of them.
      ItemPushNotificationBinding binding_layoutPushNotification =
          ItemPushNotificationBinding.bind(layoutPushNotification);

      id = R.id.subscribeSwitch;
      SwitchCompat subscribeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three ids are found; a root of another
      // type gives ClassCastException, not the missing-view message.
      return new FragmentPushSettingBinding((LinearLayout) rootView, binding_layoutPushNotification,
          subscribeSwitch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
