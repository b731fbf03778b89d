/*
 * Binds a small layout made of an included title bar, a progress bar and a percentage label under
 * a ConstraintLayout root. Both inflate variants end in bind. bind finds the include first and
 * wraps it in a nested TitleBarBinding, then finds the two widgets and builds the instance,
 * throwing with the missing id's name if any lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ProgressCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding: the title bar's widgets are its fields, reached through this one.
   */
  @NonNull
  public final TitleBarBinding includedHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  public ProgressCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding includedHeader,
      @NonNull ProgressBar progressBar, @NonNull TextView percentText) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.progressBar = progressBar;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b6;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Bound as soon as the include is found, before the progress bar and label are checked.
      TitleBarBinding binding_includedHeader = TitleBarBinding.bind(includedHeader);

      id = R.id.Jb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Dh;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a ConstraintLayout surfaces only after all
      // three lookups pass.
      return new ProgressCardBinding2((ConstraintLayout) rootView, binding_includedHeader,
          progressBar, percentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
