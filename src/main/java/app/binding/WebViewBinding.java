/*
 * Gives typed access to a LinearLayout-rooted layout holding two images, a content layout, a
 * progress bar, a button, a title and a WebView. The inflate overloads build the tree and call
 * bind, which runs seven lookups in the constructor's parameter order and reuses the cast root for
 * both rootView and rootLayout. No view is configured here; the WebView is only found and stored.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    /**
     * Same object as rootView; bind passes the cast root in both slots.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final WebView webView;

    /**
     * Parameters follow the lookup order in bind, not the field order: imageView and contentLayout
     * come first, button is fifth and webView is last.
     */
    public WebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
            @NonNull Button button, @NonNull LinearLayout rootLayout,
            @NonNull ImageView icon, @NonNull TextView titleText,
            @NonNull WebView webView) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root is not attached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; attaching, if asked, happens on the next
        // step and then needs a non-null parent.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.n4;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.o4;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.p4;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.q4;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The cast sits between lookups: it runs only once the first four children exist, and
            // a root that is not a LinearLayout throws ClassCastException before icon is checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.s4;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.t4;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.u4;
            // The WebView is checked last, so a layout lacking only it fails after every other
            // child has been found.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootLayout is passed twice, filling both rootView and rootLayout.
            return new WebViewBinding(rootLayout, imageView, contentLayout, progressBar, button, rootLayout, icon, titleText, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
