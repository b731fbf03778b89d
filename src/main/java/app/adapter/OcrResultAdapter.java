/*
 * Shows editable OcrResult rows with a start time, an end time and content. Each tap on a field
 * goes to an OcrEditListener with the field's current text, a field code and the row position.
 * Empty time fields get the t5 background as a marker. addItem appends rows and the delete button
 * removes them; both change the shared items list and notify the RecyclerView.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.OcrResult;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class OcrResultAdapter extends BaseRecyclerAdapter<OcrResult> {

    public Context mContext;
    public OcrEditListener listener;
    public OcrResultAdapter(Context context, List<OcrResult> datas) {
        super(context, R.layout.p4, datas);
        mContext = context;
    }

    /**
     * Appends a blank OcrResult; after the add, its index is size-1, so 3 rows become 4 and index
     * 3 is reported as inserted.
     */
    public void addItem(){
        items.add(new OcrResult());
        notifyItemRangeInserted(items.size() - 1, 1);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final OcrResult item, final int position) {
        TextView tvStartTime = holder.findView(R.id.tg);
        TextView tvEndTime = holder.findView(R.id.ug);
        TextView tvContent = holder.findView(R.id.vg);
        Button buttonDelete = holder.findView(R.id.M);


        tvStartTime.setText(item.getStart_time());
        tvEndTime.setText(item.getEnd_time());
        tvContent.setText(item.getContent());

        // TextUtils.isEmpty treats null and "" alike, so both get t5. A filled field clears the
        // background, which also removes a t5 left on a recycled view.
        if(TextUtils.isEmpty(item.getStart_time())){
            tvStartTime.setBackgroundResource(R.drawable.t5);
        }else{
            tvStartTime.setBackground(null);
        }

        if(TextUtils.isEmpty(item.getEnd_time())){
            tvEndTime.setBackgroundResource(R.drawable.t5);
        }else{
            tvEndTime.setBackground(null);
        }


        // Each lambda captures this bind's item and position.
        tvStartTime.setOnClickListener(v -> onStartTimeClick(item, position, v));

        tvEndTime.setOnClickListener(v -> onEndTimeClick(item, position, v));

        tvContent.setOnClickListener(v -> onContentClick(item, position, v));


        buttonDelete.setOnClickListener(v -> onDeleteClick(position, v));


    }

    /**
     * Field codes are 0 for start time, 1 for end time and 2 for content; the field's current text
     * is passed along with the code.
     */
    public final void onStartTimeClick(OcrResult item, final int position, View view) {
        if(listener != null){
            listener.onEdit(item.getStart_time(), 0, position);
        }
    }

    public final void onEndTimeClick(OcrResult item, final int position, View view) {
        if(listener != null){
            listener.onEdit(item.getEnd_time(), 1, position);
        }
    }

    public final void onContentClick(OcrResult item, final int position, View view) {
        if(listener != null){
            listener.onEdit(item.getContent(), 2, position);
        }
    }

    /**
     * Removes the entry at the position captured at bind time, reports the removal, then asks for
     * rows from that position onward to rebind, so their listeners capture their new positions.
     */
    public final void onDeleteClick(final int position, View view) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    public void setListener(OcrEditListener listener) {
        this.listener = listener;
    }

    /**
     * type uses the same codes: 0 start time, 1 end time, 2 content.
     */
    public interface OcrEditListener{
        void onEdit(String text, int type, int position);
    }
}
