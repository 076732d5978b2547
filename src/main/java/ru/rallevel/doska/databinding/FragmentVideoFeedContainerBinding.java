/*
 * Wraps the fragment_video_feed_container layout, whose only bound view is its FrameLayout root.
 * bind does no child lookup. It checks for null, casts the root, and stores that same object
 * twice, so videoFeedContainer and getRoot() always refer to one view.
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

public final class FragmentVideoFeedContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoFeedContainer;

  private FragmentVideoFeedContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoFeedContainer) {
    this.rootView = rootView;
    this.videoFeedContainer = videoFeedContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFeedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFeedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a FrameLayout, or the cast in bind fails with a
    // ClassCastException.
    View root = inflater.inflate(R.layout.fragment_video_feed_container, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFeedContainerBinding bind(@NonNull View rootView) {
    // No lookup here would dereference rootView, and casting null succeeds, so without this check
    // a null argument would produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child found by id, so a layout that nests another
    // FrameLayout under this id is not what gets bound.
    FrameLayout videoFeedContainer = (FrameLayout) rootView;

    return new FragmentVideoFeedContainerBinding((FrameLayout) rootView, videoFeedContainer);
  }
}
