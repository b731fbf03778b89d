/*
 * Binds a ConstraintLayout-rooted layout to typed fields: three MyButtonNsScRegular buttons, an
 * edit text, a linear layout, a text view and an included sub-layout held as a BackMoreBarBinding.
 * inflate builds layout r2 and hands its root to bind. bind looks up each child in a fixed order
 * and stops at the first absent one. The binding's fields are final, and getRoot returns the same
 * root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyButtonNsScRegular;

public final class EditButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MyButtonNsScRegular firstButton;

  @NonNull
  public final MyButtonNsScRegular secondButton;

  @NonNull
  public final MyButtonNsScRegular thirdButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Stores the nested binding built from the included view, not the raw view; that view's children
   * are reached through this object.
   */
  @NonNull
  public final BackMoreBarBinding includedLayout;

  @NonNull
  public final TextView textView;

  public EditButtonsBinding(@NonNull ConstraintLayout root,
      @NonNull MyButtonNsScRegular firstButton,
      @NonNull MyButtonNsScRegular secondButton,
      @NonNull MyButtonNsScRegular thirdButton, @NonNull EditText editText,
      @NonNull LinearLayout linearLayout,
      @NonNull BackMoreBarBinding includedLayout,
      @NonNull TextView textView) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.includedLayout = includedLayout;
    this.textView = textView;
  }

  @NonNull
  public static EditButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Lookups run in the order R0, S0, T0, g3, X9, Ni, kn; id always holds the one last tried, so
    // a break reports the first missing view and leaves the later ones unchecked.
    missingId: {
      id = R.id.R0;
      MyButtonNsScRegular firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.S0;
      MyButtonNsScRegular secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.T0;
      MyButtonNsScRegular thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.g3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.X9;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Ni;
      // The include is fetched as a plain View; typed access to its contents comes from the nested
      // binding built next.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // This runs before kn is checked, so any failure raised inside the nested bind surfaces
      // ahead of a missing text view.
      BackMoreBarBinding binding_IncludedLayout = BackMoreBarBinding.bind(includedLayout);

      id = R.id.kn;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new EditButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, editText, linearLayout, binding_IncludedLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because attachToRoot stays false; attaching
    // is done by addView, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
