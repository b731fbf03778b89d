/*
 * Shows editable tag labels, each with a delete button, and reports edits and removals to an
 * OnLabelActionListener. A text watcher is attached only while a label field has focus, so setText
 * during binding and recycled fields raise no edit callbacks. The watcher reports a new label (one
 * with no id) through onNameChanged and an existing label through onLabelEdited with a fresh bean.
 * updateLabelName then writes a name back into items by id and redraws the list.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

import com.telnovex.timer.R;
import com.telnovex.timer.model.TimerTag;

import java.util.List;

public class LabelListAdapter extends BaseRecyclerAdapter<TimerTag.LabelsBean> {

    private LabelListAdapter.OnLabelActionListener listener;

    public LabelListAdapter(Context context, List<TimerTag.LabelsBean> datas) {
        super(context, R.layout.O4, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, TimerTag.LabelsBean bean, int position) {
        EditText eTitle = holder.findView(R.id.Q3);
        ImageButton delBtn = holder.findView(R.id.O4);

        // The text is set before the focus listener can attach the watcher, so filling the field
        // here raises no callback.
        eTitle.setText(bean.getName());
        // A new watcher is made on every bind. The focus listener set below replaces the previous
        // one, so focus events use this bind's bean.
        TextWatcher watcher = new LabelNameWatcher(eTitle, bean);

        // only watch edits while the field has focus
        eTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    ((EditText) v).addTextChangedListener(watcher);
                }else {
                    ((EditText) v).removeTextChangedListener(watcher);
                }
            }
        });

        // position is the value captured at bind time. removeItem redraws every row, and the
        // rebind gives each row a fresh position.
        delBtn.setOnClickListener(v ->
                onRemoveClicked(position, bean, v));

    }

    private void onRemoveClicked(int position, TimerTag.LabelsBean bean, View v) {
        if(listener != null){
            listener.onRemove(position, bean);
        }
    }

    public void setListener(LabelListAdapter.OnLabelActionListener listener) {
        this.listener = listener;
    }

    public void updateLabelName(String id, String name) {
        //edit label
        for (TimerTag.LabelsBean labelsBean : items) {
            // Only the first label with a matching id is renamed. If nothing matches, no label
            // changes but the list still redraws. id must not be null.
            if (id.equals(labelsBean.getId())) {
                labelsBean.setName(name);
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void replaceItems(List<TimerTag.LabelsBean> datas) {
        this.items = datas;
        notifyDataSetChanged();
    }

    public interface OnLabelActionListener {

        void onNameChanged(String name, String keyword);

        void onRemove(int position, TimerTag.LabelsBean bean);

        void onLabelEdited(TimerTag.LabelsBean bean);
    }

    class LabelNameWatcher implements TextWatcher {
        private EditText editText;
        private TimerTag.LabelsBean label;

        public LabelNameWatcher(EditText editText, TimerTag.LabelsBean label) {
            this.editText = editText;
            this.label = label;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                if (label.getId() == null) {
                    // For a label with no id, the listener receives the label's stored name
                    // together with the typed text.
                    listener.onNameChanged(label.getName(), editText.getText().toString());
                } else {
                    // The stored bean is left unchanged; the listener receives a new bean holding
                    // the id and the typed text.
                    listener.onLabelEdited(new TimerTag.LabelsBean(label.getId(), editText.getText().toString()));
                }

            }
        }
    }

}
