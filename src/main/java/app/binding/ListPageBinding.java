/*
 * Binds a page layout with a LinearLayout root. It holds a content ConstraintLayout, title and
 * subtitle texts, two icons, two RecyclerViews, a SwipeRefreshLayout, empty and count texts, an
 * included summary card and four captions. The inflate overloads create the tree and pass it to
 * bind. bind looks up the fifteen children one after another in constructor order. The included
 * card is wrapped by SummaryCardBinding.bind and kept as a nested binding. If any lookup returns
 * null, bind reports that view's resource name in a NullPointerException. A binding is built only
 * when all fifteen lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  /**
   * Holds the nested binding built from the included summary card, not the card view.
   */
  @NonNull
  public final SummaryCardBinding footerBinding;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final TextView captionThree;

  @NonNull
  public final TextView captionFour;

  /**
   * Eight parameters are TextView, two are ImageView and two are RecyclerView. These parameters
   * are matched only by position, so swapping two of the same type compiles but binds the wrong
   * views. Keep this order in step with the call at the end of bind.
   */
  public ListPageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull RecyclerView listView,
      @NonNull RecyclerView gridView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView emptyText, @NonNull TextView countText,
      @NonNull SummaryCardBinding footerBinding,
      @NonNull TextView captionOne, @NonNull TextView captionTwo,
      @NonNull TextView captionThree, @NonNull TextView captionFour) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.listView = listView;
    this.gridView = gridView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.countText = countText;
    this.footerBinding = footerBinding;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation. The view joins the parent only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks out with id still naming that view, so the
    // reported ID is always the earliest missing one in this order.
    missingId: {
      id = R.id.s2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.W5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.X5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.C7;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.H7;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.jc;
      // listView and gridView are separate RecyclerViews with their own IDs. Both must be present
      // even if the page shows only one at a time.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.kc;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.uf;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.zh;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.Ah;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.Mi;
      // The included card is found as a plain View and then handed to SummaryCardBinding.bind.
      // That call runs before the caption lookups, so an exception from it skips them.
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      SummaryCardBinding binding_footerBinding = SummaryCardBinding.bind(footerBinding);

      id = R.id.Qi;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.Ri;
      TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = R.id.bo;
      TextView captionThree = ViewBindings.findChildViewById(rootView, id);
      if (captionThree == null) {
        break missingId;
      }

      id = R.id.co;
      TextView captionFour = ViewBindings.findChildViewById(rootView, id);
      if (captionFour == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if bind is given a view
      // of another type.
      return new ListPageBinding((LinearLayout) rootView, contentLayout, titleText, subtitleText,
          leftIcon, rightIcon, listView, gridView, refreshLayout, emptyText, countText,
          binding_footerBinding, captionOne, captionTwo, captionThree, captionFour);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
