/*
 * Holds the views of a dictation screen: a list, a header, title, subtitle, hint and status texts,
 * a timer text and a DictationWaveView. inflate loads R.layout.v5, and bind resolves each child by
 * id, returning the holder or throwing with the name of the first id not found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.im.ui.DictationWaveView;

public final class DictationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind sets it from the root itself instead of looking it up.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timer;

  @NonNull
  public final DictationWaveView waveView;

  public DictationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout header,
      @NonNull RecyclerView list, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView hint,
      @NonNull TextView status, @NonNull TextView timer,
      @NonNull DictationWaveView waveView) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
    this.hint = hint;
    this.status = status;
    this.timer = timer;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root rather than parent. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictationBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child can be reported. content has no id of its own to
      // record.
      LinearLayout content = (LinearLayout) rootView;
      id = R.id.ta;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Order matters for the message: with Dm and rn both gone, id is R.id.Dm at the break and
      // the text names Dm.
      id = R.id.Dm;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Sm;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.Zm;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.dn;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.rn;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.Ip;
      // The wave view comes from the same generic lookup and is cast to DictationWaveView on
      // assignment.
      DictationWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // This cast repeats the earlier one and so cannot fail at this point; content and rootView
      // end up as one LinearLayout.
      return new DictationBinding((LinearLayout) rootView, content, header, list, title, subtitle,
          hint, status, timer, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
