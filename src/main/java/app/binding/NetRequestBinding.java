/*
 * Gives typed access to the views of a layout whose root is a RelativeLayout: two buttons, an
 * image, two nested layouts, three text views, and an included row held as a ControlPanelBinding.
 * bind finds nine children by ID in a fixed order and binds the included row as soon as it is
 * found. It builds the binding only if every lookup succeeds and otherwise names the first absent
 * ID in a NullPointerException. inflate loads the layout and delegates to bind. Six later fields
 * are second names for objects the earlier fields hold.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.NetRequestButton;


public final class NetRequestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final NetRequestButton requestButton;

  @NonNull
  public final ControlPanelBinding panel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  /** The stopwatch task page's names for these views. */
  public final ImageButton closeButton;
  public final NetRequestButton netButton;
  public final ControlPanelBinding includedRow;
  public final LinearLayout leftLayout;
  public final TextView firstText;
  public final TextView secondText;

  /**
   * The parameter order differs from the field order: requestButton comes before imageButton, and
   * panel comes after image, linearLayout and relativeLayout, so positional callers must follow
   * this signature.
   */
  public NetRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull NetRequestButton requestButton, @NonNull ImageButton imageButton,
      @NonNull ImageView image, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull ControlPanelBinding panel,
      @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3) {
    this.rootView = rootView;
    this.requestButton = requestButton;
    this.imageButton = imageButton;
    this.image = image;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.panel = panel;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
      // Each alias receives the same argument as its primary field; image, relativeLayout and txt3
      // get no second name.
      this.closeButton = imageButton;
      this.netButton = requestButton;
      this.includedRow = panel;
      this.leftLayout = linearLayout;
      this.firstText = txt1;
      this.secondText = txt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; attaching
    // happens through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetRequestBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments, so if requestButton and txt3
      // are both absent, the exception names only R.id.R.
      id = R.id.R;
      NetRequestButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.X4;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.r8;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.w9;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Sc;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.Li;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // panel is null-checked before ControlPanelBinding.bind sees it. Anything that call
      // throws skips txt1 to txt3.
      ControlPanelBinding panelBinding = ControlPanelBinding.bind(panel);

      id = R.id.wj;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.im;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      // Casting needs a RelativeLayout root; any other root type throws ClassCastException instead
      // of the missing-view error.
      return new NetRequestBinding((RelativeLayout) rootView, requestButton, imageButton, image,
          linearLayout, relativeLayout, panelBinding, txt1, txt2, txt3);
    }
    // Reached only through a break, so id is the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
