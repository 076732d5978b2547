/*
 * Binds R.layout.fragment_feed_container, whose root FrameLayout is itself the only exposed view.
 * inflate builds the tree and passes its root to bind, which looks up no children and only casts
 * the root, so getRoot and feedContainer return the same object.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;

public final class FragmentFeedContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  private FragmentFeedContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedContainer) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedContainerBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null rootView would
    // slip through into a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    FrameLayout feedContainer = (FrameLayout) rootView;

    return new FragmentFeedContainerBinding((FrameLayout) rootView, feedContainer);
  }
}
