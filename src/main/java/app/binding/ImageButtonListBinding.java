/*
 * Abstract data-binding holder for layout R.layout.V1, giving typed access to its back button,
 * container and recycler view. Every inflate overload ends in ViewDataBinding.inflateInternal, and
 * both bind overloads end in ViewDataBinding.bind, always with layout V1. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The instance those calls return
 * is cast down to this type.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


public abstract class ImageButtonListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  public ImageButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, RelativeLayout container, RecyclerView recyclerView) {
    // The binding component, root view and local field count go to the ViewDataBinding constructor
    // unchanged, and the three view references are stored after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ImageButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, so the view is inflated with no parent
    // and left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding mapper maps layout V1 to a subclass of this type;
    // otherwise a ClassCastException is thrown here.
    return (ImageButtonListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.V1, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ImageButtonListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.V1, null,
        false, component);
  }

  public static ImageButtonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageButtonListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating one; the view is expected to come
    // from layout V1.
    return (ImageButtonListBinding) ViewDataBinding.bind(component, view, R.layout.V1);
  }
}
