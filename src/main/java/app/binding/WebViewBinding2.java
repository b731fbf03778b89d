/*
 * Binds a layout whose LinearLayout root holds an included panel and a WebView. inflate builds the
 * tree, attaches it only when asked, and passes the root to bind. bind finds the included view and
 * builds an ImageTextPanelBinding from it, then looks up the WebView. It throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding rather than a view, and the included panel's children are reached
   * through it.
   */
  @NonNull
  public final ImageTextPanelBinding include;

  @NonNull
  public final WebView webview;

  public WebViewBinding2(@NonNull LinearLayout rootView, @NonNull ImageTextPanelBinding include,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.include = include;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Li;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before the WebView lookup, so if it throws, that exception escapes
      // here and the WebView ID is never checked.
      ImageTextPanelBinding bindInclude = ImageTextPanelBinding.bind(include);

      id = R.id.Kp;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WebViewBinding2((LinearLayout) rootView, bindInclude, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
