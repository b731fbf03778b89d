/*
 * Binds a timer settings layout with two MaxValueEditText inputs, two images, three relative
 * layouts, three text views and an included panel wrapped in BackMoreBarBinding. Both inflate
 * overloads produce the root and call bind, which resolves all eleven children in a fixed order,
 * wrapping the panel in its nested binding as soon as it is found. The instance is built only when
 * every lookup succeeds; the first missing id ends bind with an exception. All fields are final
 * and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MaxValueEditText;

public final class TimerSettingsBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaxValueEditText maxInput1;

  @NonNull
  public final MaxValueEditText maxInput2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final BackMoreBarBinding includedPanel;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView text3;

  public TimerSettingsBinding4(@NonNull ConstraintLayout rootView,
      @NonNull MaxValueEditText maxInput1, @NonNull MaxValueEditText maxInput2,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull BackMoreBarBinding includedPanel, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.maxInput1 = maxInput1;
    this.maxInput2 = maxInput2;
    this.image1 = image1;
    this.image2 = image2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.includedPanel = includedPanel;
    this.label1 = label1;
    this.label2 = label2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerSettingsBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerSettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets the parent shape layout
    // params while bind still receives the layout root; a true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerSettingsBinding4 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.N3;
      // These two views must be MaxValueEditText in the layout; a plain EditText under this id
      // fails the implied cast with ClassCastException.
      MaxValueEditText maxInput1 = ViewBindings.findChildViewById(rootView, id);
      if (maxInput1 == null) {
        break missingId;
      }

      id = R.id.P3;
      MaxValueEditText maxInput2 = ViewBindings.findChildViewById(rootView, id);
      if (maxInput2 == null) {
        break missingId;
      }

      id = R.id.V6;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.W6;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.Uc;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.Yc;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.sd;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.Ni;
      // Held as a plain View only long enough to build its nested binding; the View itself is not
      // stored.
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // This runs before the three text views are checked, so an exception thrown by
      // BackMoreBarBinding.bind propagates before any missing text view is reported.
      BackMoreBarBinding binding_includedPanel = BackMoreBarBinding.bind(includedPanel);

      id = R.id.Vk;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.Zk;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.Fm;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since the three
      // RelativeLayouts and three TextViews share types and a swap would still compile.
      return new TimerSettingsBinding4((ConstraintLayout) rootView, maxInput1, maxInput2, image1,
          image2, layout1, layout2, layout3, binding_includedPanel, label1, label2, text3);
    }
    // For example, if only layout3 is missing, the six earlier lookups succeed, id holds R.id.sd
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
