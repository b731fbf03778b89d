/*
 * Binds a LinearLayout root holding two images, two RecyclerViews, an inner LinearLayout, a
 * FrameLayout and a text view. inflate loads R.layout.J5, attaches it only when asked, and defers
 * to bind. bind resolves the seven children in order and throws on the first one absent, so a
 * returned binding has all eight fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RecyclerListBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RecyclerView firstRecyclerView;

  /**
   * findChildViewById searches only the root's descendants, so this is a LinearLayout nested under
   * rootView, never rootView itself.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  public RecyclerListBinding4(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull RecyclerView firstRecyclerView, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView secondRecyclerView, @NonNull FrameLayout frameLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstRecyclerView = firstRecyclerView;
    this.linearLayout = linearLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the addView below is the only path to attaching.
    View root = inflater.inflate(R.layout.J5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding4 bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search. If R.id.w8 and R.id.x8 are found but R.id.Ia is
    // missing, id stays R.id.Ia and the four later lookups never run.
    missingId: {
      id = R.id.w8;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.x8;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.Ia;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.Ja;
      // The generic result is cast to the variable's type, so a view of another class under
      // R.id.Ja fails with ClassCastException rather than the missing-view error.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Ka;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.Zf;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.fo;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this is checked only after all seven children were found.
      return new RecyclerListBinding4((LinearLayout) rootView, firstImageView, secondImageView,
          firstRecyclerView, linearLayout, secondRecyclerView, frameLayout, textView);
    }
    // The first missing id is resolved to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
