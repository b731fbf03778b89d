/*
 * Binds the views of one settings row: a LinearLayout root holding two RelativeLayouts, a
 * ToggleButton, four text views and a plain View. inflate produces the row, and bind resolves
 * every child by id. bind then returns a binding that exposes them as fields, or throws for the
 * first id not found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;


import com.telnovex.timer.R;


public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView lowTextView;

  @NonNull
  public final TextView text5;

  /**
   * Typed as a plain View, so bind accepts any view class under its id and checks only that it is
   * present.
   */
  @NonNull
  public final View nullView;

  public SettingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout linearLayout, @NonNull ToggleButton toggleButton,
      @NonNull TextView text1, @NonNull TextView text3,
      @NonNull TextView lowTextView, @NonNull TextView text5,
      @NonNull View nullView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.linearLayout = linearLayout;
    this.toggleButton = toggleButton;
    this.text1 = text1;
    this.text3 = text3;
    this.lowTextView = lowTextView;
    this.text5 = text5;
    this.nullView = nullView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the row itself, with parent only lending
    // layout params. addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.N3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.je;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.te;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Wf;
      // A view under this id that is not a ToggleButton throws ClassCastException on assignment
      // instead of taking the missing-id path.
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.zk;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.Ak;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.Xm;
      TextView lowTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowTextView == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.Cp;
      // This is the last required lookup; getting past it means all eight children exist.
      View nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new SettingsItemBinding((LinearLayout) rootView, rootLayout, linearLayout, toggleButton,
          text1, text3, lowTextView, text5, nullView);
    }
    // id holds the id of the lookup that broke out, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
