package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import t2.ViewBinding;
import t2.ViewBindings;

/**
 * Binding for a panel with four LinearLayout containers, five TextViews and a close ImageButton.
 * tvPaste has no LinearLayout counterpart among the fields, so the counts differ by one.
 */
public final class MenuPanelBinding2 implements ViewBinding {
  @d.NonNull
  public final RelativeLayout rootView;

  @d.NonNull
  public final ImageButton close;

  @d.NonNull
  public final LinearLayout copy;

  @d.NonNull
  public final LinearLayout cut;

  @d.NonNull
  public final LinearLayout del;

  @d.NonNull
  public final LinearLayout removeSign;

  @d.NonNull
  public final TextView tvCopy;

  @d.NonNull
  public final TextView tvCut;

  @d.NonNull
  public final TextView tvDel;

  @d.NonNull
  public final TextView tvPaste;

  @d.NonNull
  public final TextView tvRemoveSign;

  public MenuPanelBinding2(@d.NonNull RelativeLayout rootView, @d.NonNull ImageButton close,
      @d.NonNull LinearLayout copy, @d.NonNull LinearLayout cut, @d.NonNull LinearLayout del,
      @d.NonNull LinearLayout removeSign, @d.NonNull TextView tvCopy, @d.NonNull TextView tvCut,
      @d.NonNull TextView tvDel, @d.NonNull TextView tvPaste, @d.NonNull TextView tvRemoveSign) {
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
  @d.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @d.NonNull
  public static MenuPanelBinding2 inflate(@d.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.NonNull
  public static MenuPanelBinding2 inflate(@d.NonNull LayoutInflater inflater,
      @d.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.k4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order fixes which ID is reported when several are missing: close first, then the four
   * containers, then the five TextViews. The root must be a RelativeLayout or the cast throws.
   */
  @d.NonNull
  public static MenuPanelBinding2 bind(@d.NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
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

      // Reached only when all ten lookups succeeded. Argument order must match the constructor,
      // where the containers and the TextViews each share a type, so a swap would still compile.
      return new MenuPanelBinding2((RelativeLayout) rootView, close, copy, cut, del, removeSign,
          tvCopy, tvCut, tvDel, tvPaste, tvRemoveSign);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
