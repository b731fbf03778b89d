/*
 * Binds layout R.layout.X0, a RelativeLayout root holding a button, a nested RelativeLayout panel
 * and a SurfaceView, into typed fields. Inflation always ends in bind. bind checks the three
 * children in a fixed order and builds the holder only when all are present; otherwise it throws
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SurfaceLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final SurfaceView surfaceView;

    public SurfaceLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull Button button,
            @NonNull RelativeLayout panel, @NonNull SurfaceView surfaceView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.panel = panel;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SurfaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SurfaceLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than the parent because attach is false. The manual
        // addView keeps that, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.X0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurfaceLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            // Lookup order is F0, Ac, tf. The first failure stops the search, so only one missing
            // id is reported per call.
            id = R.id.F0;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.Ac;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.tf;
            // The result of findChildViewById is cast to the declared local type, so a view with
            // this id but another class throws ClassCastException here instead of failing the null
            // check.
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            return new SurfaceLayoutBinding((RelativeLayout) rootView, button, panel, surfaceView);
        }
        // Example: if F0 and Ac are found but tf is not, id equals R.id.tf when the block is left,
        // and its resource name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
