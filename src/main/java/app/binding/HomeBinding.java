/*
 * Binds the R.layout.G0 layout, whose root is a ConstraintLayout, to fifteen child views. One of
 * those children is wrapped in a ControlPanelBinding rather than stored as the view itself.
 * inflate builds the tree and delegates to bind. bind checks each lookup in a fixed order and
 * stops at the first absent one with a NullPointerException naming its id. Besides the primary
 * fields, eleven alias fields point at the same objects, so code can use whichever set of names it
 * was written against.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.ArcMenuView;
import com.telnovex.timer.views.MyMoveImageButton;

public final class HomeBinding implements  ViewBinding {
  @
  NonNull
  public final ConstraintLayout root;

  @
  NonNull
  public final ArcMenuView arcMenuView;

  @
  NonNull
  public final MyMoveImageButton moveImageButton;

  @
  NonNull
  public final ConstraintLayout firstConstraintLayout;

  @
  NonNull
  public final EditText editText;

  /**
   * Holds the binding built from the child found under R.id.J8, not that child view itself.
   */
  @
  NonNull
  public final ControlPanelBinding controlPanel;

  @
  NonNull
  public final ConstraintLayout secondConstraintLayout;

  @
  NonNull
  public final RecyclerView recyclerView;

  @
  NonNull
  public final ImageView imageView;

  @
  NonNull
  public final TextView firstTextView;

  @
  NonNull
  public final TextView secondTextView;

  @
  NonNull
  public final TextView thirdTextView;

  @
  NonNull
  public final TextView fourthTextView;

  @
  NonNull
  public final View firstView;

  @
  NonNull
  public final View secondView;

  @
  NonNull
  public final WebView webView;

  /** The collection list page's names for these views. */
  public final ArcMenuView arcMenu;
  /**
   * Same instances as the primary fields; imageView, secondConstraintLayout, firstView and webView
   * get no alias and are reachable only by their primary names.
   */
  public final MyMoveImageButton moveButton;
  public final EditText searchInput;
  public final RecyclerView list;
  public final ControlPanelBinding toolbar;
  public final ConstraintLayout overlay;
  public final View bottomDivider;
  public final TextView name;
  public final TextView time;
  public final TextView status;
  public final TextView detail;

  public HomeBinding(@
  NonNull ConstraintLayout root, @
  NonNull ArcMenuView arcMenuView, @
  NonNull MyMoveImageButton moveImageButton, @
  NonNull ConstraintLayout firstConstraintLayout, @
  NonNull EditText editText, @
  NonNull ControlPanelBinding controlPanel, @
  NonNull ConstraintLayout secondConstraintLayout, @
  NonNull RecyclerView recyclerView, @
  NonNull ImageView imageView, @
  NonNull TextView firstTextView, @
  NonNull TextView secondTextView, @
  NonNull TextView thirdTextView, @
  NonNull TextView fourthTextView, @
  NonNull View firstView, @
  NonNull View secondView, @
  NonNull WebView webView) {
    this.root = root;
    this.arcMenuView = arcMenuView;
    this.moveImageButton = moveImageButton;
    this.firstConstraintLayout = firstConstraintLayout;
    this.editText = editText;
    this.controlPanel = controlPanel;
    this.secondConstraintLayout = secondConstraintLayout;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.webView = webView;
      this.arcMenu = arcMenuView;
      this.moveButton = moveImageButton;
      this.searchInput = editText;
      this.list = recyclerView;
      this.toolbar = controlPanel;
      // overlay refers to the first ConstraintLayout (R.id.O1) and bottomDivider to the second
      // plain View (R.id.Fp), not to the first view of each kind.
      this.overlay = firstConstraintLayout;
      this.bottomDivider = secondView;
      this.name = firstTextView;
      this.time = secondTextView;
      this.status = thirdTextView;
      this.detail = fourthTextView;
  }

  @Override @
  NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was given to bind, cast to ConstraintLayout, rather than any of the
    // bound children.
    return root;
  }

  @
  NonNull
  public static HomeBinding inflate(@
  NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent; callers that
    // need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @
  NonNull
  public static HomeBinding inflate(@
  NonNull LayoutInflater inflater, @ Nullable ViewGroup parent,
  boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs
    // to search, even when a parent is supplied for layout params.
    View root = inflater.inflate(R.layout.G0,
      parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @
  NonNull
  public static HomeBinding bind(@
  NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed: if R.id.Q3 is missing, the
    // first three lookups have succeeded, id holds R.id.Q3, and the message below names it.
    missingId: {
      id = R.id.l;
      ArcMenuView arcMenuView = ViewBindings.findChildViewById(rootView, id);
      if (arcMenuView == null) {
        break missingId;
      }

      id = R.id.u;
      MyMoveImageButton moveImageButton = ViewBindings.findChildViewById(rootView, id);
      if (moveImageButton == null) {
        break missingId;
      }

      id = R.id.O1;
      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      id = R.id.Q3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.J8;
      // Looked up as a plain View; ControlPanelBinding.bind is called only after this null check
      // has shown the view exists.
      View controlPanelView = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      // An exception thrown inside this call escapes bind directly, without passing through the
      // missing-id message below.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.P8;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Ye;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Ek;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Vm;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Xm;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.On;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.Dp;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.Fp;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.Kp;
      // The fifteenth and last lookup, reached only if the fourteen before it all succeeded.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups succeeded.
      return new HomeBinding((ConstraintLayout) rootView, arcMenuView, moveImageButton,
        firstConstraintLayout, editText, controlPanel, secondConstraintLayout, recyclerView, imageView,
        firstTextView, secondTextView, thirdTextView, fourthTextView, firstView, secondView, webView);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
