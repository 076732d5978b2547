/*
 * Binds R.layout.fragment_favorite_posts. inflate builds the tree and bind finds four required
 * children: the included layout_zero layout, a ProgressBar, a RecyclerView and a
 * SwipeRefreshLayout. The included layout is wrapped in LayoutZeroBinding rather than stored as a
 * view. Lookups run in a fixed order, and the first missing id aborts with a NullPointerException
 * naming it. Only when all four exist is the binding built around the FrameLayout root.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class FragmentFavoritePostsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutZeroBinding layoutZero;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentFavoritePostsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutZeroBinding layoutZero, @NonNull ProgressBar progressView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.layoutZero = layoutZero;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_posts, parent, false);
    // parent must be non-null when this is true. The root is added here by hand rather than by the
    // inflater, and only then bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritePostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_zero;
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
      // Views inside the included layout are reached through layoutZero, not through fields of
      // this class.
      LayoutZeroBinding binding_layoutZero = LayoutZeroBinding.bind(layoutZero);

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here. A root of any other class throws ClassCastException
      // even after all four ids were found.
      return new FragmentFavoritePostsBinding((FrameLayout) rootView, binding_layoutZero,
          progressView, recyclerView, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
