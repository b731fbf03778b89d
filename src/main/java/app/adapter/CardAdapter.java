/*
 * Binds CardData items into T3 rows and turns taps on a row's N, T and M views into operation
 * codes 0, 1 and 2 for a CardOperateListener. bindItem picks one of three looks. Row 0 shows only
 * the T8 view. Later rows take the unawarded look when getIsAward() is 0, with level-based
 * backgrounds and a number-plus-unit label, and the awarded look otherwise. toggleOperate and
 * bindItem share each item's showOperate flag and the selectedPosition field: toggling a row
 * clears the flag of the row toggled before it, and the next bind shows or hides o9 from that
 * flag.
 */
package app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.CardData;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class CardAdapter extends BaseRecyclerAdapter<CardData> {
    /**
     * Receives operation codes; while it is null, taps are ignored.
     */
    public CardOperateListener listener;

    /**
     * Index last passed to toggleOperate, or -1 before the first toggle; inserts and removals do
     * not shift it.
     */
    public int selectedPosition = -1;

    public CardAdapter(Context context, List<CardData> datas) {
        super(context, R.layout.T3, datas);
    }

    /**
     * Reports operate code 0 for the N view; the view argument is not used.
     */
    private void onOperateFirst(final int position, View view) {
        if (null != this.listener) {
            this.listener.onOperate(position, 0);
        }
    }

    /**
     * Reports operate code 1 for the T view.
     */
    private void onOperateSecond(final int position, View view) {
        if (null != this.listener) {
            this.listener.onOperate(position, 1);
        }
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final CardData item, final int position) {
        // Row 0 only shows T8 and hides C6 and g2; no click listeners are set for it in this bind.
        if (position == 0) {
            holder.setVisible(R.id.T8, true);
            holder.setVisible(R.id.C6, false);
            holder.setVisible(R.id.g2, false);
        } else {
            holder.setVisible(R.id.T8, false);
            // A getIsAward() of 0 selects the unawarded look; any other value falls to the else
            // branch with the s3 background and C6 shown.
            if (item.getIsAward() == 0) {
                holder.setVisible(R.id.g2, true);
                holder.setVisible(R.id.C6, false);
                holder.setBackgroundResource(R.id.T, R.drawable.r3);
                // Levels 1 to 5 each pick a matching pair of backgrounds for o and y6; any other
                // level sets neither, so the row keeps whatever backgrounds its recycled view last
                // had.
                switch (item.getLevel()) {
                    case 1:
                        holder.setBackgroundResource(R.id.o, R.drawable.A);
                        holder.setBackgroundResource(R.id.y6, R.drawable.u);
                        break;
                    case 2:
                        holder.setBackgroundResource(R.id.o, R.drawable.B);
                        holder.setBackgroundResource(R.id.y6, R.drawable.v);
                        break;
                    case 3:
                        holder.setBackgroundResource(R.id.o, R.drawable.C);
                        holder.setBackgroundResource(R.id.y6, R.drawable.w);
                        break;
                    case 4:
                        holder.setBackgroundResource(R.id.o, R.drawable.D);
                        holder.setBackgroundResource(R.id.y6, R.drawable.x);
                        break;
                    case 5:
                        holder.setBackgroundResource(R.id.o, R.drawable.E);
                        holder.setBackgroundResource(R.id.y6, R.drawable.y);
                        break;
                }


                holder.setText(R.id.Kh, item.getCard_name());
                TextView textView = holder.findView(R.id.Lh);
                String suffix = "";
                // Types 0 to 3 each pick a unit string; any other type leaves suffix empty, so the
                // label shows only the number.
                switch (item.getType()) {
                    case 0:
                        suffix = context.getString(R.string.wh);
                        break;
                    case 1:
                        suffix = context.getString(R.string.tx);
                        break;
                    case 2:
                        suffix = context.getString(R.string.Va);
                        break;
                    case 3:
                        suffix = context.getString(R.string.nk);
                        break;
                }
                // Example: value 50 with a one-character suffix gives a three-character content;
                // the span covers indexes 2 to 3, so only the suffix is drawn at 7 dip and the
                // number keeps the TextView's own size. With an empty suffix the span has zero
                // length.
                String value = item.getValue() + "";
                String content = value + suffix;
                SpannableString spannableString = new SpannableString(content);
                //设置字体大小（true表示前面的字体大小单位为dip，false表示前面的字体大小单位为px）
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(7, true);
                spannableString.setSpan(sizeSpan, value.length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);

            } else {
                holder.setVisible(R.id.g2, false);
                holder.setVisible(R.id.C6, true);
                holder.setBackgroundResource(R.id.T, R.drawable.s3);
            }
            // Set on every bind of rows after 0; each lambda captures this bind's position, which
            // is the value the listener receives.
            holder.findView(R.id.N).setOnClickListener(v -> CardAdapter.this.onOperateFirst(position, v));
            holder.findView(R.id.T).setOnClickListener(v -> CardAdapter.this.onOperateSecond(position, v));
            holder.findView(R.id.M).setOnClickListener(v -> CardAdapter.this.onOperateThird(position, v));
        }
        // A showOperate of 1 shows o9 and any other value hides it; this also runs for row 0.
        if (item.getShowOperate() == 1) {
            holder.setVisible(R.id.o9, true);
        } else {
            holder.setVisible(R.id.o9, false);
        }

    }

    /**
     * Reports operate code 2 for the M view.
     */
    public final void onOperateThird(final int position, View view) {
        if (null != this.listener) {
            this.listener.onOperate(position, 2);
        }
    }

    public void setListener(CardOperateListener listener) {
        this.listener = listener;
    }




    /**
     * Callback for row taps: operate is 0, 1 or 2 for the N, T or M view, and position is the one
     * captured at bind time.
     */
    public interface CardOperateListener {
        void onOperate(int position, int operate);
    }

    /**
     * Example: with selectedPosition 2, toggleOperate(5) sets row 2's flag to 0, flips row 5's
     * flag, refreshes rows 2 and 5 and stores 5. Calling toggleOperate(5) again skips the first
     * step because the positions match, and simply flips row 5 back.
     */
    public void toggleOperate(int position) {
        if (selectedPosition != -1 && selectedPosition != position) {
            items.get(selectedPosition).setShowOperate(0);
        }

        items.get(position).setShowOperate(items.get(position).getShowOperate() == 1 ? 0 : 1);

        // 通知 RecyclerView 更新 item 的外观
        notifyItemChanged(selectedPosition);
        // The old index is refreshed on the line above, before selectedPosition is overwritten
        // here; this lets bindItem redraw that row's o9 from its cleared flag.
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
