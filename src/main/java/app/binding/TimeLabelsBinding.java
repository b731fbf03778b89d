package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for view_time_labels
 */
public final class TimeLabelsBinding implements b_2 {
    @n0_2
    public final RelativeLayout rootView;

    /**
     * All three labels are required; a binding is returned only when every one is found.
     */
    @n0_2
    public final TextView firstText;

    @n0_2
    public final TextView secondText;

    @n0_2
    public final TextView thirdText;

    public TimeLabelsBinding(@n0_2 RelativeLayout rootView, @n0_2 TextView firstText,
            @n0_2 TextView secondText, @n0_2 TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @n0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static TimeLabelsBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static TimeLabelsBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.view_time_labels, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static TimeLabelsBinding bind(@n0_2 View rootView) {
        int id;
        // The labels are checked first to third, so the error names the earliest missing label,
        // even if later ones are missing too.
        missingId: {
            id = R.id.first_text;
            TextView firstText = (TextView) c_2.a(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = (TextView) c_2.a(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = (TextView) c_2.a(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new TimeLabelsBinding((RelativeLayout) rootView, firstText, secondText,
                    thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
