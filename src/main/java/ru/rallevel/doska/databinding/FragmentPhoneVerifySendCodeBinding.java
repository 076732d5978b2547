/*
 * Keeps direct, final references to the phone-entry screen's button, text field and agreement text
 * so the fragment does not look them up again. Both inflate overloads build the view tree and hand
 * it to bind. bind checks the three ids in a fixed order and either returns a fully populated
 * instance or throws. The private constructor is reached only from bind, so no field of an
 * instance is null.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_phone_verify_send_code, bound by PhoneVerifySendCodeFragment. The root must be
 * a LinearLayout.
 */
public final class FragmentPhoneVerifySendCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView useragreementTextView;

  private FragmentPhoneVerifySendCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton, @NonNull EditText phoneEditText,
      @NonNull TextView useragreementTextView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.phoneEditText = phoneEditText;
    this.useragreementTextView = useragreementTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerifySendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from the root's
    // layout_ attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerifySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, and the inflater never attaches; addView below
    // does, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_phone_verify_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerifySendCodeBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // Any null lookup breaks out of this block with id still holding that lookup's id and skips
    // the return; e.g. with phoneEditText absent, id is R.id.phoneEditText and
    // useragreementTextView is never checked.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.useragreementTextView;
      TextView useragreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (useragreementTextView == null) {
        break missingId;
      }

      // The root is cast only after every id was found, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentPhoneVerifySendCodeBinding((LinearLayout) rootView, nextButton,
          phoneEditText, useragreementTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
