/*
 * Binds the views of the push-to-talk dialog layout into typed fields. Unlike the labeled-block
 * pattern, the private constructor resolves each field through the find helper. find throws as
 * soon as an id is missing, so construction either completes with all eleven children or fails.
 * inflate is the only way to get an instance, since there is no bind method for a view that was
 * inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * The views of R.layout.dialog_nui_record, the push-to-talk dialog (NuiRecordDialog): title, close,
 * the idle hint, the live text and status, the parsed result with its editable name, and the
 * buttons (mic / save, record again, AP toggle).
 */
public final class NuiRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final LinearLayout idleLayout;
  @NonNull
  public final TextView resultText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  public final TextView parseResultText;
  @NonNull
  public final EditText nameEditText;
  @NonNull
  public final ImageButton secondaryButton;
  @NonNull
  public final ImageButton micButton;
  @NonNull
  public final ImageButton apToggleButton;

  /**
   * Fields are resolved in declaration order, so the first missing id in this sequence is the one
   * reported, and no partial binding is ever returned.
   */
  private NuiRecordBinding(@NonNull View root) {
    // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
    rootLayout = (ConstraintLayout) root;
    titleText = find(root, R.id.nui_title);
    closeButton = find(root, R.id.J0);
    idleLayout = find(root, R.id.nui_idle);
    resultText = find(root, R.id.nui_result);
    statusText = find(root, R.id.nui_status);
    actionLayout = find(root, R.id.nui_action);
    parseResultText = find(root, R.id.nui_parse_result);
    nameEditText = find(root, R.id.nui_name);
    secondaryButton = find(root, R.id.L0);
    micButton = find(root, R.id.nui_mic);
    apToggleButton = find(root, R.id.e3);
  }

  /**
   * V is inferred from the field being assigned, so a view of the wrong class passes this null
   * check and fails instead with ClassCastException at the assignment in the constructor.
   */
  private static <V extends View> V find(View root, int id) {
    V view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // Builds the message from the resource name of the missing id so the failure names the view
      // rather than a number.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NuiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NuiRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the dialog root itself is returned; when attachToParent is true,
    // the addView below attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_nui_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new NuiRecordBinding(root);
  }
}
