/*
 * White vertical panel that shows a title and, below it, a scrollable grid of mini-app permission
 * tiles, four per row, or an empty-state message when the list is empty. The constructor builds
 * the whole view tree once from the given list. Each tile comes from createPermissionView, which
 * loads the icon, greys out entries whose enabled flag isn't 1, and forwards taps to the listener
 * with that tile's permission. dpToPx converts the fixed dp paddings and sizes using the view's
 * resource density.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.model.MiniAppPermission;

import java.util.List;

public final class HomeMiniAppPanel extends LinearLayout {
    public interface PermissionClickListener {
        void onPermissionClick(MiniAppPermission permission);
    }

    public HomeMiniAppPanel(Context context, List<MiniAppPermission> permissions, PermissionClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(10));
        setBackgroundColor(Color.WHITE);
        // swallow clicks so they do not reach views behind the panel
        setOnClickListener(v -> {
        });

        TextView title = new TextView(context);
        title.setText(R.string.jh);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(0, 0, 0, dpToPx(4));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(false);
        scrollView.setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        if (permissions.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(R.string.Gj);
            empty.setTextSize(13);
            empty.setTextColor(Color.parseColor("#999999"));
            empty.setPadding(0, dpToPx(14), 0, dpToPx(14));
            content.addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Steps four at a time. With 6 permissions the loop builds rows starting at 0 and 4, and
        // the second row holds two tiles.
        for (int index = 0; index < permissions.size(); index += 4) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.TOP);
            for (int column = 0; column < 4; column++) {
                int permissionIndex = index + column;
                // Slots past the end get an empty Space, so the last row's tiles keep the same
                // quarter width as in full rows instead of stretching.
                View child = permissionIndex < permissions.size()
                        ? createPermissionView(permissions.get(index + column), listener)
                        : new Space(context);
                // Width 0 with weight 1 splits the row into four equal columns.
                row.addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            content.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        scrollView.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final int dpToPx(int dp) {
        // Rounds rather than truncates: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final View createPermissionView(MiniAppPermission permission, PermissionClickListener listener) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(dpToPx(3), dpToPx(8), dpToPx(3), dpToPx(8));

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The bundled image shows at once and stays when the URL is empty. Otherwise Glide
        // replaces it, using the same image as its placeholder.
        icon.setImageResource(R.drawable.u8);
        if (!TextUtils.isEmpty(permission.getIcon_url())) {
            Glide.with(icon)
                    .load(permission.getIcon_url())
                    .placeholder(R.drawable.u8)
                    .into(icon);
        }
        // Any value other than 1 counts as disabled. Saturation 0 turns the icon grey, and the
        // name below it uses a lighter colour.
        if (permission.getEnabled() != 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            icon.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        view.addView(icon, new LayoutParams(dpToPx(44), dpToPx(44)));

        TextView name = new TextView(getContext());
        name.setText(permission.displayName());
        name.setTextSize(11);
        name.setTextColor(Color.parseColor(permission.getEnabled() == 1 ? "#333333" : "#999999"));
        name.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        name.setPadding(0, dpToPx(4), 0, 0);
        name.setMaxLines(2);
        // Long names wrap to at most two lines and end in an ellipsis.
        name.setEllipsize(TextUtils.TruncateAt.END);
        view.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        view.setContentDescription(permission.displayName());
        // Taps are forwarded whether or not the permission is enabled.
        view.setOnClickListener(v -> listener.onPermissionClick(permission));
        return view;
    }
}
