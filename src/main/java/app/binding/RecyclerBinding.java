package app.binding;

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

/**
 * The root is cast only when the binding is built, after every child was found, so a missing child
 * is reported before a wrong root type.
 */
public final class RecyclerBinding implements t2.b_2 {
    @d.n0_2
    public final RelativeLayout rootView;

    @d.n0_2
    public final EditText editText;

    @d.n0_2
    public final LinearLayout listLayout;

    @d.n0_2
    public final RecyclerView recyclerView;

    @d.n0_2
    public final Button submitButton;

    @d.n0_2
    public final ControlPanelBinding searchBar;

    @d.n0_2
    public final TextView titleText;

    /**
     * Arguments follow lookup order, except that searchBar takes an already nested binding, not a
     * view.
     */
    public RecyclerBinding(@d.n0_2 RelativeLayout rootView, @d.n0_2 Button submitButton,
            @d.n0_2 EditText editText, @d.n0_2 LinearLayout listLayout,
            @d.n0_2 RecyclerView recyclerView,
            @d.n0_2 ControlPanelBinding searchBar, @d.n0_2 TextView titleText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.editText = editText;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.titleText = titleText;
    }

    @Override
    @d.n0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @d.n0_2
    public static RecyclerBinding inflate(@d.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @d.n0_2
    public static RecyclerBinding inflate(@d.n0_2 LayoutInflater inflater, @d.p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the new root. The parent, if any, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.e1, parent, false);
        // A null parent with attachToParent set to true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @d.n0_2
    public static RecyclerBinding bind(@d.n0_2 View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // id keeps the last ID tried, so a break reports the first missing child.
        missingId: {
            id = R.id.I0;
            Button submitButton = (Button) t2.c_2.a(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.O3;
            EditText editText = (EditText) t2.c_2.a(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.D9;
            LinearLayout listLayout = (LinearLayout) t2.c_2.a(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.ic;
            RecyclerView recyclerView = (RecyclerView) t2.c_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // FrameBinding binds R.id.Li as ImageTextPanelBinding. Here the same ID is handed to
            // ControlPanelBinding.bind, so this layout must hold that other panel under it.
            id = R.id.Li;
            View searchBar = t2.c_2.a(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            ControlPanelBinding binding_searchBar = ControlPanelBinding.bind(searchBar);

            id = R.id.Ln;
            TextView titleText = (TextView) t2.c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new RecyclerBinding((RelativeLayout) rootView, submitButton, editText, listLayout, recyclerView, binding_searchBar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
