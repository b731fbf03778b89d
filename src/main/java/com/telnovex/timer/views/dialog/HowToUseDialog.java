/*
 * Shows a full-width, centered dialog with three swipeable image pages in a ViewPager. onCreate
 * builds each page with createPage, passing the index to jump to when its image is tapped.
 * onNavClick then either moves the pager to that index or closes the dialog when the index is 3.
 * The jump button on every page closes the dialog. The three page views are built once and kept in
 * a list, which the inline PagerAdapter adds to and removes from the pager.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovex.timer.R;

import java.util.ArrayList;
import java.util.List;

public class HowToUseDialog extends Dialog {
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public HowToUseDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * navType is the pager index that a tap on this page's image moves to; inflating with a null
     * parent means the layout root's layout parameters are not applied.
     */
    private View createPage(int imgResid, int navType) {
        View page = getLayoutInflater().inflate(R.layout.item_view_pager_main_nav, null);

        Button btnJump = page.findViewById(R.id.btn_jump);
        btnJump.setOnClickListener(this::onJumpClick);

        ImageView iv = page.findViewById(R.id.iv);
        iv.setImageResource(imgResid);
        iv.setOnClickListener(v -> onNavClick(navType, v));
        return page;
    }


    private void onNavClick(int navType, View view) {
        // Pages get navType 1, 2 and 3, so page one leads to index 1 and page two to index 2; the
        // last page's 3 is past the last index, 2, so it closes the dialog instead.
        if (navType == 3) {
            this.dismiss();
            return;
        }
        // true makes the move a smooth scroll rather than a jump.
        viewPager.setCurrentItem(navType, true);
    }

    private void onJumpClick(View view) {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_how_to_use);
        ButterKnife.bind(this);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the full screen width, with no side margin.
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);

        List<View> pages = new ArrayList<>();
        View page1 = this.createPage(R.drawable.main_nav_bg_1, 1);
        View page2 = this.createPage(R.drawable.main_nav_bg_2, 2);
        View page3 = this.createPage(R.drawable.main_nav_bg_3, 3);
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);

        // Serves the prebuilt views: instantiateItem adds the stored view and returns that same
        // view as the page key, and isViewFromObject matches keys by identity.
        PagerAdapter navPageAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The same View instance is added again when its page comes back, and a view that
                // still has a parent cannot be added, so it must be removed here.
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }
        };
        viewPager.setAdapter(navPageAdapter);
    }
}
