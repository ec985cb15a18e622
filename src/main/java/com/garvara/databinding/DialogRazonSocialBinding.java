/*
 * Binds the dialog_razon_social layout, whose ConstraintLayout root holds two TextViews and one
 * ListView. Both inflate overloads create the views and hand the root to bind. bind finds the
 * three children by id and returns a binding only if all of them exist. Otherwise it throws,
 * naming the first missing id.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogRazonSocialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelarRazonSocial;

    @NonNull
    public final TextView confirmarRazonSocial;

    @NonNull
    public final ListView lvRazones;

    /**
     * Called only from bind with views already checked for null, so the three public fields are
     * always set.
     */
    private DialogRazonSocialBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelarRazonSocial, @NonNull TextView confirmarRazonSocial,
            @NonNull ListView lvRazones) {
        this.rootView = rootView;
        this.cancelarRazonSocial = cancelarRazonSocial;
        this.confirmarRazonSocial = confirmarRazonSocial;
        this.lvRazones = lvRazones;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root view that bind received and searched.
        return rootView;
    }

    @NonNull
    public static DialogRazonSocialBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; equivalent to calling the three-argument overload with null
        // and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRazonSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the returned view as the layout root rather than
        // the parent, so bind gets the view it expects.
        View root = inflater.inflate(R.layout.dialog_razon_social, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRazonSocialBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The order is cancelarRazonSocial, confirmarRazonSocial, lvRazones; the first absent one
        // ends the block and is the one reported.
        missingId: {
            id = R.id.cancelarRazonSocial;
            TextView cancelarRazonSocial = ViewBindings.findChildViewById(rootView, id);
            if (cancelarRazonSocial == null) {
                break missingId;
            }

            id = R.id.confirmarRazonSocial;
            TextView confirmarRazonSocial = ViewBindings.findChildViewById(rootView, id);
            if (confirmarRazonSocial == null) {
                break missingId;
            }

            id = R.id.lvRazones;
            ListView lvRazones = ViewBindings.findChildViewById(rootView, id);
            if (lvRazones == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogRazonSocialBinding((ConstraintLayout) rootView, cancelarRazonSocial,
                    confirmarRazonSocial, lvRazones);
        }
        // Builds the exception message from the package:type/entry resource name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
