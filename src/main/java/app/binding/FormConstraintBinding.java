/*
 * Wraps an inflated form layout whose root is a ConstraintLayout. It gives typed access to two
 * buttons, three text inputs, five text views, an inner ConstraintLayout and a nested panel
 * binding. inflate builds the tree and passes it to bind, which resolves each child in a fixed
 * order and throws, naming the first absent ID, if any is missing. The panel is located as a plain
 * view and then handed to ControlPanelBinding.bind, so its own children are resolved there. Five
 * members also carry a second field name referring to the same object.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

public final class FormConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button nameButton;

  @NonNull
  public final Button noteButton;

  @NonNull
  public final ConstraintLayout groupLayout;

  /**
   * Same object as rootView: bind casts the view it receives once and passes the result for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final EditText valueInput;

  /**
   * Holds a binding object rather than a view; the panel's own children are reached through that
   * binding's fields.
   */
  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final TextView valueText;

  /** The card editor's names for these views. */
  public final ControlPanelBinding headerBar;
  /**
   * firstButton and secondButton are nameButton and noteButton, bottomLayout is groupLayout,
   * hintText is headerText rather than footerText, and headerBar above is the controlPanel binding
   * itself.
   */
  public final Button firstButton;
  public final Button secondButton;
  public final ConstraintLayout bottomLayout;
  public final TextView hintText;

  /**
   * Stores what bind resolved without further checks; the alias fields are then copied from these
   * same arguments.
   */
  public FormConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nameButton, @NonNull Button noteButton,
      @NonNull ConstraintLayout groupLayout,
      @NonNull ConstraintLayout root, @NonNull EditText nameInput,
      @NonNull EditText noteInput, @NonNull EditText valueInput,
      @NonNull ControlPanelBinding controlPanel,
      @NonNull TextView dateText, @NonNull TextView footerText,
      @NonNull TextView headerText, @NonNull TextView metaText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nameButton = nameButton;
    this.noteButton = noteButton;
    this.groupLayout = groupLayout;
    this.root = root;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.valueInput = valueInput;
    this.controlPanel = controlPanel;
    this.dateText = dateText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.metaText = metaText;
    this.valueText = valueText;
      this.headerBar = controlPanel;
      this.firstButton = nameButton;
      this.secondButton = noteButton;
      this.bottomLayout = groupLayout;
      this.hintText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters for the root; attaching, when requested, happens
    // through addView so bind always receives the form's own root.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormConstraintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so a break out of this block leaves id
    // naming the child that was not found.
    missingId: {
      id = R.id.c0;
      Button nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

      id = R.id.K0;
      Button noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.N1;
      ConstraintLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      // The root cast sits after three lookups, so a missing one of those is reported before a
      // root of the wrong class can throw ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.k3;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.n3;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.S3;
      EditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.J8;
      // Looked up as a plain View because it is passed on to ControlPanelBinding.bind to build the
      // nested binding; a null result is reported here before that call.
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      ControlPanelBinding binding_controlPanel = ControlPanelBinding.bind(controlPanel);

      id = R.id.Oh;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.Ph;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.Qh;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.Rh;
      TextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.Hl;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // root is passed twice, filling both rootView and root with the same ConstraintLayout.
      return new FormConstraintBinding(root, nameButton, noteButton,
          groupLayout, root, nameInput, noteInput, valueInput, binding_controlPanel, dateText,
          footerText, headerText, metaText, valueText);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
