/*
 * Binds a layout whose LinearLayout root holds a progress bar and a text view. The inflate
 * overloads end in bind, which looks both up in order and builds the instance only when both are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * View binding for layout {@code R.layout.j5}.
 */
public final class ProgressBarBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView textView;

    public ProgressBarBinding(@NonNull LinearLayout rootView,
                            @NonNull ProgressBar progressBar,
                            @NonNull TextView textView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater derive layout params from it; a
        // true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.j5, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw below with id naming the view that failed, so a
        // missing Ib is reported without lf being checked.
        miss: {
            id = R.id.Ib;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break miss;
            id = R.id.lf;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) break miss;

            return new ProgressBarBinding((LinearLayout) rootView, progressBar, textView);
        }
        // concat builds the same message text that the other bindings build with plus.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
