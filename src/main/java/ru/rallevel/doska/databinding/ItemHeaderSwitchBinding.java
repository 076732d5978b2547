/*
 * Binds the item_header_switch layout: a LinearLayout root with a subtitle TextView, a RadioGroup
 * and three radio buttons named card, grid and linear. inflate builds the view tree and passes it
 * to bind. bind resolves the five children by id, one after another, and constructs the binding
 * only when every one is found. The first id that is not found stops the search and is named in
 * the thrown exception.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemHeaderSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton cardRadioButton;

  @NonNull
  public final RadioButton gridRadioButton;

  @NonNull
  public final RadioButton linearRadioButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final RadioGroup switchRadioGroup;

  private ItemHeaderSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton cardRadioButton, @NonNull RadioButton gridRadioButton,
      @NonNull RadioButton linearRadioButton, @NonNull TextView subtitleTextView,
      @NonNull RadioGroup switchRadioGroup) {
    this.rootView = rootView;
    this.cardRadioButton = cardRadioButton;
    this.gridRadioButton = gridRadioButton;
    this.linearRadioButton = linearRadioButton;
    this.subtitleTextView = subtitleTextView;
    this.switchRadioGroup = switchRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. Adding to parent happens
    // afterwards and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_header_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSwitchBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // The lookup order decides which id gets reported. The buttons are searched before the group,
    // so if both cardRadioButton and switchRadioGroup were absent, the error would name
    // cardRadioButton.
    missingId: {
      id = R.id.cardRadioButton;
      // findChildViewById searches the subtrees of the root's children, so a button would still be
      // found if it were nested inside switchRadioGroup rather than sitting directly under the
      // root.
      RadioButton cardRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cardRadioButton == null) {
        break missingId;
      }

      id = R.id.gridRadioButton;
      RadioButton gridRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (gridRadioButton == null) {
        break missingId;
      }

      id = R.id.linearRadioButton;
      RadioButton linearRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (linearRadioButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.switchRadioGroup;
      RadioGroup switchRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchRadioGroup == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all five lookups succeed, and it is
      // unchecked.
      return new ItemHeaderSwitchBinding((LinearLayout) rootView, cardRadioButton, gridRadioButton,
          linearRadioButton, subtitleTextView, switchRadioGroup);
    }
    // Reached only by a break, so id holds the lookup that returned null; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
