/*
 * View-binding holder for layout w1, whose ConstraintLayout root contains a nested
 * ConstraintLayout, two RelativeLayouts, two image views, a LinearLayout, a PullToLoadView and six
 * text views. Both inflate overloads inflate the layout detached and pass the root to bind. bind
 * checks the 13 children in a fixed order and throws a NullPointerException naming the first
 * missing id. Otherwise it constructs the holder with the found views in the same positional order
 * as the fields.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;


public final class PullRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * PullToLoadView comes from an external widget library; this holder only stores the reference
   * and does not configure it.
   */
  @NonNull
  public final PullToLoadView pullToLoadView;

  @NonNull
  public final RelativeLayout footerLayout;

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

  /**
   * Stores the located views as given; bind is the path that ensures each is non-null before this
   * runs.
   */
  public PullRefreshBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout listContainer, @NonNull PullToLoadView pullToLoadView,
      @NonNull RelativeLayout footerLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.listContainer = listContainer;
    this.pullToLoadView = pullToLoadView;
    this.footerLayout = footerLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PullRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; if
    // attachToParent is true, the next lines add the view and require a non-null parent.
    View root = inflater.inflate(R.layout.w1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id,
    // for the error code after the block.
    missingId: {
      id = R.id.j2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.t2;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.C7;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.E8;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.I9;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.Pb;
      // If the view with id Pb is not a PullToLoadView, the assignment throws a ClassCastException
      // instead of the missing-view error.
      PullToLoadView pullToLoadView = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadView == null) {
        break missingId;
      }

      id = R.id.Xd;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.Wh;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.Kj;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.jk;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.lk;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.mm;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.ao;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeed; the root is cast to ConstraintLayout, so a root
      // of another type fails here.
      return new PullRefreshBinding((ConstraintLayout) rootView, contentLayout, headerLayout,
          imageView1, imageView2, listContainer, pullToLoadView, footerLayout, textView1, textView2,
          textView3, textView4, textView5, textView6);
    }
    // Reached only through a break. getResourceName converts the failing int id to its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
