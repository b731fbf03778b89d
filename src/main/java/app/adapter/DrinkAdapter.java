/*
 * Binds each Drink into a swipeable row that shows its name, time window, frequency and an enable
 * switch, and passes enable, edit and delete actions to one OnDrinkActionListener. convert runs on
 * every bind, so it resets listeners and visibility that a recycled row would otherwise keep.
 * Every enable change goes through setEnabled, which writes is_enable before the listener is told.
 * Edit and delete look the drink up in items when the click happens, so rows reordered by moveItem
 * still report their current position. Rows are highlighted as chime entries only while showSwitch
 * is true.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.Drink;
import com.telnovex.timer.views.SwipeItemLayout;

import app.voice.HourlyChimeRules;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class DrinkAdapter extends BaseRecyclerAdapter<Drink> {

    private OnDrinkActionListener listener;
    /**
     * Gates the chime highlighting in shouldHighlight; the two-argument constructor passes true.
     */
    private boolean showSwitch;

    public DrinkAdapter(Context context, List<Drink> datas) {
        this(context, datas, true);
    }

    public DrinkAdapter(Context context, List<Drink> datas, boolean showSwitch) {
        super(context, R.layout.O3, datas);
        this.showSwitch = showSwitch;
    }

    @SuppressLint({"UseSwitchCompatOrMaterialCode", "NotifyDataSetChanged"})
    @Override
    public void convert(RecyclerViewHolder holder, Drink data, int position) {
        TextView drinkNameView = holder.findView(R.id.dk);
        boolean highlightChime = shouldHighlight(data);
        // A highlighted row shows a fixed string instead of the drink's name, in another colour
        // and in bold. Other rows set the normal colour and turn bold off, so a recycled view
        // loses the highlight.
        drinkNameView.setText(highlightChime ? getContext().getString(R.string.Zu) : data.getName());
        drinkNameView.setTextColor(getContext().getResources().getColor(highlightChime ? R.color.x0 : R.color.b0));
        drinkNameView.getPaint().setFakeBoldText(highlightChime);

        String times = String.format(getContext().getString(R.string.ft), data.getStart_time(), data.getEnd_time());
        holder.setText(R.id.en, times);
        String unitName;
        // The suffix depends on the unit code: 2 uses Ld, 1 uses Tg and any other value uses Jr.
        // For example, frequency 30 with unit 1 gives "30" followed by the Tg text.
        if (data.getUnit() == 2) {
            unitName = data.getFrequency() + getContext().getString(R.string.Ld);
        } else if (data.getUnit() == 1) {
            unitName = data.getFrequency() + getContext().getString(R.string.Tg);
        } else {
            unitName = data.getFrequency() + getContext().getString(R.string.Jr);
        }

        String frequency = String.format(getContext().getString(R.string.gt), "" + unitName);
        holder.setText(R.id.Lm, frequency);
        Switch aSwitch = holder.findView(R.id.d3);
        // The listener is cleared first so that setChecked, which restores the state for this
        // bind, does not report a change to either the old or the new drink.
        aSwitch.setOnCheckedChangeListener(null);
        SwipeItemLayout itemLayout = holder.findView(R.id.X8);
        aSwitch.setChecked(data.getIs_enable() == 1);
        aSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onSwitchChanged(data, compoundButton, isChecked));

        //click change switch
        holder.findView(R.id.e3).setOnClickListener(v -> onSwitchRowClick(aSwitch, data, v));

        holder.findView(R.id.j9).setOnClickListener(v -> toggleSwipe(itemLayout, v));

        holder.findView(R.id.Q).setOnClickListener(v -> onEditClicked(data, items.indexOf(data), v));
        holder.findView(R.id.M).setOnClickListener(v -> onDeleteClicked(data, items.indexOf(data), v));
        // Default chimes can't be deleted from this row. The button is set back to VISIBLE in
        // every other case because rows are recycled.
        holder.findView(R.id.M).setVisibility(HourlyChimeRules.isDefaultChime(data) ? View.GONE : View.VISIBLE);
    }

    private boolean shouldHighlight(Drink data) {
        if (!showSwitch || data == null) {
            return false;
        }
        return HourlyChimeRules.matchesChimeName(data.getName()) || HourlyChimeRules.isDefaultChime(data);
    }

    // ignore changes not made by the user's touch
    private void onSwitchChanged(Drink data, CompoundButton v, boolean isChecked) {
        // isPressed filters out setChecked calls made during binding and by onSwitchRowClick, so
        // each change by the user reaches setEnabled exactly once.
        if (!v.isPressed()) {
            return;
        }
        setEnabled(data, isChecked);
    }

    private void onSwitchRowClick(Switch aSwitch, Drink data, View v) {
        if (!aSwitch.isEnabled()) {
            return;
        }
        // Flipping the switch in code does not count as pressed, so this method calls setEnabled
        // itself. A disabled switch leaves the whole row inert.
        boolean enabled = !aSwitch.isChecked();
        aSwitch.setChecked(enabled);
        setEnabled(data, enabled);
    }

    static void toggleSwipe(SwipeItemLayout itemLayout, View view) {
        if (itemLayout.isOpen()) {
            itemLayout.close();
        } else {
            itemLayout.open();
        }
    }

    private void onEditClicked(Drink data, int position, View view) {
        data.setOpen(false);
        // indexOf returns -1 when the drink is no longer in items. In that case no refresh is
        // requested, but the listener still runs.
        if (position >= 0) {
            notifyItemChanged(position);
        }

        if (listener != null) {
            listener.onEdit(data);
        }
    }

    private void onDeleteClicked(Drink data, int position, View view) {
        data.setOpen(false);
        if (position >= 0) {
            notifyItemChanged(position);
        }

        if (listener != null) {
            listener.onDelete(data);
        }
    }

    public void moveItem(int from, int to) {
        if (items == null) {
            return;
        }
        // Indices that are out of range or equal are ignored. Example: for items [A,B,C] with from
        // 0 and to 2, the remove gives [B,C] and the add at 2 gives [B,C,A].
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) {
            return;
        }
        Drink moving = items.remove(from);
        items.add(to, moving);
        notifyItemMoved(from, to);
    }

    private void setEnabled(Drink data, boolean enabled) {
        data.setIs_enable(enabled ? 1 : 0);
        if (listener != null) {
            listener.onEnableChanged(data);
        }
    }

    public void setListener(OnDrinkActionListener listener) {
        this.listener = listener;
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    public interface OnDrinkActionListener {

        void onEnableChanged(Drink drink);

        void onEdit(Drink drink);

        void onDelete(Drink drink);
    }
}
