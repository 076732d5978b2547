/*
 * Binds R.layout.fragment_favorite_subscribes with the same structure as the posts binding. bind
 * looks up layout_zero, progressView, recyclerView and swipeToRefresh, wraps the included layout
 * in LayoutZeroBinding, and returns a binding rooted at a FrameLayout. Both classes resolve the
 * same R.id constants. Each searches only below the root it is given, so the two screens' views do
 * not mix.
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

public final class FragmentFavoriteSubscribesBinding implements ViewBinding {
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

  private FragmentFavoriteSubscribesBinding(@NonNull FrameLayout rootView,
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
  public static FragmentFavoriteSubscribesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteSubscribesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_subscribes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are resolved against the descendants of rootView. The error name comes from
   * rootView.getResources(), that is, from the resources of that view's context.
   */
  @NonNull
  public static FragmentFavoriteSubscribesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_zero;
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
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
      // swipeToRefresh is looked up last. If it alone is absent, the nested LayoutZeroBinding and
      // the other lookups are already done and are discarded when bind throws.
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new FragmentFavoriteSubscribesBinding((FrameLayout) rootView, binding_layoutZero,
          progressView, recyclerView, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
