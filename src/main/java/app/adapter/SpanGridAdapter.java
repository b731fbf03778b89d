/*
 * Shows a grid of square StringCheck cells, each a third of the usable screen width, where the
 * last two cells act as controls. The second-to-last asks the listener to add, and the last clears
 * every selection. Cells other than the first and the last two get part of their text enlarged by
 * SizedSpan. A tap updates the isClick flags and calls the SelectionListener according to the
 * cell's role, and the flags then set colors and backgrounds on the next bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.StringCheck;

import app.util.DensityUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class SpanGridAdapter extends BaseRecyclerAdapter<StringCheck> {

    /**
     * Starts at 80, but the constructor always replaces it.
     */
    public int cellWidth = 80;

    public SelectionListener selectionListener; /* add/clear & selection changes */

    public interface SelectionListener {
        void onAddRequested();
        void onClearRequested();
    }

    public SpanGridAdapter(Context context, List<StringCheck> stringCheckList) {
        super(context, R.layout.g4, stringCheckList);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Subtracts 36dp in all; if that is 108 px on a 1080 px screen, each cell is (1080 - 108)
        // / 3 = 324 px.
        int width = windowManager.getDefaultDisplay().getWidth()-DensityUtil.dip2px(context, 12)-DensityUtil.dip2px(context, 12)-DensityUtil.dip2px(context, 6)-DensityUtil.dip2px(context, 6);
        cellWidth = width / 3;
    }

    /**
     * Stops at the first checked cell; the two control cells count too.
     */
    public boolean hasCheckedItem() {
        boolean selected = false;
        for(int i=0;i<getItemCount();i++) {
            if(getItems().get(i).isClick()) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    public void clearOptionItem() {
        // Unchecks the second-to-last (add) cell and needs at least two items.
        clearItem(getItemCount()-2);
    }

    public void clearItem(int position) {
        getItems().get(position).setClick(false);
        notifyItemChanged(position);
    }

    public void setListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final StringCheck stringCheck, final int position) {
        final RelativeLayout rl_box = holder.getView(R.id.se);
        TextView tv_name = holder.getView(R.id.On);
        ViewGroup.LayoutParams linearParams =  rl_box.getLayoutParams();
        linearParams.width = cellWidth;
        linearParams.height = cellWidth;
        rl_box.setLayoutParams(linearParams);
        // The first cell and the last two cells show their text without a span.
        if(position==0 || position==getItemCount()-2 || position==getItemCount()-1) {
            tv_name.setText(""+stringCheck.getString());
        } else {
            tv_name.setText(""+stringCheck.getString());
            /***
             * 取第4个字符
             */
            String fourthChar = stringCheck.getString().substring(3, 4);
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(fourthChar);
            int spanEnd = 4;
            if( !isNum.matches() ) {
                spanEnd = 3;
            }else{
                spanEnd = 4;
            }
            Spannable spannable = new SpannableString(tv_name.getText());
            spannable.setSpan(new SizedSpan(24), 2, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_name.setText(spannable);
        }
        if(stringCheck.isClick()) {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.N2));
            rl_box.setBackgroundResource(R.drawable.e0);
        } else {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.o2));
            rl_box.setBackgroundResource(R.drawable.d);
        }
        rl_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A checked cell is simply unchecked and redrawn alone; if it is the add cell, the
                // listener is first told to clear.
                if(stringCheck.isClick()) {
                    if(position == getItemCount()-2) {
                        if(selectionListener != null) {
                            selectionListener.onClearRequested();
                        }
                    }
                    stringCheck.setClick(false);
                    notifyItemChanged(position);
                } else {
                    // Checking the add cell only reports onAddRequested, and any checked ordinary
                    // cells stay checked.
                    if(position == getItemCount()-2) {
                        if(selectionListener != null) {
                            selectionListener.onAddRequested();
                        }

					/* clear selection */
                    } else if(position == getItemCount()-1) {
                        if(selectionListener != null) {
                            selectionListener.onClearRequested();
                        }
                        // Unchecks every cell, this one included; it is checked again below so the
                        // clear cell shows as selected.
                        for(int i=0;i<getItems().size();i++) {
                            getItems().get(i).setClick(false);
                        }

                    } else {
						/* add/clear & selection changes */
                        if(selectionListener != null) {
                            selectionListener.onClearRequested();
                        }
                        // Picking an ordinary cell unchecks both control cells but leaves other
                        // ordinary cells checked, so several can be checked at once.
                        getItems().get(getItemCount()-1).setClick(false);
                        getItems().get(getItemCount()-2).setClick(false);
                    }
                    stringCheck.setClick(true);
                    // A full refresh is needed because other cells' flags may have changed.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Draws its text range at a fixed sp size, and measures it with the same scaled paint so the
     * reserved width matches what is drawn.
     */
    public class SizedSpan extends ReplacementSpan {
        public int size;

        public SizedSpan(int size) {
            this.size = size;
        }
        public final TextPaint createScaledPaint(Paint paint) {
            TextPaint textPaint = new TextPaint(paint);
            // 转换单位
            textPaint.setTextSize(DensityUtil.sp2px(getContext(), size));

            return textPaint;
        }
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            CharSequence subSeq = text.subSequence(start, end);
            Paint textPaint = createScaledPaint(paint);
            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            // Moves the baseline so the enlarged glyphs' center, halfway between y+ascent and
            // y+descent, sits at the center of the line's top-to-bottom box.
            int transY = y - ((y + y + fm.descent + fm.ascent) / 2 - (top + bottom) / 2);
            canvas.drawText(subSeq.toString(), x, transY, textPaint);

        }
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            CharSequence subSeq = text.subSequence(start, end);
            Paint textPaint = createScaledPaint(paint);
            return (int) textPaint.measureText(subSeq.toString());
        }
    }

}
