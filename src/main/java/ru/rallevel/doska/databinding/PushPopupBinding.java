/*
 * Binds the push popup layout, whose only referenced view is its CardView root. No child lookups
 * happen, so binding can fail only on a null root or a root that is not a CardView.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;

public final class PushPopupBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * This is not a child: bind sets it to the same CardView as rootView, so delete and getRoot()
     * return one object.
     */
    @NonNull
    public final CardView delete;

    private PushPopupBinding(@NonNull CardView rootView, @NonNull CardView delete) {
        this.rootView = rootView;
        this.delete = delete;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PushPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.push_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushPopupBinding bind(@NonNull View rootView) {
        // Casting null succeeds, so without this check a null root would pass both casts and
        // produce a binding with null fields. The message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CardView delete = (CardView) rootView;

        return new PushPopupBinding((CardView) rootView, delete);
    }
}
