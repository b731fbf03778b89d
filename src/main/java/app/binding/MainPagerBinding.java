/*
 * Binds a layout with a LinearLayout root, two images, a RelativeLayout, two MyTextViewNsScBold
 * text views and a ViewPager. inflate creates the root without attaching it, optionally adds it to
 * the parent, then calls bind. bind resolves the six children in a fixed order; the first lookup
 * that returns null stops the rest and becomes the subject of a NullPointerException, so a
 * returned binding has every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScBold;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final RelativeLayout layoutA;

  @NonNull
  public final MyTextViewNsScBold subtitleText;

  @NonNull
  public final MyTextViewNsScBold titleText;

  @NonNull
  public final ViewPager pager;

  /**
   * Stores the references as given; bind is the path that checks each one exists before calling
   * this.
   */
  public MainPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageA, @NonNull ImageView imageB,
      @NonNull RelativeLayout layoutA,
      @NonNull MyTextViewNsScBold subtitleText,
      @NonNull MyTextViewNsScBold titleText, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.layoutA = layoutA;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even though attaching waits for the check below.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.C7;
      ImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.H7;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.Xd;
      RelativeLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.Oj;
      // The generic lookup is cast to MyTextViewNsScBold at this assignment, so a plain view of
      // another class at this id throws ClassCastException rather than being reported as missing.
      MyTextViewNsScBold subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rk;
      MyTextViewNsScBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Gp;
      // The ViewPager lookup runs last, so it is checked only once all five earlier views were
      // found.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MainPagerBinding((LinearLayout) rootView, imageA, imageB, layoutA, subtitleText,
          titleText, pager);
    }
    // Turns the remembered id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
