/*
 * Binds the dialog_sin_direccion layout, exposing an ImageView, a Button, a LinearLayout and a
 * TextView found below a ConstraintLayout root. The inflate overloads build the views and delegate
 * to bind. bind checks each child in turn and constructs the binding only when all four are
 * present. If any is absent, it throws a NullPointerException carrying that view's resource name.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogSinDireccionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnCloseAddressDialog;

    @NonNull
    public final Button direcBtn;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView txtDirec;

    /**
     * Private, so bind is the only path to an instance, and every field it sets is non-null.
     */
    private DialogSinDireccionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnCloseAddressDialog, @NonNull Button direcBtn,
            @NonNull LinearLayout ll, @NonNull TextView txtDirec) {
        this.rootView = rootView;
        this.btnCloseAddressDialog = btnCloseAddressDialog;
        this.direcBtn = direcBtn;
        this.ll = ll;
        this.txtDirec = txtDirec;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root passed to bind; btnCloseAddressDialog, direcBtn, ll
        // and txtDirec all sit below it.
        return rootView;
    }

    @NonNull
    public static DialogSinDireccionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSinDireccionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not parent, and bind can
        // cast and search it.
        View root = inflater.inflate(R.layout.dialog_sin_direccion, parent, false);
        if (attachToParent) {
            // Dereferences parent; attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSinDireccionBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each id is stored before its lookup, so a break leaves id on the first missing view. If
        // direcBtn and txtDirec are both absent, direcBtn is checked earlier and is the one
        // reported.
        missingId: {
            id = R.id.btnCloseAddressDialog;
            ImageView btnCloseAddressDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseAddressDialog == null) {
                break missingId;
            }

            id = R.id.direcBtn;
            Button direcBtn = ViewBindings.findChildViewById(rootView, id);
            if (direcBtn == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.txtDirec;
            TextView txtDirec = ViewBindings.findChildViewById(rootView, id);
            if (txtDirec == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout makes this cast throw
            // ClassCastException.
            return new DialogSinDireccionBinding((ConstraintLayout) rootView,
                    btnCloseAddressDialog, direcBtn, ll, txtDirec);
        }
        // Turns the failed id into its package:type/entry name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
