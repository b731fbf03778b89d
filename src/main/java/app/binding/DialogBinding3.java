/*
 * Links layout U3 to typed references for an image, a button and two text views, and getRoot
 * returns the ConstraintLayout at the top. inflate builds the view tree and hands its root to
 * bind. bind looks up the four children one after another and constructs the binding only when all
 * of them exist. The first absent child ends the lookup with a NullPointerException that names
 * that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class DialogBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    public DialogBinding3(@NonNull ConstraintLayout root,
            @NonNull ImageView iconImage, @NonNull Button actionButton,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        this.root = root;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to give the root its layout parameters. Passing false keeps
        // the inflater from adding the root, so the explicit addView below does that instead, and
        // bind still receives U3's root.
        View root = inflater.inflate(R.layout.U3, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding3 bind(@NonNull View rootView) {
        // missingId always holds the id of the lookup in progress, so after a failed step it names
        // the absent view. For example, if o is found but i1 is not, the message reports i1's
        // resource name.
        int missingId = R.id.o;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, missingId);
        if (iconImage != null) {
            missingId = R.id.i1;
            Button actionButton = ViewBindings.findChildViewById(rootView, missingId);
            if (actionButton != null) {
                missingId = R.id.Kh;
                TextView titleText = ViewBindings.findChildViewById(rootView, missingId);
                if (titleText != null) {
                    missingId = R.id.Nh;
                    TextView messageText = ViewBindings.findChildViewById(rootView, missingId);
                    if (messageText != null) {
                        // The cast throws ClassCastException if the view passed to bind is not a
                        // ConstraintLayout.
                        return new DialogBinding3((ConstraintLayout)rootView, iconImage, actionButton, titleText, messageText);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
