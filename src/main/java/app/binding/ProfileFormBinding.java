/*
 * Binds the R.layout.g2 tree under a ConstraintLayout root, turning twelve child ids into typed
 * final fields; the view under R.id.K8 is converted into a nested TwoButtonBarBinding. inflate
 * builds the tree and passes it to bind. bind resolves the ids in order and throws, naming the
 * first missing id, before any binding object exists. The constructor copies six of the fields
 * into alias names, so the alias and the positional field are the same view.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;


public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TwoButtonBarBinding buttonBar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /** The deposit dialog's names: the amount input, four labels and the button bar. */
  public final EditText nameInput;
  /**
   * statusBinding is the same TwoButtonBarBinding as buttonBar. bioLabel through websiteLabel map,
   * in order, to firstTextView through fourthTextView. fifthTextView, sixthTextView,
   * contentLayout, imageView, firstView and secondView have no alias.
   */
  public final TwoButtonBarBinding statusBinding;
  public final TextView bioLabel;
  public final TextView addressLabel;
  public final TextView phoneLabel;
  public final TextView websiteLabel;

  public ProfileFormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TwoButtonBarBinding buttonBar,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull View firstView, @NonNull View secondView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.imageView = imageView;
    this.buttonBar = buttonBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.firstView = firstView;
    this.secondView = secondView;
      // Because each alias is a final copy of the same reference, text typed into nameInput reads
      // back unchanged through editText.
      this.nameInput = editText;
      this.statusBinding = buttonBar;
      this.bioLabel = firstTextView;
      this.addressLabel = secondTextView;
      this.phoneLabel = thirdTextView;
      this.websiteLabel = fourthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // The twelve lookups run in this order. The first null skips all later ones and leaves its
      // own id behind for the error message.
      id = R.id.U1;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.i3;
      // The generic lookup takes its type from the variable. A view under R.id.i3 that is not an
      // EditText throws ClassCastException here, not at the null check.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.m5;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.K8;
      // The R.id.K8 child is only checked for presence as a plain View before conversion.
      View buttonBarView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarView == null) {
        break missingId;
      }
      // The constructor receives the binding returned by TwoButtonBarBinding.bind, not the view.
      // Anything that bind throws passes straight through this method.
      TwoButtonBarBinding buttonBar = TwoButtonBarBinding.bind(buttonBarView);

      id = R.id.Ig;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Tg;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Zg;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.ah;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.ch;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.dh;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.To;
      // firstView and secondView are typed as plain View, so any view with these ids passes the
      // check.
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.Bp;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found. A root of another type
      // throws ClassCastException at this point.
      return new ProfileFormBinding((ConstraintLayout) rootView, contentLayout, editText, imageView,
          buttonBar, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
          sixthTextView, firstView, secondView);
    }
    // id still holds the lookup that returned null, for example R.id.Tg if the views before it
    // were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. A non-null parent is needed when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
