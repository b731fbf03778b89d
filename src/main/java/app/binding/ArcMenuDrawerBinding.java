/*
 * Collects the views of one inflated layout whose root is a DrawerLayout into a holder with one
 * final field per required child, so callers reach them without repeated lookups. Callers either
 * use inflate, which builds the view tree and hands its root to bind, or pass an existing root
 * straight to bind. bind searches 24 children in a fixed order and runs the constructor only after
 * the last search succeeds. The first child it cannot find stops the search and is reported by
 * resource name in a NullPointerException. The constructor then stores 21 of the views a second
 * time under other names, so those pairs of fields refer to the same objects.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.ArcMenuView;
import com.telnovex.timer.views.MyMoveImageButton;
import com.telnovex.timer.views.MyTextViewNsScBold;
import com.telnovex.timer.views.NoScrollViewPager;


/**
 * Two fields that share an object are one widget: a listener or visibility change made through
 * button affects addButton too, and the same holds for every alias pair.
 */
public final class ArcMenuDrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ArcMenuView arcMenuView;

  @NonNull
  public final MyMoveImageButton moveImageButton;

  @NonNull
  public final MyTextViewNsScBold boldTextView1;

  @NonNull
  public final MyTextViewNsScBold boldTextView2;

  @NonNull
  public final Button button;

  @NonNull
  public final MyTextViewNsScBold boldTextView3;

  @NonNull
  public final MyTextViewNsScBold boldTextView4;

  /**
   * Filled in bind by casting the root, so it is the same object as rootView; neither has a second
   * name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  /**
   * Holds a nested binding for an included layout rather than a plain view; its inner views come
   * from SummaryCardBinding.bind.
   */
  @NonNull
  public final SummaryCardBinding summaryCard;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Typed as plain View, so through this field and through labelPlace only View methods are
   * reachable without a cast.
   */
  @NonNull
  public final View view;

  /** The schedule tab's names for these views. */
  public final SummaryCardBinding header;
  public final LinearLayout drawerContent;
  public final Button addButton;
  /**
   * The tab aliases do not follow the numbering: tabFirst is boldTextView4, and tabSecond to
   * tabFourth are boldTextView1 to boldTextView3.
   */
  public final MyTextViewNsScBold tabFirst;
  public final MyTextViewNsScBold tabSecond;
  public final MyTextViewNsScBold tabThird;
  public final MyTextViewNsScBold tabFourth;
  public final ImageView detailToggle;
  public final MyMoveImageButton addFab;
  public final RecyclerView collectionList;
  public final RelativeLayout bottomBar;
  public final ImageView deviceIcon;
  public final TextView deviceName;
  public final ConstraintLayout toolbarLayout;
  public final ArcMenuView arcMenu;
  public final TextView labelTime;
  public final TextView labelRepeat;
  public final View labelPlace;
  public final RelativeLayout repeatEntry;
  public final RelativeLayout collectionEntry;
  public final LinearLayout settingEntry;

  /**
   * Only stores what it is given and does no lookups or checks, so nothing ties the arguments to
   * one tree unless the caller obtains them as bind does.
   */
  public ArcMenuDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull ArcMenuView arcMenuView, @NonNull MyMoveImageButton moveImageButton,
      @NonNull MyTextViewNsScBold boldTextView1, @NonNull MyTextViewNsScBold boldTextView2,
      @NonNull Button button, @NonNull MyTextViewNsScBold boldTextView3,
      @NonNull MyTextViewNsScBold boldTextView4, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull NoScrollViewPager viewPager, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull SummaryCardBinding summaryCard,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull View view) {
    this.rootView = rootView;
    this.arcMenuView = arcMenuView;
    this.moveImageButton = moveImageButton;
    this.boldTextView1 = boldTextView1;
    this.boldTextView2 = boldTextView2;
    this.button = button;
    this.boldTextView3 = boldTextView3;
    this.boldTextView4 = boldTextView4;
    this.drawerLayout = drawerLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.constraintLayout = constraintLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.viewPager = viewPager;
    this.recyclerView = recyclerView;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.summaryCard = summaryCard;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view = view;
      // From here each alias copies a parameter already stored above, so no new objects appear;
      // imageView3, viewPager, textView4 and drawerLayout get no second name.
      this.header = summaryCard;
      this.drawerContent = linearLayout1;
      this.addButton = button;
      this.tabFirst = boldTextView4;
      this.tabSecond = boldTextView1;
      this.tabThird = boldTextView2;
      this.tabFourth = boldTextView3;
      this.detailToggle = imageView1;
      this.addFab = moveImageButton;
      this.collectionList = recyclerView;
      this.bottomBar = relativeLayout1;
      this.deviceIcon = imageView2;
      this.deviceName = textView1;
      this.toolbarLayout = constraintLayout;
      this.arcMenu = arcMenuView;
      this.labelTime = textView2;
      this.labelRepeat = textView3;
      this.labelPlace = view;
      this.repeatEntry = relativeLayout2;
      this.collectionEntry = relativeLayout3;
      this.settingEntry = linearLayout2;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout parameters, but attachToRoot
    // is false so the call returns the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.q3, parent, false);
    // Attaching is done by hand; with attachToParent true, a null parent makes addView throw a
    // NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is absent the exception is thrown with the new
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ArcMenuDrawerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    // The id variable is set just before each search, so when control leaves the block by break it
    // holds the id of the search that failed; the return inside the block is the only success
    // path.
    missingId: {
      id = R.id.l;
      // findChildViewById searches the root's descendants, not the root itself, and its generic
      // result is cast on assignment, so a child with this id but another class throws
      // ClassCastException instead of the reported error.
      ArcMenuView arcMenuView = ViewBindings.findChildViewById(rootView, id);
      if (arcMenuView == null) {
        break missingId;
      }

      id = R.id.u;
      MyMoveImageButton moveImageButton = ViewBindings.findChildViewById(rootView, id);
      if (moveImageButton == null) {
        break missingId;
      }

      id = R.id.z;
      MyTextViewNsScBold boldTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView1 == null) {
        break missingId;
      }

      id = R.id.K;
      MyTextViewNsScBold boldTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView2 == null) {
        break missingId;
      }

      id = R.id.O;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.P;
      MyTextViewNsScBold boldTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView3 == null) {
        break missingId;
      }

      id = R.id.d0;
      MyTextViewNsScBold boldTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView4 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and only after the first seven searches, so an
      // absent earlier child is reported before a root that is not a DrawerLayout fails with
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.D6;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.I6;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.j7;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.P8;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.S8;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.u9;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.zb;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.gc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.uc;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.Ic;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.pd;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.Mi;
      // Only the presence of the included layout's root is checked here; anything
      // SummaryCardBinding.bind throws on the next step leaves this method unchanged, since
      // nothing here catches it.
      View summaryCardView = ViewBindings.findChildViewById(rootView, id);
      if (summaryCardView == null) {
        break missingId;
      }
      SummaryCardBinding summaryCard = SummaryCardBinding.bind(summaryCardView);

      id = R.id.gj;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.om;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.Rm;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.Vm;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.Dp;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 24 searches found a view; rootView is cast again here, yielding the
      // same object already held in drawerLayout.
      return new ArcMenuDrawerBinding((DrawerLayout) rootView, arcMenuView, moveImageButton,
          boldTextView1, boldTextView2, button, boldTextView3, boldTextView4, drawerLayout,
          imageView1, imageView2, imageView3, constraintLayout, linearLayout1, linearLayout2,
          viewPager, recyclerView, relativeLayout1, relativeLayout2, relativeLayout3, summaryCard,
          textView1, textView2, textView3, textView4, view);
    }
    // Example: if the third search returns null, id was last set to R.id.z, and that entry's name
    // is what the message reports; getResourceName can itself throw Resources.NotFoundException
    // for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with only some
    // fields found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
