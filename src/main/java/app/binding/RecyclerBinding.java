/*
 * Gives typed access to a layout rooted in a RelativeLayout with a button, a text input, a list
 * layout, a RecyclerView, a title and a nested control panel binding. The inflate overloads
 * inflate the layout and call bind, and bind runs six lookups in the constructor's order. It
 * builds the nested binding from its subtree with ControlPanelBinding.bind and casts the root only
 * when constructing the result.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button submitButton;

    /**
     * A nested binding, not a view; its views are reached through it.
     */
    @NonNull
    public final ControlPanelBinding searchBar;

    @NonNull
    public final TextView titleText;

    /**
     * The button is the first parameter after the root, ahead of the text input, mirroring the
     * lookup order in bind.
     */
    public RecyclerBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
            @NonNull EditText editText, @NonNull LinearLayout listLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull ControlPanelBinding searchBar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.editText = editText;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false and added by hand only when asked, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.e1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.I0;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.O3;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.D9;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.ic;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.Li;
            // Found as a plain View because it only feeds the nested bind on the next step.
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            // The nested bind runs before the title check, so any exception it raises surfaces
            // first.
            ControlPanelBinding binding_searchBar = ControlPanelBinding.bind(searchBar);

            id = R.id.Ln;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast comes last: a root that is not a RelativeLayout passes all six lookups and
            // then fails here with ClassCastException.
            return new RecyclerBinding((RelativeLayout) rootView, submitButton, editText, listLayout, recyclerView, binding_searchBar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
