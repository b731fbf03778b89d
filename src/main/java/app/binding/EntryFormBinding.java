/*
 * Binds a LinearLayout-rooted entry form with a button, a text input and a nested search bar
 * wrapped as an ImageTextPanelBinding. inflate creates the layout detached, optionally adds it to
 * a parent, and hands it to bind. bind resolves the three children in order and fails on the first
 * absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class EntryFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageTextPanelBinding searchBar;

  public EntryFormBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull EditText input, @NonNull ImageTextPanelBinding searchBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.input = input;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the form root itself, which bind needs. If
    // attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.R;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.u3;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.Li;
      // Only the search bar's presence is checked here. Its view is then wrapped by
      // ImageTextPanelBinding.bind.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      ImageTextPanelBinding binding_searchBar = ImageTextPanelBinding.bind(searchBar);

      return new EntryFormBinding((LinearLayout) rootView, actionButton, input, binding_searchBar);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
