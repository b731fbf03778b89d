/*
 * Holds a linear-layout root with a frame layout, a text view and two image views inside it. The
 * inflate methods inflate the layout resource and delegate to bind. bind resolves the four
 * children by id in a fixed order and builds the binding only when every one is present.
 * References are final and fixed at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/** Binding for a linear layout with a frame layout, a text view and two image views. */
public final class ImageFrameBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    public ImageFrameBinding2(
            @NonNull LinearLayout root,
            @NonNull FrameLayout frameLayout,
            @NonNull TextView textView,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageFrameBinding2 inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageFrameBinding2 inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // Passing parent with attachToRoot false lets the parent shape the layout params while
        // bind still receives the inflated root. attach with a null parent throws at addView.
        View root = inflater.inflate(R.layout.y5, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding2 bind(@NonNull View rootView) {
        // Lookups run in the order frameLayout, textView, firstImage, secondImage. The first null
        // stops the chain with id still set to that view's id.
        int id = R.id.Ma;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.Na;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.Oa;
                ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
                if (firstImage != null) {
                    id = R.id.Pa;
                    ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                    if (secondImage != null) {
                        // The root must be a LinearLayout for this cast to succeed.
                        return new ImageFrameBinding2(
                                (LinearLayout) rootView,
                                frameLayout,
                                textView,
                                firstImage,
                                secondImage
                        );
                    }
                }
            }
        }
        // Converts the failing numeric id to its resource name so the message identifies the
        // missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
