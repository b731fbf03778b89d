/*
 * Keeps direct references to an inflated R.layout.h3 tree: its LinearLayout root, a button, an
 * image and two text views. inflate builds the tree and passes it to bind. bind looks up the four
 * children in turn, and it builds the binding only when every one is present. Otherwise it throws
 * an exception naming the first ID it could not find.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


// View binding for the R.layout.h3 layout, rooted at a LinearLayout.
public final class ImageTextBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ImageTextBinding5(@NonNull LinearLayout root,
      @NonNull Button button, @NonNull ImageView image,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root stays detached unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.h3, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pass a real parent in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding5 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // If G0 resolves but l7 does not, id still holds l7 at the break, so the message names l7's
      // resource.
      id = R.id.G0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.l7;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.vk;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ImageTextBinding5((LinearLayout) rootView, button, image, firstText, secondText);
    }
    // The numeric ID is converted to its resource name before it is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
