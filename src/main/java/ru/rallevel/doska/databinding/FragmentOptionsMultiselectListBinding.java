/*
 * Binds the multiselect option list screen: an apply control, a RecyclerView and a Toolbar under a
 * LinearLayout root. inflate builds the tree from fragment_options_multiselect_list and passes it
 * to bind. bind checks applyButton, recyclerView and toolbar in that order and returns a binding
 * only when all three exist. Otherwise it throws a NullPointerException with the first missing
 * id's name.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_options_multiselect_list, bound by OptionMultiselectListFragment. The root must
 * be a LinearLayout.
 */
public final class FragmentOptionsMultiselectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so only the TextView API is available through this field, whatever the name
   * suggests.
   */
  @NonNull
  public final TextView applyButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOptionsMultiselectListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyButton, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsMultiselectListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its XML and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsMultiselectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attaching, if requested, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_options_multiselect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsMultiselectListBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // Three lookups in order; the first null one breaks out with id still set to it, so a missing
    // applyButton is reported even if the other two are also absent.
    missingId: {
      id = R.id.applyButton;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all three views resolve; any other root type
      // fails with ClassCastException.
      return new FragmentOptionsMultiselectListBinding((LinearLayout) rootView, applyButton,
          recyclerView, toolbar);
    }
    // id names the lookup that failed, and getResourceName renders it as package:type/entry text
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
