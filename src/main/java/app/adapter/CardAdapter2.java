/*
 * Binds each CardData to a card row. The level picks a matching pair of background drawables for
 * two views. The name is shown as plain text, and the value is followed by a unit suffix chosen by
 * type and drawn in a smaller font. A marker view shows only when the is_new flag is 0.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.CardData;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class CardAdapter2 extends BaseRecyclerAdapter<CardData> {

    /**
     * Held for the type 0 suffix lookup; types 1 to 3 read their strings through getContext() from
     * the base adapter instead.
     */
    public Context mContext;

    public CardAdapter2(Context context, List<CardData> data) {
        super(context, R.layout.S3, data);
        this.mContext = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CardData item, int position) {
        // Levels 1 to 5 each set both backgrounds together. Any other level sets neither, so the
        // views keep whatever background they already had.
        switch (item.getLevel()){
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
            default:
                break;
        }
        holder.setText(R.id.Kh, item.getCard_name());

        TextView textView = holder.findView(R.id.Lh);
        int type = item.getType();
        String suffix = "";
        // Types outside 0 to 3 leave the suffix empty, so only the value is shown and the size
        // span covers an empty range.
        switch (type){
            case 0:
                suffix = mContext.getString(R.string.wh);
                break;
            case 1:
                suffix =  getContext().getString(R.string.tx);
                break;
            case 2:
                suffix =  getContext().getString(R.string.Va);
                break;
            case 3:
                suffix =  getContext().getString(R.string.nk);
                break;
            default:
        }
        String text = "";
        // Concatenating with "" turns the value into text. Its length marks where the suffix
        // starts.
        String vn = item.getValue()+"";
        text = vn + suffix;

        // Unit suffix is drawn in a smaller font than the value.
        SpannableString spannString = new SpannableString(text);
        // The second argument true makes the size 7 dip rather than 7 pixels. For example, a value
        // of 12 with a three-character suffix gives a text length of 5, and the span covers
        // indexes 2 to 5.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(7, true);
        spannString.setSpan(span, vn.length(), text.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannString);

        View newTips = holder.findView(R.id.Bg);
        // INVISIBLE rather than GONE, so the marker keeps its layout space when hidden.
        newTips.setVisibility(item.getIs_new()==0?View.VISIBLE:View.INVISIBLE);
    }
}
