/*
 * Binds R.layout.fragment_favorite_container. inflate builds the tree, and bind looks up its two
 * required children: an included bottom-bar layout and a ViewPager. The included layout is not
 * stored as a raw view; bind wraps it in LayoutBottomBarBinding, so callers reach its children
 * through layoutBottomBar. A missing id makes bind throw a NullPointerException naming it, and the
 * root must be a LinearLayout.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.rallevel.doska.R;

public final class FragmentFavoriteContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutBottomBarBinding layoutBottomBar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentFavoriteContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomBarBinding layoutBottomBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutBottomBar = layoutBottomBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_bottom_bar;
      // The included layout is fetched as a plain View and then handed to
      // LayoutBottomBarBinding.bind, which builds the nested binding from it.
      View layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }
      // The nested binding is created before the viewPager lookup. It is therefore built even when
      // viewPager turns out to be missing and bind then throws.
      LayoutBottomBarBinding binding_layoutBottomBar = LayoutBottomBarBinding.bind(layoutBottomBar);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFavoriteContainerBinding((LinearLayout) rootView, binding_layoutBottomBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
