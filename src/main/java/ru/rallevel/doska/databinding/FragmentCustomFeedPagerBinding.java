/*
 * Binds fragment_custom_feed_pager, a LinearLayout root holding an appcompat Toolbar, an androidx
 * ViewPager and an included layout with id layout_zero. bind resolves the include first and wraps
 * it with LayoutZeroBinding.bind, then finds the toolbar and the pager. Any missing id ends in a
 * NullPointerException naming it; inflate just builds the tree and hands it to bind.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.rallevel.doska.R;

/**
 * Views of fragment_custom_feed_pager, bound by CustomFeedPagerFragment. The root must be a
 * LinearLayout. layoutZero is the binding of the included layout, not a raw view.
 */
public final class FragmentCustomFeedPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the nested binding for the include, not its raw view, so the included views
   * are reached through it.
   */
  @NonNull
  public final LayoutZeroBinding layoutZero;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentCustomFeedPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutZeroBinding layoutZero, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutZero = layoutZero;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFeedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomFeedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_feed_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomFeedPagerBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_zero;
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
      // The nested bind runs before toolbar and viewPager are checked, so an exception from it
      // escapes before the outer missing-view message can be built.
      LayoutZeroBinding binding_layoutZero = LayoutZeroBinding.bind(layoutZero);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This lookup expects androidx.viewpager.widget.ViewPager. A ViewPager2, which is not a
      // subclass of it, would fail this assignment with ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, after the include, toolbar and pager are all resolved.
      return new FragmentCustomFeedPagerBinding((LinearLayout) rootView, binding_layoutZero,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
