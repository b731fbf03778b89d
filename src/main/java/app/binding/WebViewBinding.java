package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * rootView and rootLayout always hold the same object, because bind passes the root, cast to
 * LinearLayout, for both.
 */
public final class WebViewBinding implements t2.b_2 {
    @d.n0_2
    public final LinearLayout rootView;

    @d.n0_2
    public final Button button;

    @d.n0_2
    public final ImageView icon;

    @d.n0_2
    public final ImageView imageView;

    @d.n0_2
    public final LinearLayout contentLayout;

    @d.n0_2
    public final ProgressBar progressBar;

    @d.n0_2
    public final TextView titleText;

    @d.n0_2
    public final LinearLayout rootLayout;

    @d.n0_2
    public final WebView webView;

    /**
     * Arguments come in a different order from the fields. The two ImageViews and the three
     * LinearLayouts can be swapped without a compile error, so keep the order bind uses.
     */
    public WebViewBinding(@d.n0_2 LinearLayout rootView, @d.n0_2 ImageView imageView,
            @d.n0_2 LinearLayout contentLayout, @d.n0_2 ProgressBar progressBar,
            @d.n0_2 Button button, @d.n0_2 LinearLayout rootLayout,
            @d.n0_2 ImageView icon, @d.n0_2 TextView titleText,
            @d.n0_2 WebView webView) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    @d.n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @d.n0_2
    public static WebViewBinding inflate(@d.n0_2 LayoutInflater inflater) {
        // With no parent the inflater has nothing to build the root's layout params from.
        return inflate(inflater, null, false);
    }

    @d.n0_2
    public static WebViewBinding inflate(@d.n0_2 LayoutInflater inflater, @d.p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false. With true, inflate would return the parent
        // instead of the new root, and bind needs the root. The parent is still passed so it can
        // supply layout params.
        View root = inflater.inflate(R.layout.e0, parent, false);
        // attachToParent set to true needs a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @d.n0_2
    public static WebViewBinding bind(@d.n0_2 View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Each break leaves id at the child that failed, so the message below names the first
        // missing child in lookup order.
        missingId: {
            id = R.id.n4;
            ImageView imageView = (ImageView) t2.c_2.a(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.o4;
            LinearLayout contentLayout = (LinearLayout) t2.c_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.p4;
            ProgressBar progressBar = (ProgressBar) t2.c_2.a(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.q4;
            Button button = (Button) t2.c_2.a(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout. This is reached only
            // after the first four children were found.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.s4;
            ImageView icon = (ImageView) t2.c_2.a(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.t4;
            TextView titleText = (TextView) t2.c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.u4;
            WebView webView = (WebView) t2.c_2.a(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewBinding(rootLayout, imageView, contentLayout, progressBar, button, rootLayout, icon, titleText, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
