/*
 * Binds a search bar layout with a LinearLayout root holding an edit field, an image button and a
 * border view. inflate and inflateAttached inflate the layout and pass its root to bind. bind
 * finds each child by id, throws a NullPointerException naming the first missing one, and casts
 * the root last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * Binding for {@code R.layout.O4} (search bar widget).
 */
public final class SearchBarBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final View bottomBorder;

    public SearchBarBinding2(
            @NonNull LinearLayout rootView,
            @NonNull EditText searchEdit,
            @NonNull ImageButton clearButton,
            @NonNull View bottomBorder) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.bottomBorder = bottomBorder;
    }

    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding2 inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while not attaching gives the root matching layout params; when
        // attachToParent is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.O4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        // The edit field is resolved first, so its id is the one named whenever it is among the
        // missing views.
        int id = R.id.Q3;
        EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
        if (searchEdit == null) {
            throw missingId(rootView, id);
        }
        // This id shares its name with the layout inflated above, but ids and layouts are separate
        // resource types, so the two values do not clash.
        id = R.id.O4;
        ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Ep;
        View bottomBorder = ViewBindings.findChildViewById(rootView, id);
        if (bottomBorder == null) {
            throw missingId(rootView, id);
        }
        // A root of another type throws ClassCastException only after all three children were
        // found.
        return new SearchBarBinding2(
                (LinearLayout) rootView, searchEdit, clearButton, bottomBorder);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // Returns the exception with the resource name so each caller's throw ends its branch.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
