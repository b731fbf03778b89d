/*
 * Lists repeat options with a check mark, turning each stored repeat code into a label from a
 * string array. getCheckedRepeats joins the checked codes into one comma-separated string.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.RepeatItem;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class RepeatAdapter extends BaseRecyclerAdapter<RepeatItem> {

    public RepeatAdapter(Context context, List<RepeatItem> list) {
        super(context, R.layout.J3, list);
    }

    /**
     * Joins the checked codes in list order, so codes "1" and "3" checked give "1,3"; with nothing
     * checked the result is an empty string.
     */
    public String getCheckedRepeats() {
        String repeats = "";
        for(RepeatItem repeat: items) {
            if(repeat.isChecked()) {
                if(TextUtils.isEmpty(repeats)) {
                    repeats = repeat.getRepeat();
                } else {
                    repeats += ","+repeat.getRepeat();
                }
            }
        }
        return repeats;
    }

    @Override
    public void convert(RecyclerViewHolder holder, RepeatItem repeatItem, int position) {
        ImageView iv_selected = holder.getView(R.id.Z7);
        TextView tv_name = holder.getView(R.id.Yn);
        String name = getRepeatName(repeatItem.getRepeat());
        tv_name.setText(name);
        // Labels longer than nine characters drop to 12sp. Shorter ones are set back to 15sp
        // because rows are reused.
        if(name.length()>9) {
            tv_name.setTextSize(12);
        } else {
            tv_name.setTextSize(15);
        }
        if(repeatItem.isChecked()) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unchecked row does not reserve the check mark's
            // space.
            iv_selected.setVisibility(View.GONE);
        }
    }

    /**
     * repeat is a 1-based index into the t array, so "1" maps to names[0]. An out-of-range index
     * gives an empty name; a repeat that is not a number is shown as it is.
     */
    public final String getRepeatName(String repeat) {
        String names[] =  context.getResources().getStringArray(R.array.t);
        if (!TextUtils.isDigitsOnly(repeat)) return repeat; // a row that carries its own label (CountdownFilterDialog)
        // "0" indexes -1 and a digit string too large for int fails to parse, so both land in the
        // catch and give an empty name.
        try{
            return names[Integer.parseInt(repeat)-1];
        }catch(IndexOutOfBoundsException | NumberFormatException e){
            return "";
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearChecked() {
        // An empty list returns before notifyDataSetChanged.
        if(items.size()==0) {
            return;
        }
        for(RepeatItem repeat: items) {
            repeat.setChecked(false);
        }
        notifyDataSetChanged();
    }
}
