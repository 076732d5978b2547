/*
 * Gathers the views of a phone-entry screen: two buttons, an EditText for the phone, a server
 * spinner and an agreement label. inflate builds the layout and calls bind, which finds each view
 * by id in declaration order. The object is built only if all five exist, so the layout must also
 * contain debugFastAuthButton. Otherwise bind throws naming the first missing id.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

/**
 * Views of fragment_send_code, bound by SendCodeFragment. The root must be a LinearLayout.
 */
public final class FragmentSendCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button debugFastAuthButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final Spinner serverSpinner;

  @NonNull
  public final TextView useragreementTextView;

  /**
   * Private so that every instance has passed the lookups in bind. Each field is assigned once and
   * never changes.
   */
  private FragmentSendCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button debugFastAuthButton, @NonNull Button nextButton,
      @NonNull EditText phoneEditText, @NonNull Spinner serverSpinner,
      @NonNull TextView useragreementTextView) {
    this.rootView = rootView;
    this.debugFastAuthButton = debugFastAuthButton;
    this.nextButton = nextButton;
    this.phoneEditText = phoneEditText;
    this.serverSpinner = serverSpinner;
    this.useragreementTextView = useragreementTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root stays detached and its layout attributes are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendCodeBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // Lookups run in the order debugFastAuthButton, nextButton, phoneEditText, serverSpinner,
    // useragreementTextView. If only serverSpinner and useragreementTextView are absent, the break
    // happens at serverSpinner and the message names it.
    missingId: {
      id = R.id.debugFastAuthButton;
      Button debugFastAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (debugFastAuthButton == null) {
        break missingId;
      }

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

      id = R.id.serverSpinner;
      Spinner serverSpinner = ViewBindings.findChildViewById(rootView, id);
      if (serverSpinner == null) {
        break missingId;
      }

      id = R.id.useragreementTextView;
      TextView useragreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (useragreementTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the five lookups succeed. A root of
      // another type therefore throws ClassCastException rather than the missing-view error.
      return new FragmentSendCodeBinding((LinearLayout) rootView, debugFastAuthButton, nextButton,
          phoneEditText, serverSpinner, useragreementTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
