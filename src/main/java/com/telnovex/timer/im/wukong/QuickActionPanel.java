/*
 * Shows a grey, initially hidden panel of icon-and-label actions, paged eight at a time in a
 * ViewPager. setItems copies the list, resizes the pager to one or two rows and installs a fresh
 * pager adapter. It keeps the current page where that page still exists. toggle and hide only
 * change visibility. Each page is built on demand as a GridView whose taps run the item's Runnable
 * while the panel is enabled.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnovex.timer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuickActionPanel extends LinearLayout {

    /**
     * Eight per page matches the two rows of four that the taller pager height gives room for.
     */
    public static final int ITEMS_PER_PAGE = 8;
    public List<QuickActionItem> items = Collections.emptyList();
    public final ViewPager pager;

    public QuickActionPanel(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFEEEEEE);
        setVisibility(GONE);
        pager = new ViewPager(context);
        pager.setId(R.id.F2);
        LayoutParams params =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(85));
        params.topMargin = dpToPx(2);
        addView(pager, params);
    }

    public void setItems(@NonNull List<QuickActionItem> actions) {
        // The list is copied, so later changes to the caller's list do not affect the pages.
        items = new ArrayList<>(actions);
        int page = pager.getCurrentItem();
        ViewGroup.LayoutParams paramsView = pager.getLayoutParams();
        // Two rows of four once there are more than four actions.
        paramsView.height = dpToPx(items.size() > 4 ? 170 : 85);
        pager.setLayoutParams(paramsView);
        pager.setAdapter(new QuickActionPagerAdapter());
        // Clamps to the last page: with 9 items the last page index is (9-1)/8 = 1, and with no
        // items it is 0.
        pager.setCurrentItem(Math.min(page, Math.max(0, (items.size() - 1) / ITEMS_PER_PAGE)), false);
        // An empty list hides the panel here because toggle ignores calls while the list is empty,
        // so it could not be closed that way.
        if (items.isEmpty()) {
            hide();
        }
    }

    public void toggle() {
        if (items.isEmpty()) {
            return;
        }
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private int scaledDp(int dp) {
        return dpToPx(dp);
    }

    public final class QuickActionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 8 items give 1 page, 9 give 2, and none give 0.
            return (items.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // With 10 items, page 1 covers indices 8 and 9; the slice is copied so the page keeps
            // its own items.
            List<QuickActionItem> pageItems = new ArrayList<>(items.subList(
                    position * ITEMS_PER_PAGE, Math.min(items.size(), (position + 1) * ITEMS_PER_PAGE)));
            GridView grid = new GridView(getContext());
            // The column count follows the total item count, not the page's, so a last page
            // holding one item still uses four columns when there are more than four items
            // overall.
            grid.setNumColumns(Math.min(4, items.size()));
            grid.setHorizontalSpacing(scaledDp(2));
            grid.setVerticalSpacing(scaledDp(2));
            grid.setGravity(Gravity.CENTER);
            grid.setVerticalScrollBarEnabled(false);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return pageItems.size();
                }

                @Override
                public QuickActionItem getItem(int index) {
                    return pageItems.get(index);
                }

                @Override
                public long getItemId(int index) {
                    return index;
                }

                @Override
                public View getView(int index, View convertView, ViewGroup parent) {
                    // The grid reuses rows, so a view is inflated only when no recycled one is
                    // offered.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext())
                                .inflate(R.layout.I5, parent, false);
                    }
                    QuickActionItem item = getItem(index);
                    ((ImageView) convertView.findViewById(R.id.D2)).setImageResource(item.iconRes);
                    ((TextView) convertView.findViewById(R.id.E2)).setText(item.labelRes);
                    convertView.setContentDescription(getContext().getString(item.labelRes));
                    return convertView;
                }
            });
            grid.setOnItemClickListener((parent, view, index, id) -> {
                // Taps are ignored while the panel is disabled.
                if (!isEnabled()) {
                    return;
                }
                QuickActionItem item = pageItems.get(index);
                item.action.run();
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the grid that instantiateItem added, which is also the key object returned
            // for that page.
            container.removeView((View) object);
        }
    }

    public static class QuickActionItem {
        public final int iconRes;
        public final int labelRes;
        public final Runnable action;

        public QuickActionItem(int iconRes, int labelRes, @NonNull Runnable action) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.action = action;
        }
    }
}
