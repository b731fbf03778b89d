/*
 * Holds direct references to every required view in the main screen layout. Its RelativeLayout
 * root holds buttons, images, layouts, a list, an animation, scroll and refresh containers, text
 * views and an embedded summary card. inflate creates the tree, and bind looks up each child by
 * id, returning a populated binding or throwing on the first absent one. The constructor stores
 * the views under their layout field names and stores many of them again under the habit list
 * tab's names, so both sets of fields point at the same view objects. Nothing is cached: each bind
 * call builds a fresh binding.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.telnovex.timer.R;
import com.telnovex.timer.views.MyMoveImageButton;


public final class MainScreenBinding4 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is a custom button class. Its lookup infers this type, so the layout must declare this
   * class, or a subclass, under its id.
   */
  @NonNull
  public final MyMoveImageButton moveButton;

  @NonNull
  public final ImageButton myButton0;

  @NonNull
  public final ImageButton myButton1;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView image31;

  @NonNull
  public final ImageView image32;

  @NonNull
  public final ImageView image33;

  @NonNull
  public final ImageView image34;

  @NonNull
  public final ImageView image35;

  /**
   * This is not a child view. bind sets it to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout0;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * This is a nested binding, not a view. bind resolves the card's root by id and then runs
   * SummaryCardBinding.bind over it, so the card's own children are reached through this field.
   */
  @NonNull
  public final SummaryCardBinding containerCard;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView subTxt8;

  @NonNull
  public final TextView lowTextView;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text5;

  /** The habit list tab's names for these views. */
  public final RecyclerView rvHabits;
  public final SwipeRefreshLayout refreshLayout;
  public final RelativeLayout layoutLock;
  public final RelativeLayout layoutGroupLock;
  public final ImageView ivLock;
  public final TextView tvLock;
  public final ImageView ivDraw;
  public final LottieAnimationView lottieDraw;
  public final TextView tvTip;
  public final TextView tvEmpty;
  public final SummaryCardBinding layoutDevice;
  public final RelativeLayout btnHabitWall;
  public final FrameLayout btnGrowthArchive;
  public final FrameLayout btnOpenCard;
  public final ImageButton btnMore;
  public final ImageButton btnToggleAll;
  public final MyMoveImageButton btnAdd;
  public final LinearLayout layoutContent;
  public final LinearLayout layoutTop;
  public final RelativeLayout layoutChallengeBar;
  public final RelativeLayout layoutBottom;
  public final RelativeLayout layoutChallengeEmpty;
  public final ImageView ivBanner;
  public final AppBarLayout appBar;
  public final TextView tvChallengeTitle;

  /**
   * Only stores references that bind has already resolved and checked; it does no lookups itself.
   * Many neighbouring parameters share a type, so a swapped argument in bind would still compile.
   * The call in bind must therefore follow this parameter order exactly.
   */
  public MainScreenBinding4(@NonNull RelativeLayout rootView,
      @NonNull MyMoveImageButton moveButton,
      @NonNull ImageButton myButton0, @NonNull ImageButton myButton1,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView image2,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView image31,
      @NonNull ImageView image32, @NonNull ImageView image33,
      @NonNull ImageView image34, @NonNull ImageView image35,
      @NonNull RelativeLayout linearLayout,
      @NonNull LottieAnimationView lottieAnimation, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout0,
      @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout3,
      @NonNull FrameLayout frameLayout2,
      @NonNull RelativeLayout relativeLayout4,
      @NonNull NestedScrollView scrollView, @NonNull AppBarLayout appBarLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SummaryCardBinding containerCard, @NonNull TextView text4,
      @NonNull TextView subTxt8, @NonNull TextView lowTextView,
      @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text5) {
    this.rootView = rootView;
    this.moveButton = moveButton;
    this.myButton0 = myButton0;
    this.myButton1 = myButton1;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout2 = linearLayout2;
    this.image2 = image2;
    this.linearLayout3 = linearLayout3;
    this.image31 = image31;
    this.image32 = image32;
    this.image33 = image33;
    this.image34 = image34;
    this.image35 = image35;
    this.linearLayout = linearLayout;
    this.lottieAnimation = lottieAnimation;
    this.recyclerView = recyclerView;
    this.relativeLayout0 = relativeLayout0;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.frameLayout = frameLayout;
    this.relativeLayout3 = relativeLayout3;
    this.frameLayout2 = frameLayout2;
    this.relativeLayout4 = relativeLayout4;
    this.scrollView = scrollView;
    this.appBarLayout = appBarLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.containerCard = containerCard;
    this.text4 = text4;
    this.subTxt8 = subTxt8;
    this.lowTextView = lowTextView;
    this.text6 = text6;
    this.text7 = text7;
    this.text5 = text5;
      // The alias fields carry no @NonNull mark, but each is filled from a parameter that bind has
      // already null-checked. They reuse the same references, so a change made through rvHabits,
      // for instance, shows through recyclerView.
      this.rvHabits = recyclerView;
      this.refreshLayout = swipeRefreshLayout;
      this.layoutLock = relativeLayout0;
      this.layoutGroupLock = relativeLayout1;
      this.ivLock = image2;
      this.tvLock = text4;
      this.ivDraw = image31;
      this.lottieDraw = lottieAnimation;
      this.tvTip = text5;
      this.tvEmpty = text6;
      // layoutDevice shares the nested card binding, not a single view.
      this.layoutDevice = containerCard;
      this.btnHabitWall = relativeLayout2;
      this.btnGrowthArchive = frameLayout;
      this.btnOpenCard = frameLayout2;
      this.btnMore = myButton0;
      this.btnToggleAll = myButton1;
      // btnAdd keeps the MyMoveImageButton type rather than widening to ImageButton, so no cast is
      // needed to reach that class.
      this.btnAdd = moveButton;
      this.layoutContent = linearLayout2;
      this.layoutTop = linearLayout3;
      this.layoutChallengeBar = relativeLayout3;
      this.layoutBottom = relativeLayout3;
      this.layoutChallengeEmpty = relativeLayout4;
      this.ivBanner = image35;
      this.appBar = appBarLayout;
      this.tvChallengeTitle = text7;
  }

  /**
   * Returns the RelativeLayout root, which is the same object as linearLayout. The covariant
   * return type narrows ViewBinding's View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root, not parent. Attaching
    // happens afterwards through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.n3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id is missing it throws with the view already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding4 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Ids are checked in this fixed order. When several are absent, only the first in the
      // sequence is named, so fixing the layout can reveal further missing ids one run at a time.
      id = R.id.t;
      // Each lookup's result type is inferred from the variable. A view with the right id but an
      // incompatible class therefore throws ClassCastException instead of being reported as
      // missing.
      MyMoveImageButton moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageButton myButton0 = ViewBindings.findChildViewById(rootView, id);
      if (myButton0 == null) {
        break missingId;
      }

      id = R.id.a0;
      ImageButton myButton1 = ViewBindings.findChildViewById(rootView, id);
      if (myButton1 == null) {
        break missingId;
      }

      // coordinatorLayout, image32, image33, image34, subTxt8, lowTextView and scrollView get no
      // alias later. They are still required, and if any is absent the bind fails.
      id = R.id.G2;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.v4;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.C4;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.E4;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.Y6;
      ImageView image31 = ViewBindings.findChildViewById(rootView, id);
      if (image31 == null) {
        break missingId;
      }

      id = R.id.c7;
      ImageView image32 = ViewBindings.findChildViewById(rootView, id);
      if (image32 == null) {
        break missingId;
      }

      id = R.id.d7;
      ImageView image33 = ViewBindings.findChildViewById(rootView, id);
      if (image33 == null) {
        break missingId;
      }

      id = R.id.e7;
      ImageView image34 = ViewBindings.findChildViewById(rootView, id);
      if (image34 == null) {
        break missingId;
      }

      id = R.id.z8;
      ImageView image35 = ViewBindings.findChildViewById(rootView, id);
      if (image35 == null) {
        break missingId;
      }

      // The root is taken as-is for linearLayout with no id check, so this step can never break
      // out. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout linearLayout = (RelativeLayout) rootView;

      id = R.id.Ea;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.ec;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Lc;
      RelativeLayout relativeLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout0 == null) {
        break missingId;
      }

      id = R.id.Mc;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.Zc;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.ad;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.Xd;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.Zd;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.ce;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.jf;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.kf;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.uf;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.Mi;
      // Looked up as a plain View because only its presence is checked here. Typed access comes
      // from binding it with SummaryCardBinding in the next step.
      View containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind never receives null. Any exception
      // it throws leaves this method directly rather than through the missingId path.
      SummaryCardBinding binding_containerCard = SummaryCardBinding.bind(containerCard);

      id = R.id.Kj;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.Ek;
      TextView subTxt8 = ViewBindings.findChildViewById(rootView, id);
      if (subTxt8 == null) {
        break missingId;
      }

      id = R.id.bl;
      TextView lowTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowTextView == null) {
        break missingId;
      }

      id = R.id.dl;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.Yl;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.nn;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast rootView and linearLayout are passed as
      // two arguments but are one object.
      return new MainScreenBinding4((RelativeLayout) rootView, moveButton, myButton0,
          myButton1, coordinatorLayout, linearLayout2, image2, linearLayout3, image31, image32,
          image33, image34, image35, linearLayout, lottieAnimation, recyclerView, relativeLayout0,
          relativeLayout1, relativeLayout2, frameLayout, relativeLayout3, frameLayout2,
          relativeLayout4, scrollView, appBarLayout, swipeRefreshLayout, binding_containerCard,
          text4, subTxt8, lowTextView, text6, text7, text5);
    }
    // id holds the value set just before the failing lookup. getResourceName turns it into the
    // package, type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks any required id. Nothing here
    // returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
