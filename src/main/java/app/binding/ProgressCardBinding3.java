/*
 * Holds the views of one layout: a linear-layout root, an image, a circular progress view and
 * three text views. inflate and inflateAndAttach inflate the resource and call bind, which looks
 * up each child by id in a fixed order. The binding is built only if all of them are found. The
 * container field is not searched for: bind uses the root itself, so root and container always
 * refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.CircularProgressView;

/** Binding for a layout with an image, a circular progress view and three text views. */
public final class ProgressCardBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * Same instance as root; bind sets it from the cast root view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CircularProgressView progressView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public ProgressCardBinding3(
            @NonNull LinearLayout root,
            @NonNull ImageView imageView,
            @NonNull LinearLayout container,
            @NonNull CircularProgressView progressView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.progressView = progressView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressCardBinding3 inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, there are no parent layout params and no attachment.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProgressCardBinding3 inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // attachToRoot is false so bind receives the layout root, not the parent. attach with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.V3, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressCardBinding3 bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception below can name the view that is missing.
        int id = R.id.b8;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The root layout doubles as the container.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.Jb;
            CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {
                id = R.id.Pm;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = R.id.Yn;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        id = R.id.Ao;
                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                        if (thirdText != null) {
                            // container is passed twice, once as root and once as container.
                            return new ProgressCardBinding3(
                                    container,
                                    imageView,
                                    container,
                                    progressView,
                                    firstText,
                                    secondText,
                                    thirdText
                            );
                        }
                    }
                }
            }
        }
        // For example, with the image and progress view found but R.id.Pm absent, id is R.id.Pm
        // here and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
