/*
 * Gives typed access to the disabled-business-profile sheet. It has a CoordinatorLayout root
 * containing two ConstraintLayout sheets, a FrameLayout background, a LinearLayout of buttons,
 * three TextViews besides a title, and a close image. Inflate creates the tree and passes it to
 * bind, which resolves nine children in a fixed order and then casts the root. Fields are assigned
 * once in the constructor and are never null, because the constructor runs only after every lookup
 * has returned a view.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ViewDisabledBusinessProfileSheetBinding implements ViewBinding {
    /**
     * bind's final cast throws ClassCastException if the tree starts with any view type other than
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final ImageView closeSheet;

    @NonNull
    public final TextView disabledButton;

    @NonNull
    public final ConstraintLayout filterSheet;

    @NonNull
    public final FrameLayout filterSheetBg;

    @NonNull
    public final TextView toolbarTitle;

    private ViewDisabledBusinessProfileSheetBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView actionText, @NonNull ConstraintLayout bottomSheet,
            @NonNull LinearLayout buttonLayout, @NonNull TextView cancelButton,
            @NonNull ImageView closeSheet, @NonNull TextView disabledButton,
            @NonNull ConstraintLayout filterSheet, @NonNull FrameLayout filterSheetBg,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.bottomSheet = bottomSheet;
        this.buttonLayout = buttonLayout;
        this.cancelButton = cancelButton;
        this.closeSheet = closeSheet;
        this.disabledButton = disabledButton;
        this.filterSheet = filterSheet;
        this.filterSheetBg = filterSheetBg;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDisabledBusinessProfileSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached, with no parent to supply layout params; the caller adds
        // getRoot() to a container itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDisabledBusinessProfileSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params while inflating. Attachment is left to the addView
        // below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_disabled_business_profile_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDisabledBusinessProfileSheetBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        // The nine lookups run in alphabetical field order, starting with action_text and ending
        // with toolbar_title. The label lets any of them skip the constructor and jump to the
        // single throw after the block.
        missingId: {
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.close_sheet;
            ImageView closeSheet = ViewBindings.findChildViewById(rootView, id);
            if (closeSheet == null) {
                break missingId;
            }

            id = R.id.disabled_button;
            TextView disabledButton = ViewBindings.findChildViewById(rootView, id);
            if (disabledButton == null) {
                break missingId;
            }

            id = R.id.filter_sheet;
            ConstraintLayout filterSheet = ViewBindings.findChildViewById(rootView, id);
            if (filterSheet == null) {
                break missingId;
            }

            // filter_sheet_bg is looked up separately from filter_sheet, so a layout that has the
            // sheet but not its background still fails here.
            id = R.id.filter_sheet_bg;
            FrameLayout filterSheetBg = ViewBindings.findChildViewById(rootView, id);
            if (filterSheetBg == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // This line is reached only when all nine views were found. The cast of rootView is
            // the last step that can fail.
            return new ViewDisabledBusinessProfileSheetBinding((CoordinatorLayout) rootView,
                    actionText, bottomSheet, buttonLayout, cancelButton, closeSheet, disabledButton,
                    filterSheet, filterSheetBg, toolbarTitle);
        }
        // Worked case: if action_text and bottom_sheet exist but button_layout does not, the third
        // lookup breaks out with id set to R.id.button_layout. The message then names
        // button_layout even if later views such as cancel_button are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
