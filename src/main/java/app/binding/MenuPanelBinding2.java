/*
 * Binds a RelativeLayout panel with a close ImageButton, four LinearLayout rows (copy, cut, del,
 * removeSign) and five TextViews. One of the TextViews, tvPaste, has no matching row field. bind
 * resolves the ten children in declaration order and either returns a full instance or throws,
 * naming the first id it could not find. The inflate overloads create the tree and delegate to
 * bind.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class MenuPanelBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final LinearLayout cut;

  @NonNull
  public final LinearLayout del;

  @NonNull
  public final LinearLayout removeSign;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCut;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvRemoveSign;

  /**
   * The constructor stores its arguments without checks. bind is the path that ensures every field
   * refers to a found view.
   */
  public MenuPanelBinding2(@NonNull RelativeLayout rootView, @NonNull ImageButton close,
      @NonNull LinearLayout copy, @NonNull LinearLayout cut, @NonNull LinearLayout del,
      @NonNull LinearLayout removeSign, @NonNull TextView tvCopy, @NonNull TextView tvCut,
      @NonNull TextView tvDel, @NonNull TextView tvPaste, @NonNull TextView tvRemoveSign) {
    this.rootView = rootView;
    this.close = close;
    this.copy = copy;
    this.cut = cut;
    this.del = del;
    this.removeSign = removeSign;
    this.tvCopy = tvCopy;
    this.tvCut = tvCut;
    this.tvDel = tvDel;
    this.tvPaste = tvPaste;
    this.tvRemoveSign = tvRemoveSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.k4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPanelBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block turns ten nested null checks into a flat sequence. Each break leaves id at
    // the value of the lookup that failed, for the message below.
    missingId: {
      // findChildViewById skips the root itself, so these ids must sit on descendants of the
      // RelativeLayout.
      id = R.id.L4;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.e9;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.h9;
      LinearLayout cut = ViewBindings.findChildViewById(rootView, id);
      if (cut == null) {
        break missingId;
      }

      id = R.id.C9;
      LinearLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.J9;
      LinearLayout removeSign = ViewBindings.findChildViewById(rootView, id);
      if (removeSign == null) {
        break missingId;
      }

      // The TextViews are checked from here on, after all four rows. If a row and a text are both
      // missing, the row's id is the one reported.
      id = R.id.pl;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.Gl;
      TextView tvCut = ViewBindings.findChildViewById(rootView, id);
      if (tvCut == null) {
        break missingId;
      }

      id = R.id.Zl;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.vm;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.Jo;
      TextView tvRemoveSign = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveSign == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after all ten lookups pass, so a root of
      // another type fails here rather than earlier.
      return new MenuPanelBinding2((RelativeLayout) rootView, close, copy, cut, del, removeSign,
          tvCopy, tvCut, tvDel, tvPaste, tvRemoveSign);
    }
    // Converts the failed numeric id into its resource name for the exception text; reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
