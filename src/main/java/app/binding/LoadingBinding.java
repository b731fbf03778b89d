/*
 * Binds the R.layout.C tree, a LinearLayout root with nineteen required children: a button, two
 * CirclePointLoadView instances, eight images, three LinearLayouts, a nested header and four text
 * views. inflate creates the views, and bind resolves them by id one after another, stopping at
 * the first absent one and throwing with its resource name. The header uses R.id.Li, the same id
 * FourLabelBinding and RecyclerListBinding look up. It is wrapped by ControlPanelBinding.bind
 * rather than stored as a bare view.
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
import com.telnovex.timer.views.CirclePointLoadView;


public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlPanelBinding header;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final CirclePointLoadView loadingView1;

  @NonNull
  public final CirclePointLoadView loadingView2;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final LinearLayout panel1;

  @NonNull
  public final LinearLayout panel2;

  @NonNull
  public final LinearLayout panel3;

  /**
   * Parameters follow bind's lookup order (button, loaders, icons, panels, header, labels), not
   * the order the fields are declared in. With eight ImageView and four TextView parameters in a
   * row, a reordering still compiles and silently mixes up which field points at which view, so
   * keep callers in step with this list.
   */
  public LoadingBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull CirclePointLoadView loadingView1, @NonNull CirclePointLoadView loadingView2,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull ImageView icon8, @NonNull LinearLayout panel1,
      @NonNull LinearLayout panel2, @NonNull LinearLayout panel3,
      @NonNull ControlPanelBinding header, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4) {
    this.rootView = rootView;
    this.header = header;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.firstButton = firstButton;
    this.loadingView1 = loadingView1;
    this.loadingView2 = loadingView2;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.panel1 = panel1;
    this.panel2 = panel2;
    this.panel3 = panel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater produce layout params for that
    // parent without adding the view. addView below does the attaching, and it throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Every lookup first stores its id here, so a break leaves the failing id in place. For
    // example, if R.id.n7 is missing, the button, both loaders and icon1 have already been found,
    // nothing after R.id.n7 is searched, and the message names R.id.n7.
    int id;
    missingId: {
      id = R.id.F0;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.O2;
      CirclePointLoadView loadingView1 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView1 == null) {
        break missingId;
      }

      id = R.id.P2;
      CirclePointLoadView loadingView2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView2 == null) {
        break missingId;
      }

      id = R.id.R6;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.n7;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.L7;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.P7;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.Q7;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.j8;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.k8;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.l8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.y9;
      LinearLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.z9;
      LinearLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = R.id.A9;
      LinearLayout panel3 = ViewBindings.findChildViewById(rootView, id);
      if (panel3 == null) {
        break missingId;
      }

      id = R.id.Li;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only once the header view exists. An exception from ControlPanelBinding.bind
      // propagates before the four labels are searched.
      ControlPanelBinding binding_header = ControlPanelBinding.bind(header);

      id = R.id.uj;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.Dn;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.En;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.Fn;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. By this point all
      // nineteen lookups have returned a view, so no field is null.
      return new LoadingBinding((LinearLayout) rootView, firstButton, loadingView1, loadingView2,
          icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, panel1, panel2, panel3,
          binding_header, label1, label2, label3, label4);
    }
    // Builds the message from the resource name of the failing id rather than the raw integer, so
    // the error points at a named layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
