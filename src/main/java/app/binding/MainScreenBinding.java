/*
 * Binds a screen whose root is a RelativeLayout holding one image button, four image views, a
 * LinearLayout, four RelativeLayouts and seven text views, each looked up by id in bind. A second
 * set of fields refers to the same view objects under other names. The constructor fills both sets
 * from the same arguments, so writing through either name changes the same view. inflate creates
 * the tree and hands it to bind, which either returns a binding with every view present or throws,
 * naming the first missing id.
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


public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView myinfo1;

  @NonNull
  public final ImageView myinfo2;

  @NonNull
  public final ImageView myinfo3;

  @NonNull
  public final ImageView myinfo4;

  @NonNull
  public final LinearLayout dz;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /** The task detail page's names: content, the four images, rows 1-3 and its seven texts. */
  public final LinearLayout content;
  /**
   * image1 to image4 hold the same references as myinfo1 to myinfo4 and have no view of their own.
   */
  public final ImageView image1;
  public final ImageView image2;
  public final ImageView image3;
  public final ImageView image4;
  /**
   * row1 to row3 are the same objects as relativeLayout1 to relativeLayout3. relativeLayout4 and
   * imageButton have no second name, so they are reached only through their original fields.
   */
  public final RelativeLayout row1;
  public final RelativeLayout row2;
  public final RelativeLayout row3;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView timeText;
  public final TextView statusText;
  public final TextView valueText;
  public final TextView hintText;
  public final TextView footerText;

  public MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imageButton,
      @NonNull ImageView myinfo1, @NonNull ImageView myinfo2, @NonNull ImageView myinfo3,
      @NonNull ImageView myinfo4, @NonNull LinearLayout dz, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.myinfo1 = myinfo1;
    this.myinfo2 = myinfo2;
    this.myinfo3 = myinfo3;
    this.myinfo4 = myinfo4;
    this.dz = dz;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
      // The second names are assigned from the same parameters as the original fields, so each
      // pair, such as content and dz, refers to one LinearLayout.
      this.content = dz;
      this.image1 = myinfo1;
      this.image2 = myinfo2;
      this.image3 = myinfo3;
      this.image4 = myinfo4;
      this.row1 = relativeLayout1;
      this.row2 = relativeLayout2;
      this.row3 = relativeLayout3;
      this.titleText = textView1;
      this.subtitleText = textView2;
      this.timeText = textView3;
      this.statusText = textView4;
      this.valueText = textView5;
      this.hintText = textView6;
      this.footerText = textView7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The seventeen lookups run in constructor-argument order. For example, if R.id.k9 finds
    // nothing, the search stops there, and the four RelativeLayouts and seven text views are never
    // looked up.
    missingId: {
      id = R.id.Y4;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.v6;
      ImageView myinfo1 = ViewBindings.findChildViewById(rootView, id);
      if (myinfo1 == null) {
        break missingId;
      }

      id = R.id.E6;
      ImageView myinfo2 = ViewBindings.findChildViewById(rootView, id);
      if (myinfo2 == null) {
        break missingId;
      }

      id = R.id.C7;
      ImageView myinfo3 = ViewBindings.findChildViewById(rootView, id);
      if (myinfo3 == null) {
        break missingId;
      }

      id = R.id.H7;
      ImageView myinfo4 = ViewBindings.findChildViewById(rootView, id);
      if (myinfo4 == null) {
        break missingId;
      }

      id = R.id.k9;
      LinearLayout dz = ViewBindings.findChildViewById(rootView, id);
      if (dz == null) {
        break missingId;
      }

      id = R.id.xc;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.yc;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.id;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.Li;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.Hj;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.Ik;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.im;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.un;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.vo;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.wo;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.xo;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Only the root is cast rather than searched for. A root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      return new MainScreenBinding((RelativeLayout) rootView, imageButton, myinfo1, myinfo2,
          myinfo3, myinfo4, dz, relativeLayout1, relativeLayout2, relativeLayout3,
          relativeLayout4, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7);
    }
    // This line is reached only through a break, so id is always assigned. getResourceName turns
    // the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it only when attachToParent is
    // true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
