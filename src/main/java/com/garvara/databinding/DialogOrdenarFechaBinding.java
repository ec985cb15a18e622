/*
 * Wraps the view tree of the dialog_ordenar_fecha layout and hands out typed references to two
 * TextViews, one RadioGroup and five RadioButtons inside its ConstraintLayout root. A caller
 * either inflates the layout through one of the two inflate methods or passes an already inflated
 * view to bind. Both paths end in bind, the only code that calls the private constructor. Because
 * bind checks every lookup before constructing, no instance ever holds a null view reference.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogOrdenarFechaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelarOrdenarFechaBtn;

    @NonNull
    public final TextView confirmarOrdenarFechaBtn;

    @NonNull
    public final RadioButton mesCBtn;

    @NonNull
    public final RadioGroup radioBtnGroupBI;

    @NonNull
    public final RadioButton seisMesesCBtn;

    @NonNull
    public final RadioButton semanaCBtn;

    @NonNull
    public final RadioButton tresDiasCBtn;

    @NonNull
    public final RadioButton tresMesesCBtn;

    /**
     * Private, so bind is the only way to get an instance, and every argument it receives has
     * already been checked for null.
     */
    private DialogOrdenarFechaBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelarOrdenarFechaBtn, @NonNull TextView confirmarOrdenarFechaBtn,
            @NonNull RadioButton mesCBtn, @NonNull RadioGroup radioBtnGroupBI,
            @NonNull RadioButton seisMesesCBtn, @NonNull RadioButton semanaCBtn,
            @NonNull RadioButton tresDiasCBtn, @NonNull RadioButton tresMesesCBtn) {
        this.rootView = rootView;
        this.cancelarOrdenarFechaBtn = cancelarOrdenarFechaBtn;
        this.confirmarOrdenarFechaBtn = confirmarOrdenarFechaBtn;
        this.mesCBtn = mesCBtn;
        this.radioBtnGroupBI = radioBtnGroupBI;
        this.seisMesesCBtn = seisMesesCBtn;
        this.semanaCBtn = semanaCBtn;
        this.tresDiasCBtn = tresDiasCBtn;
        this.tresMesesCBtn = tresMesesCBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view that was passed to bind; every public field is a view found below
        // it.
        return rootView;
    }

    @NonNull
    public static DialogOrdenarFechaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes have no parent to be resolved
        // against, and nothing is attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrdenarFechaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than parent. The parent, when given, only supplies layout parameters, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.dialog_ordenar_fecha, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; with a null parent this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrdenarFechaBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each step stores id before its lookup, so a break leaves id naming the first view not
        // found. Lookups search below rootView, not rootView itself, and run in field order: if
        // both mesCBtn and semanaCBtn are absent, the error names mesCBtn.
        missingId: {
            id = R.id.cancelarOrdenarFechaBtn;
            TextView cancelarOrdenarFechaBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelarOrdenarFechaBtn == null) {
                break missingId;
            }

            id = R.id.confirmarOrdenarFechaBtn;
            TextView confirmarOrdenarFechaBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmarOrdenarFechaBtn == null) {
                break missingId;
            }

            id = R.id.mesCBtn;
            RadioButton mesCBtn = ViewBindings.findChildViewById(rootView, id);
            if (mesCBtn == null) {
                break missingId;
            }

            id = R.id.radioBtnGroupBI;
            RadioGroup radioBtnGroupBI = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnGroupBI == null) {
                break missingId;
            }

            id = R.id.seisMesesCBtn;
            RadioButton seisMesesCBtn = ViewBindings.findChildViewById(rootView, id);
            if (seisMesesCBtn == null) {
                break missingId;
            }

            id = R.id.semanaCBtn;
            RadioButton semanaCBtn = ViewBindings.findChildViewById(rootView, id);
            if (semanaCBtn == null) {
                break missingId;
            }

            id = R.id.tresDiasCBtn;
            RadioButton tresDiasCBtn = ViewBindings.findChildViewById(rootView, id);
            if (tresDiasCBtn == null) {
                break missingId;
            }

            id = R.id.tresMesesCBtn;
            RadioButton tresMesesCBtn = ViewBindings.findChildViewById(rootView, id);
            if (tresMesesCBtn == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all eight lookups have succeeded.
            return new DialogOrdenarFechaBinding((ConstraintLayout) rootView, cancelarOrdenarFechaBtn,
                    confirmarOrdenarFechaBtn, mesCBtn, radioBtnGroupBI, seisMesesCBtn, semanaCBtn,
                    tresDiasCBtn, tresMesesCBtn);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name, so a missing confirmarOrdenarFechaBtn yields a message ending
        // in id/confirmarOrdenarFechaBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
