/*
 * Exposes the two text views of layout U2 under its LinearLayout root. inflate builds the tree and
 * attaches it only when asked, then bind looks up both children. bind throws a
 * NullPointerException naming the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public TextPairBinding(@NonNull LinearLayout root,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching is left to the addView below, so
        // bind still receives U2's root.
        View root = inflater.inflate(R.layout.U2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // If Kl is absent, the lookup for Ll never runs, so the message reports Kl even when both
        // views are absent.
        int missingId = R.id.Kl;
        TextView firstText = ViewBindings.findChildViewById(rootView, missingId);
        if (firstText != null) {
            missingId = R.id.Ll;
            TextView secondText = ViewBindings.findChildViewById(rootView, missingId);
            if (secondText != null) {
                // rootView is cast to LinearLayout, and any other root type throws
                // ClassCastException.
                return new TextPairBinding((LinearLayout)rootView, firstText, secondText);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
