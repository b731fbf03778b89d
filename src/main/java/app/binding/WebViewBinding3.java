/*
 * Builds a typed holder for layout R.layout.t1, a LinearLayout root holding an included layout and
 * a WebView. inflate creates the tree and calls bind. bind first turns the included view into a
 * ControlPanelBinding through that class's bind, then looks up the WebView, and throws with the
 * resource name of whichever ID is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * View binding for R.layout.t1.
 */
public final class WebViewBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ControlPanelBinding includedLayout;

  @NonNull
  public final WebView webView;

  public WebViewBinding3(@NonNull LinearLayout rootLayout,
      @NonNull ControlPanelBinding includedLayout, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.includedLayout = includedLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; addView attaches it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding3 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.Li;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Runs before the WebView lookup, so if R.id.Jp is then missing, this nested binding is
      // built and then discarded.
      ControlPanelBinding binding_includedLayout = ControlPanelBinding.bind(includedLayout);

      id = R.id.Jp;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root of R.layout.t1 to be a LinearLayout.
      return new WebViewBinding3((LinearLayout) rootView, binding_includedLayout, webView);
    }
    // E.g. if the included view is found but R.id.Jp is not, id still holds R.id.Jp and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
