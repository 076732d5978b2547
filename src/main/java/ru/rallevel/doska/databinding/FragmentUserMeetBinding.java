/*
 * Wraps the fragment_user_meet layout, with its ConstraintLayout root, a Button, an EditText,
 * three TextViews and one untyped View. The inflate overloads inflate the layout, attach it only
 * on request, and hand the root to bind. bind resolves the six ids in a fixed order and constructs
 * the binding only if every one is found. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class FragmentUserMeetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  /**
   * Although named like a label, this is bound as an EditText, so getText returns an Editable and
   * the layout must declare an EditText (or subclass) under this id.
   */
  @NonNull
  public final EditText userNameTextView;

  /**
   * Stored as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final TextView ykyNameTextView;

  /**
   * Only reachable from bind after all six lookups succeeded, so every field is non-null.
   */
  private FragmentUserMeetBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull TextView textView, @NonNull TextView textView10, @NonNull EditText userNameTextView,
      @NonNull View view2, @NonNull TextView ykyNameTextView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.textView = textView;
    this.textView10 = textView10;
    this.userNameTextView = userNameTextView;
    this.view2 = view2;
    this.ykyNameTextView = ykyNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view equal to the layout root,
    // which bind expects.
    View root = inflater.inflate(R.layout.fragment_user_meet, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMeetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // Typed lookup: a plain TextView under this id is not an EditText and would fail with a
      // ClassCastException here.
      id = R.id.userNameTextView;
      EditText userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.ykyNameTextView;
      TextView ykyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ykyNameTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even though all children were found.
      return new FragmentUserMeetBinding((ConstraintLayout) rootView, nextButton, textView,
          textView10, userNameTextView, view2, ykyNameTextView);
    }
    // The int id is turned back into its package:type/entry name, so the message shows the XML id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
