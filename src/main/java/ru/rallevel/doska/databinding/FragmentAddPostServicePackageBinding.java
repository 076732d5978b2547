/*
 * Collects the views of the fragment_add_post_service_package layout into typed, final references,
 * one of which is a nested binding and not a view. inflate inflates the layout, optionally
 * attaches it and passes the root to bind, and bind looks up six children by id in a fixed order.
 * The view under layout_zero is handed to LayoutZeroBinding.bind and the binding it returns is
 * what gets stored. The holder is built only if every lookup succeeds; otherwise bind throws and
 * names the first id it could not find.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class FragmentAddPostServicePackageBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, held as a ConstraintLayout, so the layout's root element has
   * to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView here; the contact screen's binding types a view with the same add_post_button id as
   * a Button, and each lookup is limited to its own root, so only this layout decides the type.
   */
  @NonNull
  public final TextView addPostButton;

  /**
   * Holds the nested binding created in bind, not the raw view; reach its children through it.
   */
  @NonNull
  public final LayoutZeroBinding layoutZero;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout screenBlocker;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddPostServicePackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPostButton, @NonNull LayoutZeroBinding layoutZero,
      @NonNull ProgressBar progressView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout screenBlocker, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addPostButton = addPostButton;
    this.layoutZero = layoutZero;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.screenBlocker = screenBlocker;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPostServicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPostServicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_post_service_package, parent, false);
    // attachToParent true needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPostServicePackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_post_button;
      TextView addPostButton = ViewBindings.findChildViewById(rootView, id);
      if (addPostButton == null) {
        break missingId;
      }

      id = R.id.layout_zero;
      // Kept as a plain View only long enough to be passed to LayoutZeroBinding.bind.
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
      // Runs before progressView is searched, so this nested binding is built during the lookup
      // sequence and not at the end.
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

      id = R.id.screen_blocker;
      LinearLayout screenBlocker = ViewBindings.findChildViewById(rootView, id);
      if (screenBlocker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentAddPostServicePackageBinding((ConstraintLayout) rootView, addPostButton,
          binding_layoutZero, progressView, recyclerView, screenBlocker, toolbar);
    }
    // id still holds the value from the failed step, so getResourceName names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
