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
 * View binding class for view_title
 */
public final class TitleBinding implements b_2 {
    @n0_2
    public final RelativeLayout rootView;

    /**
     * contentLayout is the root itself, so it and rootView always hold the same object after bind.
     */
    @n0_2
    public final RelativeLayout contentLayout;

    @n0_2
    public final TextView titleText;

    @n0_2
    public final TextView subtitleText;

    public TitleBinding(@n0_2 RelativeLayout rootView, @n0_2 RelativeLayout contentLayout,
            @n0_2 TextView titleText, @n0_2 TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @n0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static TitleBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static TitleBinding inflate(@n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the layout's root comes back instead of the parent; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static TitleBinding bind(@n0_2 View rootView) {
        int id;
        missingId: {
            // This comes from a cast, not a lookup, so it can never be the missing view. It throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // The title is checked before the subtitle, so it is the ID named when both are
            // missing.
            id = R.id.header_title_text;
            TextView titleText = (TextView) c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.header_subtitle_text;
            TextView subtitleText = (TextView) c_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new TitleBinding((RelativeLayout) rootView, contentLayout, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
