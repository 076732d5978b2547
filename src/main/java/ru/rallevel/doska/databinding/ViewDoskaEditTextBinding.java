/*
 * Binds the edit text layout, which is inflated into a caller's parent, to an EditText and a hint
 * TextView that callers then reach through fields.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ViewDoskaEditTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText doskaEditText;

  @NonNull
  public final TextView doskaHintTextView;

  private ViewDoskaEditTextBinding(@NonNull View rootView, @NonNull EditText doskaEditText,
      @NonNull TextView doskaHintTextView) {
    this.rootView = rootView;
    this.doskaEditText = doskaEditText;
    this.doskaHintTextView = doskaHintTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches the layout's views to parent and binds parent itself, so getRoot() returns the parent
   * that was passed in.
   */
  @NonNull
  public static ViewDoskaEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_doska_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDoskaEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Both views must exist; the first missing one, checking doskaEditText and then
    // doskaHintTextView, is named in the exception below.
    missingId: {
      id = R.id.doskaEditText;
      EditText doskaEditText = ViewBindings.findChildViewById(rootView, id);
      if (doskaEditText == null) {
        break missingId;
      }

      id = R.id.doskaHintTextView;
      TextView doskaHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (doskaHintTextView == null) {
        break missingId;
      }

      return new ViewDoskaEditTextBinding(rootView, doskaEditText, doskaHintTextView);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
