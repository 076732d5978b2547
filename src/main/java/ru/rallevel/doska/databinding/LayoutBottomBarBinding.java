/*
 * Wraps the layout_bottom_bar layout, whose root is itself a DoskaBottomBar; bind checks the root
 * for null and exposes it twice, through getRoot and through the bottomBar field.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaBottomBar;

public final class LayoutBottomBarBinding implements ViewBinding {
  @NonNull
  private final DoskaBottomBar rootView;

  /**
   * Refers to the same DoskaBottomBar instance as rootView.
   */
  @NonNull
  public final DoskaBottomBar bottomBar;

  private LayoutBottomBarBinding(@NonNull DoskaBottomBar rootView,
      @NonNull DoskaBottomBar bottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public DoskaBottomBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the addView call, so the flag alone controls whether the bar
    // joins parent.
    View root = inflater.inflate(R.layout.layout_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root rather than looking up a child; a root of another type throws
    // ClassCastException.
    DoskaBottomBar bottomBar = (DoskaBottomBar) rootView;

    return new LayoutBottomBarBinding((DoskaBottomBar) rootView, bottomBar);
  }
}
