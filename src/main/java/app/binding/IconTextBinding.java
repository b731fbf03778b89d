package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import t2.ViewBinding;
import t2.ViewBindings;

/**
 * itemRoot and rootView are the same object exposed under two names, so changes through either
 * affect the same view.
 */
public final class IconTextBinding implements ViewBinding {
  @d.NonNull
  public final ConstraintLayout rootView;

  @d.NonNull
  public final ConstraintLayout itemRoot;

  @d.NonNull
  public final ImageView itemPic;

  @d.NonNull
  public final TextView itemText;

  public IconTextBinding(@d.NonNull ConstraintLayout rootView,
      @d.NonNull ConstraintLayout itemRoot, @d.NonNull ImageView itemPic,
      @d.NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.itemPic = itemPic;
    this.itemText = itemText;
  }

  @Override
  @d.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.NonNull
  public static IconTextBinding inflate(@d.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.NonNull
  public static IconTextBinding inflate(@d.NonNull LayoutInflater inflater,
      @d.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.K3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
   * ClassCastException even when both children are present.
   */
  @d.NonNull
  public static IconTextBinding bind(@d.NonNull View rootView) {
    // The root view doubles as the item root.
    ConstraintLayout itemRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.Z7;
      ImageView itemPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPic == null) {
        break missingId;
      }

      id = R.id.Yn;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new IconTextBinding((ConstraintLayout) rootView, itemRoot, itemPic, itemText);
    }
    // id holds the ID whose lookup returned null; the text view is only checked once the picture
    // has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
