/*
 * Binds the dialog_ordenar_produ layout, exposing two TextViews, one RadioGroup and five
 * RadioButtons that sit under a ConstraintLayout root. The inflate overloads build the view tree
 * and then delegate to bind. bind locates each child by id and either returns a fully populated
 * instance or throws, naming the first id it could not find. The fields are final and set only
 * once, in the private constructor, so they stay fixed for the life of the binding.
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

public final class DialogOrdenarProduBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton azRBTN;

    @NonNull
    public final TextView cancelarOrdenarProduBtn;

    @NonNull
    public final TextView confirmarOrdenarProduBtn;

    @NonNull
    public final RadioButton exisRBTN;

    @NonNull
    public final RadioButton mayorRBTN;

    @NonNull
    public final RadioButton menorRBTN;

    @NonNull
    public final RadioGroup radioBtnGroupOrder;

    @NonNull
    public final RadioButton zaRBTN;

    /**
     * Only bind calls this, after confirming that each view exists, so none of the public fields
     * can be null.
     */
    private DialogOrdenarProduBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton azRBTN, @NonNull TextView cancelarOrdenarProduBtn,
            @NonNull TextView confirmarOrdenarProduBtn, @NonNull RadioButton exisRBTN,
            @NonNull RadioButton mayorRBTN, @NonNull RadioButton menorRBTN,
            @NonNull RadioGroup radioBtnGroupOrder, @NonNull RadioButton zaRBTN) {
        this.rootView = rootView;
        this.azRBTN = azRBTN;
        this.cancelarOrdenarProduBtn = cancelarOrdenarProduBtn;
        this.confirmarOrdenarProduBtn = confirmarOrdenarProduBtn;
        this.exisRBTN = exisRBTN;
        this.mayorRBTN = mayorRBTN;
        this.menorRBTN = menorRBTN;
        this.radioBtnGroupOrder = radioBtnGroupOrder;
        this.zaRBTN = zaRBTN;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Gives back the ConstraintLayout that bind received; callers attach or display this view,
        // not the individual fields.
        return rootView;
    }

    @NonNull
    public static DialogOrdenarProduBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrdenarProduBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the return value the layout root even when
        // parent is given. That root is what bind needs, since bind casts it to ConstraintLayout
        // and searches below it.
        View root = inflater.inflate(R.layout.dialog_ordenar_produ, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView is
            // called on null and throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrdenarProduBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Lookups follow field order, beginning with azRBTN. If azRBTN and zaRBTN are both
        // missing, the break happens at the first check, so only azRBTN is reported.
        missingId: {
            id = R.id.azRBTN;
            RadioButton azRBTN = ViewBindings.findChildViewById(rootView, id);
            if (azRBTN == null) {
                break missingId;
            }

            id = R.id.cancelarOrdenarProduBtn;
            TextView cancelarOrdenarProduBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelarOrdenarProduBtn == null) {
                break missingId;
            }

            id = R.id.confirmarOrdenarProduBtn;
            TextView confirmarOrdenarProduBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmarOrdenarProduBtn == null) {
                break missingId;
            }

            id = R.id.exisRBTN;
            RadioButton exisRBTN = ViewBindings.findChildViewById(rootView, id);
            if (exisRBTN == null) {
                break missingId;
            }

            id = R.id.mayorRBTN;
            RadioButton mayorRBTN = ViewBindings.findChildViewById(rootView, id);
            if (mayorRBTN == null) {
                break missingId;
            }

            id = R.id.menorRBTN;
            RadioButton menorRBTN = ViewBindings.findChildViewById(rootView, id);
            if (menorRBTN == null) {
                break missingId;
            }

            id = R.id.radioBtnGroupOrder;
            RadioGroup radioBtnGroupOrder = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnGroupOrder == null) {
                break missingId;
            }

            id = R.id.zaRBTN;
            RadioButton zaRBTN = ViewBindings.findChildViewById(rootView, id);
            if (zaRBTN == null) {
                break missingId;
            }

            // Casting to ConstraintLayout fails with ClassCastException if the root of the
            // supplied view is of another type.
            return new DialogOrdenarProduBinding((ConstraintLayout) rootView, azRBTN,
                    cancelarOrdenarProduBtn, confirmarOrdenarProduBtn, exisRBTN, mayorRBTN,
                    menorRBTN, radioBtnGroupOrder, zaRBTN);
        }
        // id still holds the value set just before the failed lookup. Its resource name, in
        // package:type/entry form, is appended to the message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
