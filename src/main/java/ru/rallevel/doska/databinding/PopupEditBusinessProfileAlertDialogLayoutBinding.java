/*
 * Holds direct references to the views of the edit-business-profile alert dialog layout: a title,
 * a main text, two option texts, an info image, a close image and a next button, all inside a
 * CardView root. Callers can either inflate the layout or bind an existing tree, and both paths
 * finish in bind. bind resolves the seven children in a fixed order and then casts the root. A
 * successful call returns a binding with every field non-null, while an absent child stops the
 * process with an exception naming the first one missing.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class PopupEditBusinessProfileAlertDialogLayoutBinding implements ViewBinding {
    /**
     * This is the card under which bind searches for all seven child fields; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button dialogButtonNext;

    @NonNull
    public final ImageView dialogCloseImageView;

    @NonNull
    public final ImageView dialogInfoImageView;

    @NonNull
    public final TextView dialogText;

    @NonNull
    public final TextView dialogTextOption1;

    @NonNull
    public final TextView dialogTextOption2;

    @NonNull
    public final TextView dialogTitle;

    private PopupEditBusinessProfileAlertDialogLayoutBinding(@NonNull CardView rootView,
            @NonNull Button dialogButtonNext, @NonNull ImageView dialogCloseImageView,
            @NonNull ImageView dialogInfoImageView, @NonNull TextView dialogText,
            @NonNull TextView dialogTextOption1, @NonNull TextView dialogTextOption2,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogButtonNext = dialogButtonNext;
        this.dialogCloseImageView = dialogCloseImageView;
        this.dialogInfoImageView = dialogInfoImageView;
        this.dialogText = dialogText;
        this.dialogTextOption1 = dialogTextOption1;
        this.dialogTextOption2 = dialogTextOption2;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupEditBusinessProfileAlertDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params come from no container and the
        // root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupEditBusinessProfileAlertDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the inflater only reads the
        // parent's layout params. The addView below does the attaching, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.popup_edit_business_profile_alert_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupEditBusinessProfileAlertDialogLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        // Lookups run in the order button, close image, info image, text, option 1, option 2,
        // title. If several children are absent, only the first one in this order is reported.
        missingId: {
            id = R.id.dialog_button_next;
            Button dialogButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonNext == null) {
                break missingId;
            }

            id = R.id.dialog_close_image_view;
            ImageView dialogCloseImageView = ViewBindings.findChildViewById(rootView, id);
            if (dialogCloseImageView == null) {
                break missingId;
            }

            id = R.id.dialog_info_image_view;
            ImageView dialogInfoImageView = ViewBindings.findChildViewById(rootView, id);
            if (dialogInfoImageView == null) {
                break missingId;
            }

            id = R.id.dialog_text;
            TextView dialogText = ViewBindings.findChildViewById(rootView, id);
            if (dialogText == null) {
                break missingId;
            }

            id = R.id.dialog_text_option_1;
            TextView dialogTextOption1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogTextOption1 == null) {
                break missingId;
            }

            id = R.id.dialog_text_option_2;
            TextView dialogTextOption2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogTextOption2 == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // This line is reached only after all seven lookups succeed. A root that is not a
            // CardView throws ClassCastException here instead of the missing-view exception.
            return new PopupEditBusinessProfileAlertDialogLayoutBinding((CardView) rootView,
                    dialogButtonNext, dialogCloseImageView, dialogInfoImageView, dialogText,
                    dialogTextOption1, dialogTextOption2, dialogTitle);
        }
        // Example: if dialog_text_option_2 is absent but the five earlier children were found, id
        // equals R.id.dialog_text_option_2. getResourceName then turns it into the
        // package:id/dialog_text_option_2 form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
