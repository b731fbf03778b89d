/*
 * Binds a list panel layout whose root is a LinearLayout holding a RecyclerView, an included
 * header wrapped in a ControlPanelBinding, and three text views. bind looks these up by id in
 * order, binds the header as soon as its view is found, and throws a NullPointerException naming
 * the first id it cannot find. The constructor stores each view twice, once under a generic field
 * and once under an alias, so both names refer to the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// ViewBinding para el layout R.layout.Y0
public final class ListPanelBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ControlPanelBinding includedHeader;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    /** The day record page's names for these views. */
    public final ControlPanelBinding titleBar;
    public final RecyclerView taskList;
    public final TextView dateText;
    public final TextView incomeText;
    public final TextView spendText;

    public ListPanelBinding4(
            @NonNull LinearLayout root,
            @NonNull RecyclerView listView,
            @NonNull ControlPanelBinding includedHeader,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree) {
        this.root = root;
        this.listView = listView;
        this.includedHeader = includedHeader;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        // Each alias gets the very instance just stored in its generic field; for example,
        // taskList and listView are the same RecyclerView, so a change made through one name shows
        // through the other. All are final, so the pairs cannot drift apart.
        this.titleBar = includedHeader;
        this.taskList = listView;
        this.dateText = textOne;
        this.incomeText = textTwo;
        this.spendText = textThree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListPanelBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding4 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflar y vincular la vista
        View root = inflater.inflate(R.layout.Y0, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding4 bind(@NonNull View rootView) {
        // Written before each lookup, so the message after a break names the absent view; for
        // example, it names R.id.vm when only the second text view is missing.
        int id;
        missingId: {
            // Buscar las vistas
            id = R.id.ic;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) { break missingId; }

            id = R.id.Li;
            View headerStatsView = ViewBindings.findChildViewById(rootView, id);
            if (headerStatsView == null) { break missingId; }
            // The header is wrapped only once its view is known to exist, and before the remaining
            // text views are looked up.
            ControlPanelBinding binding4CP = ControlPanelBinding.bind(headerStatsView);

            id = R.id.pl;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) { break missingId; }

            id = R.id.vm;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) { break missingId; }

            id = R.id.Sn;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) { break missingId; }

            // Pasar las vistas
            return new ListPanelBinding4(
                    (LinearLayout) rootView,
                    listView,
                    binding4CP,
                    textOne,
                    textTwo,
                    textThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
