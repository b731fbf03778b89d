/*
 * Shows DreamsBean items in a two-column grid, with each cell's width computed from the screen
 * width. A long press opens an EnsureDialog. On confirm, a delete request goes to the server; code
 * "200" removes the item locally, and any other code shows the server message as a toast.
 * markComeTrue sends a separate request and, on "200", rebinds all rows and reports the schedule
 * id through the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.DreamList;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;
import com.telnovex.timer.views.CircularProgressView;
import com.telnovex.timer.views.EnsureDialog;

import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.ScreenUtil;
import app.util.ToastHelper;

import retrofit2.Call;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

import java.util.List;

public class DreamAdapter extends BaseRecyclerAdapter<DreamList.DreamsBean> {
    /**
     * Pixel width applied to each cell's root layout on every bind.
     */
    public int itemWidth;
    public Device device;

    /**
     * The width is screen width minus 29dp, halved with integer division. For example, a 1080 px
     * screen at density 3 loses 87 px, giving (1080 - 87) / 2 = 496 px.
     */
    public DreamAdapter(Context context, List<DreamList.DreamsBean> data, Device device) {
        super(context, R.layout.V3, data);
        this.device = device;
        // Two items per row.
        itemWidth = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 29)) / 2;
    }

    /**
     * May be null. Only markComeTrue uses it.
     */
    public DreamListener listener;

    @Override
    public void convert(RecyclerViewHolder holder, DreamList.DreamsBean item, int position) {
        LinearLayout linearLayout = holder.findView(R.id.X8);
        TextView tvName = holder.findView(R.id.Yn);
        TextView tvValue = holder.findView(R.id.Ao);
        TextView tvTips = holder.findView(R.id.Pm);
        ImageView ivTips = holder.findView(R.id.b8);
        CircularProgressView circularProgressView = holder.findView(R.id.Jb);
        // Width is forced on each bind because recycled cells carry the layout params of their
        // earlier item.
        ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
        lp.width = itemWidth;
        linearLayout.setLayoutParams(lp);

        tvName.setText(item.getName());
        tvValue.setText(item.getValue());
        // The position is looked up with indexOf when the press happens, not when the row is
        // bound, so it reflects removals made since. indexOf matches by equals and returns the
        // first match.
        linearLayout.setOnLongClickListener(v -> onLongPress(items.indexOf(item), item, v));
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    public final boolean onLongPress(int position, DreamList.DreamsBean item, View view) {
        confirmDelete(position, item.getDream_id());
        return true;
    }

    public void setListener(DreamListener listener) {
        this.listener = listener;
    }

    public interface DreamListener {
        void onSuccess(String scheduleId);
        void onConfirmed();
    }

    /**
     * Nothing is deleted until the user confirms; cancelling does nothing.
     */
    public final void confirmDelete(int position, String dreamId) {
        EnsureDialog ensureDialog = new EnsureDialog(context, context.getString(R.string.M7));
        ensureDialog.setListener(new EnsureDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteDream(position, dreamId);
            }
            @Override
            public void onCancel() {

            }
        });
        ensureDialog.show();
    }
    /**
     * The request carries the user's access token, the current device id and the dream id.
     */
    public final void markComeTrue(String dreamId, String value, String scheduleId ) {
        Call call = RetrofitUtil.createApi(ClientService.class , context).dream_come_true(
                AppSettings.getUser(context).getAccess_token(),
                AppSettings.getCurrentDeviceId(context),
                dreamId);
        APIHttpClient<BaseModel> apiHttpClient = new APIHttpClient<>(context, call);
        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int what) {
                // Failures get only the base handler's default behaviour.
                super.onFailure(resultError, what);
            }
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                if (model.getCode().equals("200")){
                    // The rebind and the callback both run only when a listener is set.
                    if (listener!=null){
                        notifyDataSetChanged();
                        listener.onSuccess(scheduleId);
                    }
                }else{
                    ToastHelper.showTimed(context, model.getMsg());
                }
            }
        });
    }

    /**
     * The request carries only the access token and the dream id.
     */
    public final void deleteDream(int position, String dreamId) {
        Call call = RetrofitUtil.createApi(ClientService.class , context).dream_delete(
                AppSettings.getUser(context).getAccess_token(),
                dreamId);
        APIHttpClient<BaseModel> apiHttpClient = new APIHttpClient<>(context, call);
        apiHttpClient.doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int what) {
                super.onFailure(resultError, what);
            }
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel model = (BaseModel) response;
                if (model.getCode().equals("200")){
                    // Removes at the position fixed when the user confirmed. notifyItemRemoved
                    // then animates just that row and shifts the rows after it.
                    items.remove(position);
                    notifyItemRemoved(position);
                }else{
                    ToastHelper.showTimed(context, model.getMsg());
                }
            }
        });
    }
}
