/*
 * Binds a list-header layout with a ConstraintLayout root. It holds a button, an image, an
 * included title bar and five text views of custom subclasses. The included title bar is not
 * stored as a view. The found view is passed to ControlPanelBinding.bind and the resulting nested
 * binding is kept instead. bind finds the views one by one in field order and stops at the first
 * missing one. It then throws with that view's resource name, so every field of a returned binding
 * is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyButtonNsScRegular;
import com.telnovex.timer.views.MyTextViewNsScMedium;
import com.telnovex.timer.views.MyTextViewNsScRegular;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyButtonNsScRegular button;

  @NonNull
  public final ImageView image;

  /**
   * Holds a nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final ControlPanelBinding titleBar;

  @NonNull
  public final MyTextViewNsScMedium titleText;

  @NonNull
  public final MyTextViewNsScRegular text1;

  @NonNull
  public final MyTextViewNsScRegular text2;

  @NonNull
  public final MyTextViewNsScRegular text3;

  @NonNull
  public final MyTextViewNsScRegular text4;

  /**
   * The four MyTextViewNsScRegular parameters are positional and share one type. A swapped
   * argument compiles and binds text1 through text4 to the wrong views.
   */
  public ItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyButtonNsScRegular button, @NonNull ImageView image,
      @NonNull ControlPanelBinding titleBar,
      @NonNull MyTextViewNsScMedium titleText,
      @NonNull MyTextViewNsScRegular text1,
      @NonNull MyTextViewNsScRegular text2,
      @NonNull MyTextViewNsScRegular text3,
      @NonNull MyTextViewNsScRegular text4) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters.
    // The add is left to the attachToParent check, which needs a non-null parent.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view whose lookup returned
    // null.
    missingId: {
      id = R.id.U0;
      MyButtonNsScRegular button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.X6;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ub;
      // The included view is looked up as a plain View because the nested binding's bind types its
      // own children.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the text views are looked up. Any exception it throws leaves
      // this method directly, and the later checks are skipped.
      ControlPanelBinding binding_titleBar = ControlPanelBinding.bind(titleBar);

      id = R.id.Lk;
      MyTextViewNsScMedium titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Mk;
      MyTextViewNsScRegular text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.Nk;
      MyTextViewNsScRegular text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.Ok;
      MyTextViewNsScRegular text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.wm;
      MyTextViewNsScRegular text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Each argument here has already passed its null
      // check.
      return new ItemHeaderBinding((ConstraintLayout) rootView, button, image, binding_titleBar,
          titleText, text1, text2, text3, text4);
    }
    // getResourceName gives the missing view's readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
