/*
 * Wraps the fragment_video_feed layout, with its LinearLayoutCompat root, a DoskaBottomBar, a
 * RecyclerView, a ViewPager2, a ProgressBar, an ImageView, a header container and an included
 * layout. The included layout is wrapped in its own LayoutZeroBinding rather than kept as a raw
 * view. The inflate overloads inflate the layout and hand the root to bind. bind resolves the
 * seven ids in a fixed order, delegating the included one to LayoutZeroBinding.bind, and either
 * builds the binding or throws a NullPointerException naming the first absent id.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaBottomBar;

public final class FragmentVideoFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DoskaBottomBar bottomBar;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final ImageView categoryImageview;

  /**
   * Holds a nested binding, not a view: the included layout's children are reached through this
   * object, and its root through layoutZero.getRoot().
   */
  @NonNull
  public final LayoutZeroBinding layoutZero;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ViewPager2 videoViewPager;

  /**
   * Same class as the root but a separate child found by its own id, so it is not the object
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat videofeedHeader;

  private FragmentVideoFeedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DoskaBottomBar bottomBar, @NonNull RecyclerView categoriesRecyclerView,
      @NonNull ImageView categoryImageview, @NonNull LayoutZeroBinding layoutZero,
      @NonNull ProgressBar progressView, @NonNull ViewPager2 videoViewPager,
      @NonNull LinearLayoutCompat videofeedHeader) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.categoryImageview = categoryImageview;
    this.layoutZero = layoutZero;
    this.progressView = progressView;
    this.videoViewPager = videoViewPager;
    this.videofeedHeader = videofeedHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout root itself; parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_video_feed, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent id is reported: with both category_imageview and video_view_pager absent, the
   * image is checked third and the pager sixth, so the message names category_imageview.
   */
  @NonNull
  public static FragmentVideoFeedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomBar;
      DoskaBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.category_imageview;
      ImageView categoryImageview = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageview == null) {
        break missingId;
      }

      id = R.id.layout_zero;
      // Looked up as a plain View because only its id matters here; typing its contents is left to
      // LayoutZeroBinding.bind.
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
      // The nested bind runs before progressView and the later ids are looked up, so any exception
      // it throws propagates before those lookups happen.
      LayoutZeroBinding binding_layoutZero = LayoutZeroBinding.bind(layoutZero);

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.video_view_pager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
        break missingId;
      }

      id = R.id.videofeed_header;
      // Found by id below rootView, so a header declared with this id deeper in the tree is still
      // matched.
      LinearLayoutCompat videofeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (videofeedHeader == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat runs after all lookups, so a root of another class
      // fails here even when every child was found.
      return new FragmentVideoFeedBinding((LinearLayoutCompat) rootView, bottomBar,
          categoriesRecyclerView, categoryImageview, binding_layoutZero, progressView, videoViewPager,
          videofeedHeader);
    }
    // Converts the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
