/*
 * Typed view holder for activity_second_task_detail. The inflate overloads build the layout and
 * hand it to bind, which finds the four required children by ID and returns an instance holding
 * them alongside the root. Fields are final and set once in the constructor, so a binding never
 * changes which views it points to.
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
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * Binding of the running stopwatch task page (layout activity_second_task_detail): back, the task name, the elapsed time and the stop button.
 */
public final class ActivitySecondTaskDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Button cancelButton;

  public ActivitySecondTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameText = nameText;
    this.timeText = timeText;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the view is added once
    // below when asked.
    View root = inflater.inflate(R.layout.activity_second_task_detail, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so the first null leaves the missing view's ID there
    // for the error message after the block.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivitySecondTaskDetailBinding((LinearLayout) rootView, backButton, nameText, timeText, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
