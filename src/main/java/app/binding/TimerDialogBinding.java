/*
 * Binds a dialog layout with a `ConstraintLayout` root, a `Button`, a `MyTextViewNsScRegular` text
 * and a `TextView`. Besides the generated field names, the constructor fills alias fields so
 * dialog code can use role names for the same views. `inflate` creates the tree and passes it to
 * `bind`, which finds the three children by ID. `bind` throws a `NullPointerException` naming the
 * first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;

public final class TimerDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final MyTextViewNsScRegular regularText;

    @NonNull
    public final TextView textView;
  /** The dialogs' names: title and subtitle (or the "don't remind" text), and the confirm button. */
  public final MyTextViewNsScRegular title;
  /**
   * `subtitle` and `ignoreCheckText` are one and the same view, so text set through one replaces
   * text set through the other.
   */
  public final TextView subtitle, ignoreCheckText;
  public final Button confirmButton;


    public TimerDialogBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull MyTextViewNsScRegular regularText, @NonNull TextView textView) {
        this.root = root;
        this.button = button;
        this.regularText = regularText;
        this.textView = textView;
        this.title = regularText;
        // The chained assignment gives both `subtitle` and `ignoreCheckText` the `textView`
        // object; `title` and `confirmButton` likewise share objects with `regularText` and
        // `button`.
        this.subtitle = this.ignoreCheckText = textView;
        this.confirmButton = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's `layout_` attributes are not applied and the returned
        // root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `attachToRoot` is false so the call returns the dialog's root; `parent` must be non-null
        // when `attachToParent` is true, because `addView` is called on it.
        View root = inflater.inflate(R.layout.F1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimerDialogBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves `id` on the lookup that failed, and lookups after it are skipped.
        missingId: {
            id = R.id.F;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.uj;
            MyTextViewNsScRegular regularText = ViewBindings.findChildViewById(rootView, id);
            if (regularText == null) {
                break missingId;
            }

            id = R.id.pm;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to `ConstraintLayout` only after all three children are found;
            // another root type throws `ClassCastException`.
            return new TimerDialogBinding((ConstraintLayout) rootView, button, regularText, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
