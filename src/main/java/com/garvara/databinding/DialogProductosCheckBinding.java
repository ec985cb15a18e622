/*
 * Binds the dialog_productos_check layout, exposing two Buttons, one EditText, two RecyclerViews
 * and one TextView found under a ConstraintLayout root. Either inflate overload builds the tree
 * and then calls bind, which looks up all six children by id in a fixed order. It constructs the
 * binding only when all six are present. A single missing view ends binding with a
 * NullPointerException naming that view's id, so a partly bound instance never exists.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogProductosCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancelProductos;

    @NonNull
    public final Button btnConfirmProductos;

    @NonNull
    public final EditText editProdDialog;

    @NonNull
    public final RecyclerView lvProduCheck;

    @NonNull
    public final RecyclerView lvProduPredic;

    @NonNull
    public final TextView txtNoProdu;

    /**
     * Private; its only caller is bind, which passes views it has already checked, so each final
     * field is non-null from construction on.
     */
    private DialogProductosCheckBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancelProductos, @NonNull Button btnConfirmProductos,
            @NonNull EditText editProdDialog, @NonNull RecyclerView lvProduCheck,
            @NonNull RecyclerView lvProduPredic, @NonNull TextView txtNoProdu) {
        this.rootView = rootView;
        this.btnCancelProductos = btnCancelProductos;
        this.btnConfirmProductos = btnConfirmProductos;
        this.editProdDialog = editProdDialog;
        this.lvProduCheck = lvProduCheck;
        this.lvProduPredic = lvProduPredic;
        this.txtNoProdu = txtNoProdu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root; the six public fields are views located below this
        // view.
        return rootView;
    }

    @NonNull
    public static DialogProductosCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's layout_ attributes are
        // not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProductosCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root rather than
        // parent, which is what bind casts and searches.
        View root = inflater.inflate(R.layout.dialog_productos_check, parent, false);
        if (attachToParent) {
            // Calls addView on parent, so attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProductosCheckBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Because id is assigned before each lookup, breaking out leaves it equal to the first
        // missing view's id. For example, if editProdDialog is absent, the two Button lookups
        // succeed, the third fails, and id holds R.id.editProdDialog.
        missingId: {
            id = R.id.btnCancelProductos;
            Button btnCancelProductos = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelProductos == null) {
                break missingId;
            }

            id = R.id.btnConfirmProductos;
            Button btnConfirmProductos = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmProductos == null) {
                break missingId;
            }

            id = R.id.editProdDialog;
            EditText editProdDialog = ViewBindings.findChildViewById(rootView, id);
            if (editProdDialog == null) {
                break missingId;
            }

            id = R.id.lvProduCheck;
            RecyclerView lvProduCheck = ViewBindings.findChildViewById(rootView, id);
            if (lvProduCheck == null) {
                break missingId;
            }

            id = R.id.lvProduPredic;
            RecyclerView lvProduPredic = ViewBindings.findChildViewById(rootView, id);
            if (lvProduPredic == null) {
                break missingId;
            }

            id = R.id.txtNoProdu;
            TextView txtNoProdu = ViewBindings.findChildViewById(rootView, id);
            if (txtNoProdu == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout root
            // has a different type.
            return new DialogProductosCheckBinding((ConstraintLayout) rootView, btnCancelProductos,
                    btnConfirmProductos, editProdDialog, lvProduCheck, lvProduPredic, txtNoProdu);
        }
        // Reached only by a break; the id becomes a package:type/entry name such as one ending in
        // id/editProdDialog.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
