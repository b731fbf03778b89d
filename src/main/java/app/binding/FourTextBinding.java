/*
 * Holds the constraint-layout root of one layout and four text views found inside it. inflate and
 * inflateAndAttach inflate the resource and pass the root to bind. bind finds the text views by id
 * in order and fails on the first one missing. Fields are final and set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/** Binding for a constraint layout with four text views. */
public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    public FourTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FourTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflated root receives no parent-derived layout params and is not
        // attached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FourTextBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // The parent only supplies layout params here; attaching is done by addView, so bind
        // always sees the inflated root. A true attach with a null parent throws.
        View root = inflater.inflate(R.layout.v3, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FourTextBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, on failure, it still names the view that was
        // not found.
        int id = R.id.gg;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = R.id.hg;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = R.id.ig;
                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    id = R.id.jg;
                    TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                    if (fourthText != null) {
                        // All four text views exist at this point. The root must be a
                        // ConstraintLayout for this cast to succeed.
                        return new FourTextBinding(
                                (ConstraintLayout) rootView,
                                firstText,
                                secondText,
                                thirdText,
                                fourthText
                        );
                    }
                }
            }
        }
        // For example, if gg, hg and ig resolve but jg does not, id is R.id.jg and its resource
        // name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
