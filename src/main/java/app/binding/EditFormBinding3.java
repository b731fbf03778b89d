/*
 * Keeps direct references to the eleven views of one inflated layout and exposes ten of them again
 * under a second, page-specific name. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up ten required children in a fixed order and stops at the first one
 * absent. Only when all are found does it cast the root and build the instance, whose fields are
 * final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * View binding for layout {@code R.layout.O}.
 */
public final class EditFormBinding3 implements ViewBinding {

    /**
     * Root of the layout; it has no alias among the page-specific names, unlike every other view
     * here.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageButton firstButton;
    @NonNull public final ImageButton secondButton;
    @NonNull public final LinearLayout firstLayout;
    @NonNull public final EditText editText;
    @NonNull public final LinearLayout secondLayout;
    @NonNull public final Switch switchView;
    @NonNull public final LinearLayout thirdLayout;
    @NonNull public final TextView firstTextView;
    @NonNull public final TextView secondTextView;
    @NonNull public final TextView thirdTextView;

    /** The custom timer page's names for these views. */
    public final ImageButton saveButton;
    public final ImageButton backButton;
    public final EditText inputField;
    public final Switch reminderSwitch;
    public final LinearLayout durationGrid;
    public final LinearLayout editorRow;
    public final LinearLayout slotGrid;
    public final TextView stopwatchTab;
    public final TextView timerTab;
    public final TextView tomatoTab;

    public EditFormBinding3(@NonNull LinearLayout rootView,
                          @NonNull ImageButton firstButton,
                          @NonNull ImageButton secondButton,
                          @NonNull LinearLayout firstLayout,
                          @NonNull EditText editText,
                          @NonNull LinearLayout secondLayout,
                          @NonNull Switch switchView,
                          @NonNull LinearLayout thirdLayout,
                          @NonNull TextView firstTextView,
                          @NonNull TextView secondTextView,
                          @NonNull TextView thirdTextView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLayout = firstLayout;
        this.editText = editText;
        this.secondLayout = secondLayout;
        this.switchView = switchView;
        this.thirdLayout = thirdLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        // The pairing is set only here and does not follow declaration order: durationGrid
        // receives firstLayout, looked up by id f3, and reminderSwitch receives switchView, looked
        // up by id Ef.
        this.saveButton = firstButton;
        this.backButton = secondButton;
        this.inputField = editText;
        this.reminderSwitch = switchView;
        this.durationGrid = firstLayout;
        this.editorRow = secondLayout;
        this.slotGrid = thirdLayout;
        this.stopwatchTab = firstTextView;
        this.timerTab = secondTextView;
        this.tomatoTab = thirdTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater make layout params for
        // that parent; attaching, if asked, happens on the next line.
        View root = inflater.inflate(R.layout.O, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static EditFormBinding3 bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null breaks to the throw below; id is assigned before each
        // lookup, so at the break it names the view just sought.
        miss: {
            // Lookups run in a fixed order, so when several views are absent only the earliest is
            // reported.
            id = R.id.x;
            ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) break miss;
            id = R.id.C;
            ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) break miss;
            id = R.id.f3;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) break miss;
            id = R.id.E3;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) break miss;
            id = R.id.F3;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) break miss;
            id = R.id.Ef;
            Switch switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) break miss;
            id = R.id.Ji;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) break miss;
            id = R.id.Lo;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) break miss;
            id = R.id.Mo;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) break miss;
            id = R.id.No;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) break miss;

            // The root is cast here, after all ten lookups, so a root that is not a LinearLayout
            // fails with ClassCastException only once every child was found.
            return new EditFormBinding3((LinearLayout) rootView, firstButton, secondButton, firstLayout, editText,
                    secondLayout, switchView, thirdLayout, firstTextView, secondTextView, thirdTextView);
        }
        // Worked case: with x, C and f3 present but E3 absent, id holds R.id.E3 at the break and
        // getResourceName yields a package:id/E3 style name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
