package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.NetRequestButton;
import com.telnovex.timer.views.StringScrollPicker;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Holds the views of one inflated layout. Only bind constructs it, and only after every lookup has
 * returned non-null.
 */
public final class PickerListBinding implements b_2 {
  @n0_2
  public final RelativeLayout rootView;

  @n0_2
  public final NetRequestButton requestButton;

  @n0_2
  public final ImageButton imageButton;

  @n0_2
  public final ImageView imageView;

  @n0_2
  public final LinearLayout firstLayout;

  @n0_2
  public final LinearLayout secondLayout;

  @n0_2
  public final StringScrollPicker scrollPicker;

  @n0_2
  public final RecyclerView recyclerView;

  @n0_2
  public final RelativeLayout innerLayout;

  @n0_2
  public final ImageTextPanelBinding imageTextPanel;

  @n0_2
  public final TextView firstTextView;

  @n0_2
  public final TextView secondTextView;

  @n0_2
  public final TextView thirdTextView;

  public PickerListBinding(@n0_2 RelativeLayout rootView, @n0_2 NetRequestButton requestButton,
      @n0_2 ImageButton imageButton, @n0_2 ImageView imageView, @n0_2 LinearLayout firstLayout,
      @n0_2 LinearLayout secondLayout, @n0_2 StringScrollPicker scrollPicker,
      @n0_2 RecyclerView recyclerView, @n0_2 RelativeLayout innerLayout,
      @n0_2 ImageTextPanelBinding imageTextPanel, @n0_2 TextView firstTextView,
      @n0_2 TextView secondTextView, @n0_2 TextView thirdTextView) {
    this.rootView = rootView;
    this.requestButton = requestButton;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.scrollPicker = scrollPicker;
    this.recyclerView = recyclerView;
    this.innerLayout = innerLayout;
    this.imageTextPanel = imageTextPanel;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static PickerListBinding bind(@n0_2 View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the last id tried, so after a break it names the first missing view. Views
    // after it are not checked.
    missingId: {
      // WheelDialogBinding also uses this id, for a Button. The cast type here only holds for this
      // layout.
      id = R.id.R;
      NetRequestButton requestButton = (NetRequestButton) c_2.a(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.X4;
      ImageButton imageButton = (ImageButton) c_2.a(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.r8;
      ImageView imageView = (ImageView) c_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.U8;
      LinearLayout firstLayout = (LinearLayout) c_2.a(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.w9;
      LinearLayout secondLayout = (LinearLayout) c_2.a(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Eb;
      StringScrollPicker scrollPicker = (StringScrollPicker) c_2.a(rootView, id);
      if (scrollPicker == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Sc;
      RelativeLayout innerLayout = (RelativeLayout) c_2.a(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.Li;
      // The included panel is bound only after its own root is found. Its bind can still throw for
      // a view missing inside it.
      View imageTextPanelView = c_2.a(rootView, id);
      if (imageTextPanelView == null) {
        break missingId;
      }
      ImageTextPanelBinding imageTextPanel = ImageTextPanelBinding.bind(imageTextPanelView);

      id = R.id.xj;
      TextView firstTextView = (TextView) c_2.a(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.im;
      TextView secondTextView = (TextView) c_2.a(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView thirdTextView = (TextView) c_2.a(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view exception, if the layout's root is not a
      // RelativeLayout.
      return new PickerListBinding((RelativeLayout) rootView, requestButton, imageButton, imageView,
          firstLayout, secondLayout, scrollPicker, recyclerView, innerLayout, imageTextPanel,
          firstTextView, secondTextView, thirdTextView);
    }
    // getResourceName throws Resources.NotFoundException if the id is not an app resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static PickerListBinding inflate(@n0_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PickerListBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, which bind needs. With true,
    // inflate would return parent instead. Parent still supplies the layout params.
    View root = inflater.inflate(R.layout.j1, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
