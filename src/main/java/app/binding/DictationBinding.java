package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.im.ui.DictationWaveView;
import t2.b_2;
import t2.c_2;

/**
 * Holds the views of layout v5. Every field is set once in the constructor, and bind checks each
 * one for null before construction.
 */
public final class DictationBinding implements b_2 {
  @d.n0_2
  public final LinearLayout rootView;

  @d.n0_2
  public final LinearLayout content;

  @d.n0_2
  public final LinearLayout header;

  @d.n0_2
  public final RecyclerView list;

  @d.n0_2
  public final TextView title;

  @d.n0_2
  public final TextView subtitle;

  @d.n0_2
  public final TextView hint;

  @d.n0_2
  public final TextView status;

  @d.n0_2
  public final TextView timer;

  @d.n0_2
  public final DictationWaveView waveView;

  public DictationBinding(@d.n0_2 LinearLayout rootView,
      @d.n0_2 LinearLayout content, @d.n0_2 LinearLayout header,
      @d.n0_2 RecyclerView list, @d.n0_2 TextView title,
      @d.n0_2 TextView subtitle, @d.n0_2 TextView hint,
      @d.n0_2 TextView status, @d.n0_2 TextView timer,
      @d.n0_2 DictationWaveView waveView) {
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
  @d.n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static DictationBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static DictationBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. Passing false
    // keeps the returned view the layout root instead of parent, so attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.v5, parent, false);
    // A true flag requires a non-null parent. The one-argument overload always passes null and
    // false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static DictationBinding bind(@d.n0_2 View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    missingId: {
      // The root itself doubles as the content layout, so it needs no lookup and can never be
      // reported missing. A root that is not a LinearLayout fails with ClassCastException instead.
      LinearLayout content = (LinearLayout) rootView;
      id = R.id.ta;
      LinearLayout header = (LinearLayout) c_2.a(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView list = (RecyclerView) c_2.a(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.Dm;
      TextView title = (TextView) c_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Sm;
      TextView subtitle = (TextView) c_2.a(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.Zm;
      TextView hint = (TextView) c_2.a(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.dn;
      TextView status = (TextView) c_2.a(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.rn;
      TextView timer = (TextView) c_2.a(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.Ip;
      DictationWaveView waveView = (DictationWaveView) c_2.a(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new DictationBinding((LinearLayout) rootView, content, header, list, title, subtitle,
          hint, status, timer, waveView);
    }
    // Lookups stop at the first null, so only one missing id is reported even when several are
    // absent. The name comes in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
