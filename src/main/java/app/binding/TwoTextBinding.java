package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * Both children are TextViews, from R.id.Kl and then R.id.Ll.
 */
public final class TwoTextBinding implements t2.b_2 {
    @d.n0_2
    public final LinearLayout rootView;

    @d.n0_2
    public final TextView subtitleText;

    @d.n0_2
    public final TextView titleText;

    /**
     * subtitleText and titleText share a type, so swapping them compiles and binds the wrong text.
     */
    public TwoTextBinding(@d.n0_2 LinearLayout rootView, @d.n0_2 TextView subtitleText,
            @d.n0_2 TextView titleText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @d.n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @d.n0_2
    public static TwoTextBinding inflate(@d.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @d.n0_2
    public static TwoTextBinding inflate(@d.n0_2 LayoutInflater inflater, @d.p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind sees the new root. A parent only lends its layout params.
        View root = inflater.inflate(R.layout.a3, parent, false);
        // attachToParent set to true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @d.n0_2
    public static TwoTextBinding bind(@d.n0_2 View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.Kl;
            TextView subtitleText = (TextView) t2.c_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.Ll;
            TextView titleText = (TextView) t2.c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast comes after both lookups. A root that is not a LinearLayout throws
            // ClassCastException.
            return new TwoTextBinding((LinearLayout) rootView, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
