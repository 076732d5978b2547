/*
 * Gives typed access to the five required child views of dialog_bottom_sheet_category_list: three
 * text views, a RecyclerView and a Button. inflate builds the tree and defers to bind. bind looks
 * the children up in a fixed order and stops at the first one that is absent, raising a
 * NullPointerException with that id's resource name. When all five are found, they are wrapped
 * together with the LinearLayout root. The instance holds only these final references and keeps no
 * other state.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of dialog_bottom_sheet_category_list, bound by CategoryListBottomSheetDialog. The root must
 * be a LinearLayout.
 */
public final class DialogBottomSheetCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearTextView;

  /**
   * Despite its name, this field is declared and looked up as a TextView, not a Button. Any
   * TextView or subclass under this id satisfies bind.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleTextView;

  private DialogBottomSheetCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearTextView, @NonNull TextView closeButton,
      @NonNull RecyclerView recyclerView, @NonNull Button submitButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.clearTextView = clearTextView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. The view is added
    // to the parent just below, and only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetCategoryListBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // The lookups run clearTextView, closeButton, recyclerView, submitButton, titleTextView. When
    // several views are absent, only the first in this order is reported: a layout missing both
    // closeButton and submitButton yields an error naming closeButton.
    missingId: {
      id = R.id.clearTextView;
      TextView clearTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      // findChildViewById is generic, so the declared type of this variable fixes the expected
      // class. A view with this id that is not a Button fails here with ClassCastException instead
      // of the missing-view error.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogBottomSheetCategoryListBinding((LinearLayout) rootView, clearTextView,
          closeButton, recyclerView, submitButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
