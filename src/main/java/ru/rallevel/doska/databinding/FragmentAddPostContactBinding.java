/*
 * Collects the views of the fragment_add_post_contact layout into one holder of typed, final
 * references, so callers read fields instead of repeating id lookups. Callers either use inflate,
 * which inflates the layout, optionally attaches it to a parent and then hands the root to bind,
 * or they call bind on a tree that is already inflated. bind looks up each of the seventeen child
 * views by id in a fixed order and builds the holder only when every lookup finds a view;
 * otherwise it throws and names the first id it could not find.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class FragmentAddPostContactBinding implements ViewBinding {
  /**
   * Top of the tree given to bind; it is stored as a LinearLayout, so the root element of the
   * layout has to be a LinearLayout for the cast in bind to pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null for the life of the object, because bind calls the constructor
   * only after all seventeen lookups succeed, and none is reassigned after construction.
   */
  @NonNull
  public final Button addPostButton;

  @NonNull
  public final TextView addPostResendTextView;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final TextView phoneCancelChangeTextView;

  @NonNull
  public final TextView phoneChangeTextView;

  @NonNull
  public final LinearLayoutCompat phoneEditLayout;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final LinearLayoutCompat phoneEditionLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewContact;

  @NonNull
  public final TextView textViewPref7;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView whatsAppLayout;

  @NonNull
  public final CheckBox whatsappCheckBox;

  /**
   * Private, so instances come only from bind, and every view passed in was found under the same
   * root.
   */
  private FragmentAddPostContactBinding(@NonNull LinearLayout rootView,
      @NonNull Button addPostButton, @NonNull TextView addPostResendTextView,
      @NonNull EditText codeEditText, @NonNull ConstraintLayout codeLayout,
      @NonNull TextView phoneCancelChangeTextView, @NonNull TextView phoneChangeTextView,
      @NonNull LinearLayoutCompat phoneEditLayout, @NonNull EditText phoneEditText,
      @NonNull LinearLayoutCompat phoneEditionLayout, @NonNull ConstraintLayout phoneLayout,
      @NonNull TextView phoneTextView, @NonNull TextView textView3,
      @NonNull TextView textViewContact, @NonNull TextView textViewPref7, @NonNull Toolbar toolbar,
      @NonNull TextView whatsAppLayout, @NonNull CheckBox whatsappCheckBox) {
    this.rootView = rootView;
    this.addPostButton = addPostButton;
    this.addPostResendTextView = addPostResendTextView;
    this.codeEditText = codeEditText;
    this.codeLayout = codeLayout;
    this.phoneCancelChangeTextView = phoneCancelChangeTextView;
    this.phoneChangeTextView = phoneChangeTextView;
    this.phoneEditLayout = phoneEditLayout;
    this.phoneEditText = phoneEditText;
    this.phoneEditionLayout = phoneEditionLayout;
    this.phoneLayout = phoneLayout;
    this.phoneTextView = phoneTextView;
    this.textView3 = textView3;
    this.textViewContact = textViewContact;
    this.textViewPref7 = textViewPref7;
    this.toolbar = toolbar;
    this.whatsAppLayout = whatsAppLayout;
    this.whatsappCheckBox = whatsappCheckBox;
  }

  /**
   * Returns the view passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentAddPostContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPostContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off: the parent is passed only so the root gets layout params
    // built for it, and any attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_add_post_contact, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the lookups search the same tree in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentAddPostContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block
    // straight to the throw below, skipping the constructor; for example, if phoneEditText is
    // absent, id still holds R.id.phoneEditText when control leaves the block.
    missingId: {
      // When several views are missing, this order decides which one is reported: the first
      // missing id in the sequence.
      id = R.id.add_post_button;
      Button addPostButton = ViewBindings.findChildViewById(rootView, id);
      if (addPostButton == null) {
        break missingId;
      }

      id = R.id.addPostResendTextView;
      TextView addPostResendTextView = ViewBindings.findChildViewById(rootView, id);
      if (addPostResendTextView == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      ConstraintLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.phoneCancelChangeTextView;
      TextView phoneCancelChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCancelChangeTextView == null) {
        break missingId;
      }

      id = R.id.phoneChangeTextView;
      TextView phoneChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneChangeTextView == null) {
        break missingId;
      }

      id = R.id.phoneEditLayout;
      LinearLayoutCompat phoneEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditLayout == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditionLayout;
      LinearLayoutCompat phoneEditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditionLayout == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewContact;
      TextView textViewContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewContact == null) {
        break missingId;
      }

      id = R.id.textViewPref7;
      TextView textViewPref7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPref7 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatsAppLayout;
      TextView whatsAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppLayout == null) {
        break missingId;
      }

      id = R.id.whatsappCheckBox;
      CheckBox whatsappCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (whatsappCheckBox == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the cast can still throw
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentAddPostContactBinding((LinearLayout) rootView, addPostButton,
          addPostResendTextView, codeEditText, codeLayout, phoneCancelChangeTextView,
          phoneChangeTextView, phoneEditLayout, phoneEditText, phoneEditionLayout, phoneLayout,
          phoneTextView, textView3, textViewContact, textViewPref7, toolbar, whatsAppLayout,
          whatsappCheckBox);
    }
    // getResourceName turns the integer id into its full name in package:type/entry form, so the
    // message names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a caller from ever holding a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
