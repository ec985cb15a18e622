/*
 * Binds the fragment_banner layout, whose root is a LinearLayout holding one SliderLayout. The
 * inflate methods create the views and call bind. bind returns a binding only if the SliderLayout
 * is found by id, and otherwise throws with that id's resource name.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.SliderLayout;
import com.garvara.R;

public final class FragmentBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SliderLayout sliderbanner;

    /**
     * Called only from bind after the SliderLayout lookup succeeded, so sliderbanner is never
     * null.
     */
    private FragmentBannerBinding(@NonNull LinearLayout rootView,
            @NonNull SliderLayout sliderbanner) {
        this.rootView = rootView;
        this.sliderbanner = sliderbanner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Unlike the dialog bindings, the root here is a LinearLayout, so callers receive that
        // type.
        return rootView;
    }

    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the result is the layout root; the root is attached
        // to parent only when asked, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Only one lookup, so any failure reports R.id.sliderbanner.
        missingId: {
            id = R.id.sliderbanner;
            SliderLayout sliderbanner = ViewBindings.findChildViewById(rootView, id);
            if (sliderbanner == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new FragmentBannerBinding((LinearLayout) rootView, sliderbanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
