/*
 * Binds a title bar layout with a RelativeLayout root and one required text view, and also exposes
 * that text under a second name plus an optional back image. bind needs only the single text
 * lookup, so it throws directly instead of using a labeled block. The constructor then searches
 * for the back image on its own and leaves the field null when none exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  /** The pages' name for the bar's title. */
  public final TextView titleText;

  /** The back arrow some pages put in the bar (absent from bars that have none). */
  public final android.widget.ImageView backImage;

  public TitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
      // The alias holds the same TextView object as text.
      this.titleText = text;
    // findViewById checks the root and its descendants and returns null when nothing matches, so a
    // bar without this id gets a null field rather than an error.
    this.backImage = rootView.findViewById(R.id.title_back);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // The only required view; failing to find it throws a NullPointerException with its resource
    // name.
    int id = R.id.hl;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout for this cast to succeed.
    return new TitleBarBinding((RelativeLayout) rootView, text);
  }
}
