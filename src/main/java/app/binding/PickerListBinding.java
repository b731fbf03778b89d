/*
 * Holds typed references to twelve child views of the R.layout.j1 tree under a RelativeLayout
 * root; the view under R.id.Li is wrapped in a nested ImageTextPanelBinding. inflate creates the
 * tree and hands its root to bind. bind resolves the ids in a fixed order and stops at the first
 * one it cannot find, reporting that id in a NullPointerException. The constructor stores every
 * view under a positional name, and seven of them a second time under the alias names, so both
 * names reach the same object.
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

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.NetRequestButton;
import com.telnovex.timer.views.StringScrollPicker;


public final class PickerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NetRequestButton requestButton;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final StringScrollPicker scrollPicker;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final ImageTextPanelBinding imageTextPanel;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /** The timer task page's names for these views. */
  public final ImageButton backButton;
  /**
   * Each alias is assigned from the matching positional field, for example picker from
   * scrollPicker and rightPanel from innerLayout. requestButton, imageView, the two LinearLayouts
   * and recyclerView have no alias.
   */
  public final StringScrollPicker picker;
  public final RelativeLayout rightPanel;
  public final ImageTextPanelBinding headerBinding;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView footerText;

  public PickerListBinding(@NonNull RelativeLayout rootView, @NonNull NetRequestButton requestButton,
      @NonNull ImageButton imageButton, @NonNull ImageView imageView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull StringScrollPicker scrollPicker,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout innerLayout,
      @NonNull ImageTextPanelBinding imageTextPanel, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.requestButton = requestButton;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.scrollPicker = scrollPicker;
    this.recyclerView = recyclerView;
    this.innerLayout = innerLayout;
    this.imageTextPanel = imageTextPanel;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
      // Both sets of fields are final and filled from the same arguments, so after construction
      // they cannot point at different views.
      this.backButton = imageButton;
      this.picker = scrollPicker;
      this.rightPanel = innerLayout;
      this.headerBinding = imageTextPanel;
      this.titleText = firstTextView;
      this.subtitleText = secondTextView;
      this.footerText = thirdTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null breaks out of the block. If R.id.R and
      // R.id.X4 are both absent, only R.id.R is reported.
      id = R.id.R;
      // findChildViewById returns whatever type the variable asks for. A view with this id that is
      // not a NetRequestButton fails with ClassCastException, not with a null.
      NetRequestButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.X4;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.r8;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.U8;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.w9;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Eb;
      StringScrollPicker scrollPicker = ViewBindings.findChildViewById(rootView, id);
      if (scrollPicker == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Sc;
      RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.Li;
      // The R.id.Li child is only checked for presence here as a plain View. Its typed binding
      // comes from the next step.
      View imageTextPanelView = ViewBindings.findChildViewById(rootView, id);
      if (imageTextPanelView == null) {
        break missingId;
      }
      // ImageTextPanelBinding.bind runs outside the null checks of this block, so any exception it
      // throws propagates straight to the caller. The nested binding, not the raw view, is what
      // gets stored.
      ImageTextPanelBinding imageTextPanel = ImageTextPanelBinding.bind(imageTextPanelView);

      id = R.id.xj;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.im;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null. The root is then cast to
      // RelativeLayout, so a different root type throws here.
      return new PickerListBinding((RelativeLayout) rootView, requestButton, imageButton, imageView,
          firstLayout, secondLayout, scrollPicker, recyclerView, innerLayout, imageTextPanel,
          firstTextView, secondTextView, thirdTextView);
    }
    // id keeps the value assigned just before the failed lookup. That makes the message name the
    // earliest missing view, not the last id in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PickerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params, because attachToRoot is false. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
