/*
 * Gives typed access to a layout whose root is a ConstraintLayout: two buttons, two EditTexts, two
 * ImageViews, a RecyclerView, two TextViews, and two included layouts held as a
 * ControlPanelBinding and a TwoButtonBarBinding. inflate loads the layout and passes its root to
 * bind. bind finds eleven children by ID in a fixed order, binds each included layout as soon as
 * its root is found, and throws a NullPointerException naming the first absent ID. Eight later
 * fields are second names for objects the earlier fields hold.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


public final class TimerEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final TwoButtonBarBinding buttonBar;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  /** The pocket money page's names for these views. */
  public final ControlPanelBinding titleBar;
  public final EditText moneyInput;
  public final EditText dayInput;
  public final RecyclerView dayOptionList;
  public final Button limitedOption;
  public final Button unlimitedOption;
  public final TextView dayLabel;

  /** The pocket money page's name for its button bar. */
  public final TwoButtonBarBinding bottomBar;

  /**
   * The parameter order puts the two images before the included bindings, unlike the field order,
   * so positional callers must follow this signature rather than the declarations.
   */
  public TimerEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ControlPanelBinding controlPanel,
      @NonNull TwoButtonBarBinding buttonBar, @NonNull RecyclerView list,
      @NonNull TextView txt1, @NonNull TextView txt2) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.controlPanel = controlPanel;
    this.buttonBar = buttonBar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.list = list;
    this.txt1 = txt1;
    this.txt2 = txt2;
      // Every alias gets the same argument as a primary field; firstImage, secondImage and txt2
      // have none.
      this.titleBar = controlPanel;
      this.moneyInput = firstEditText;
      this.dayInput = secondEditText;
      this.dayOptionList = list;
      this.limitedOption = firstButton;
      this.unlimitedOption = secondButton;
      this.dayLabel = txt1;
      this.bottomBar = buttonBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned, not parent; parent supplies layout
    // params, and addView attaches only on request.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerEditorBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in constructor argument order, so if both images and the list are absent, id
    // holds firstImage's ID when the break happens.
    missingId: {
      id = R.id.g1;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.h1;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.j3;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.m3;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.w5;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.x5;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.J8;
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      // The control panel is bound before the button bar is looked up, so a failure inside
      // ControlPanelBinding.bind surfaces before buttonBar, list or the text views are checked.
      ControlPanelBinding controlPanelBinding = ControlPanelBinding.bind(controlPanel);

      id = R.id.K8;
      View buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      // TwoButtonBarBinding.bind receives a non-null root, since the null case broke out above.
      TwoButtonBarBinding buttonBarBinding = TwoButtonBarBinding.bind(buttonBar);

      // R.id.bc is also the list's ID in FloatInputBinding; each lookup searches only its own
      // rootView.
      id = R.id.bc;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.Ih;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.Jh;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException.
      return new TimerEditorBinding((ConstraintLayout) rootView, firstButton, secondButton,
          firstEditText, secondEditText, firstImage, secondImage, controlPanelBinding,
          buttonBarBinding, list, txt1, txt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
