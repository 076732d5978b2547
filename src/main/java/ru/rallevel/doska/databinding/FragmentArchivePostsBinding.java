/*
 * Binds fragment_archive_posts: a LinearLayout root with a toolbar, a ProgressBar, a
 * SwipeRefreshLayout, a RecyclerView and an included layout with id layout_zero. bind first finds
 * the include's view and wraps it with LayoutZeroBinding.bind, then checks the other children. As
 * a result, the returned instance carries the nested binding ready to use. A missing child,
 * including the include, ends in a NullPointerException naming that id.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_archive_posts, bound by ArchivePostsFragment. The root must be a LinearLayout.
 * layoutZero is the binding of the included layout, not a raw view.
 */
public final class FragmentArchivePostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as the nested binding rather than a View, so callers reach the included
   * views through it. It holds the wrapper built from the view found under layout_zero.
   */
  @NonNull
  public final LayoutZeroBinding layoutZero;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentArchivePostsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutZeroBinding layoutZero, @NonNull ProgressBar progressView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutZero = layoutZero;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchivePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchivePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only provides layout params. Attaching is done
    // explicitly below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_archive_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchivePostsBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    missingId: {
      // The include is looked up by the resource id layout_zero, while its field name drops the
      // underscore and becomes layoutZero.
      id = R.id.layout_zero;
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
      // The nested bind runs before progressView and the rest are checked. Any exception it throws
      // therefore leaves this method first, and the outer missing-view message is never built.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after the include and all four other children are
      // resolved.
      return new FragmentArchivePostsBinding((LinearLayout) rootView, binding_layoutZero,
          progressView, recyclerView, swipeToRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
