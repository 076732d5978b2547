/*
 * Binds the four views of the fragment_phone_verify screen under a LinearLayout root: a code
 * EditText plus phone, resend and support-phone TextViews. Both inflate variants pass the inflated
 * root to bind. bind looks the four ids up in a fixed order and returns a binding only if every
 * one is found. Otherwise it throws a NullPointerException naming the first missing id. The ids
 * and types match FragmentPhoneValidateBinding, but the two classes are separate, so each follows
 * only its own layout.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_phone_verify, bound by PhoneVerifyFragment. The root must be a LinearLayout.
 */
public final class FragmentPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView resendTextView;

  @NonNull
  public final TextView supportPhoneTextView;

  private FragmentPhoneVerifyBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEditText,
      @NonNull TextView phoneTextView, @NonNull TextView resendTextView,
      @NonNull TextView supportPhoneTextView) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.phoneTextView = phoneTextView;
    this.resendTextView = resendTextView;
    this.supportPhoneTextView = supportPhoneTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs; parent, if
    // given, supplies layout params.
    View root = inflater.inflate(R.layout.fragment_phone_verify, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerifyBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // The checks run codeEditText, phoneTextView, resendTextView, supportPhoneTextView; the first
    // null one exits the block with id still set.
    missingId: {
      id = R.id.codeEditText;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.resendTextView;
      TextView resendTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendTextView == null) {
        break missingId;
      }

      id = R.id.supportPhoneTextView;
      TextView supportPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (supportPhoneTextView == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups pass; another root type fails here with
      // ClassCastException.
      return new FragmentPhoneVerifyBinding((LinearLayout) rootView, codeEditText, phoneTextView,
          resendTextView, supportPhoneTextView);
    }
    // getResourceName turns the failing id into package:type/entry text; for example, a missing
    // codeEditText is reported before any other view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
