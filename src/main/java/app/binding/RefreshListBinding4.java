/*
 * Binds a LinearLayout root holding a linear layout, a RecyclerView inside a SwipeRefreshLayout,
 * an included sub-layout bound as ControlPanelBinding, and three custom text views. bind looks the
 * children up in order, throws a NullPointerException naming the first missing id, and casts the
 * root last. The constructor then gives six of the views a second name, so two fields reach each
 * of those objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;

/**
 * Binding for {@code R.layout.o3} (refresh + recycler).
 */
public final class RefreshListBinding4 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ControlPanelBinding include;
    @NonNull
    public final MyTextViewNsScRegular mainTitle;
    @NonNull
    public final MyTextViewNsScRegular subTitle;
    @NonNull
    public final MyTextViewNsScRegular emptyView;

    /** The home tab's names: the device list, its refresh layout and the three guide tips. */
    public final RecyclerView deviceList;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout guideLayout;
    public final MyTextViewNsScRegular tipFirst;
    public final MyTextViewNsScRegular tipSecond;
    public final MyTextViewNsScRegular tipThird;

    public RefreshListBinding4(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout titleBar,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull ControlPanelBinding include,
            @NonNull MyTextViewNsScRegular mainTitle,
            @NonNull MyTextViewNsScRegular subTitle,
            @NonNull MyTextViewNsScRegular emptyView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.include = include;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.emptyView = emptyView;
        // The aliases pair up as follows: deviceList is recyclerView, refreshLayout is
        // swipeRefresh, guideLayout is titleBar, and tipFirst, tipSecond and tipThird are
        // mainTitle, subTitle and emptyView. Changes made through either name reach the same view.
        this.deviceList = recyclerView;
        this.refreshLayout = swipeRefresh;
        this.guideLayout = titleBar;
        this.tipFirst = mainTitle;
        this.tipSecond = subTitle;
        this.tipThird = emptyView;
    }

    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding4 inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends layout params to the inflated root. It must be non-null when
        // attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.o3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding4 bind(@NonNull View rootView) {
        // This is the first lookup, so its id is reported whenever it is absent, regardless of
        // what else is missing.
        int id = R.id.c9;
        LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ec;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missingId(rootView, id);
        }
        id = R.id.uf;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw missingId(rootView, id);
        }
        // The included sub-layout is found as a plain View and wrapped by ControlPanelBinding.bind
        // before the three text views are resolved.
        id = R.id.Li;
        View includeInner = ViewBindings.findChildViewById(rootView, id);
        if (includeInner == null) {
            throw missingId(rootView, id);
        }
        ControlPanelBinding include = ControlPanelBinding.bind(includeInner);
        id = R.id.vl;
        MyTextViewNsScRegular mainTitle = ViewBindings.findChildViewById(rootView, id);
        if (mainTitle == null) {
            throw missingId(rootView, id);
        }
        id = R.id.yl;
        MyTextViewNsScRegular subTitle = ViewBindings.findChildViewById(rootView, id);
        if (subTitle == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Al;
        MyTextViewNsScRegular emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw missingId(rootView, id);
        }
        // The root cast runs only after all seven lookups have succeeded; a root that is not a
        // LinearLayout throws ClassCastException here.
        return new RefreshListBinding4(
                (LinearLayout) rootView, titleBar, recyclerView, swipeRefresh, include,
                mainTitle, subTitle, emptyView);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // Uses the resource name instead of the bare integer so the message identifies the view;
        // the exception is returned for the caller to throw.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
