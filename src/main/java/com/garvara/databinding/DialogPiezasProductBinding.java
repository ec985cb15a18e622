/*
 * Binds the dialog_piezas_product layout, whose ConstraintLayout root holds one TextView and one
 * ListView. The inflate methods create the views and pass the root to bind. bind finds both
 * children by id, building the binding only if both exist, and otherwise throws with the name of
 * the missing id.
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

public final class DialogPiezasProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aceptBtn;

    @NonNull
    public final ListView lvProducts;

    /**
     * Reached only from bind, so both child fields are non-null once set.
     */
    private DialogPiezasProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView aceptBtn, @NonNull ListView lvProducts) {
        this.rootView = rootView;
        this.aceptBtn = aceptBtn;
        this.lvProducts = lvProducts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPiezasProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPiezasProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the layout root comes back even when a parent is supplied, and
        // the root is then attached manually only on request.
        View root = inflater.inflate(R.layout.dialog_piezas_product, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPiezasProductBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // aceptBtn is checked before lvProducts; if both are absent, the error names aceptBtn.
        missingId: {
            id = R.id.aceptBtn;
            TextView aceptBtn = ViewBindings.findChildViewById(rootView, id);
            if (aceptBtn == null) {
                break missingId;
            }

            id = R.id.lvProducts;
            ListView lvProducts = ViewBindings.findChildViewById(rootView, id);
            if (lvProducts == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new DialogPiezasProductBinding((ConstraintLayout) rootView, aceptBtn,
                    lvProducts);
        }
        // Converts the failed id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
