/*
 * Shows history totals as expandable groups. Each header is a period summary, and its children are
 * finer entries loaded from the server on demand. loadGroupHistory passes the header's date code
 * to requestGroupHistory. On a "200" reply with a non-empty list, that method stores the children
 * in the group and expands it with animation, and collapse animates the group closed again.
 * Headers and children parse the date code the same way and show income, spend and surplus to two
 * decimals; the header arrow's rotation follows the group's expand flag.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.FreedomTimeHistoryData;
import com.telnovex.timer.model.FreedomTimeHistoryDataDownDill;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;

import app.util.ToastHelper;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class FreedomHistoryAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Each entry holds one period summary and its loaded children; the entry's expand flag decides
     * whether those children are counted.
     */
    public List<GroupEntity<FreedomTimeHistoryData.ListsBean, FreedomTimeHistoryDataDownDill.ListsBean>> groups;

    public FreedomHistoryAdapter(Context context, List<GroupEntity<FreedomTimeHistoryData.ListsBean, FreedomTimeHistoryDataDownDill.ListsBean>> list) {
        super(context);
        this.groups = list;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children stay stored after a collapse, so expandGroup alone can show them again without
        // a new request.
        return isExpanded(groupPosition) ? (groups.get(groupPosition).getChildren() == null ? 0 : groups.get(groupPosition).getChildren().size()) : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int childPosition) {
        return false;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.expandable_freedom_history_child_item;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.expandable_freedom_history_group_item;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntity<FreedomTimeHistoryData.ListsBean, FreedomTimeHistoryDataDownDill.ListsBean> group = groups.get(groupPosition);
        FreedomTimeHistoryData.ListsBean header = group.getHeader();
        // The date string is a one-letter period prefix followed by hyphen-separated parts, and
        // the child binder parses it the same way.
        String date = header.getDate();
        // 日期首字母表示统计周期：d 日、w 周、m 月、y 年
        if(date.startsWith("d")){
            // For d, dateValue shows the third part plus the day suffix, and yearValue shows the
            // second and first parts joined by a dot: a body of A-B-C gives C with the suffix, and
            // B.A.
            String substring = date.substring(1);
            String[] temp = substring.split("-");
            holder.setText(R.id.dateValue, temp[2]+mContext.getString(R.string.day_suffix));
            holder.setText(R.id.yearValue, temp[1]+"."+temp[0]);
        }else if(date.startsWith("w")){
            String substring = date.substring(1);
            String[] temp = substring.split("-");
            // For w, and for m below, dateValue shows the second part with the week or month
            // suffix, and yearValue shows the first part unchanged.
            holder.setText(R.id.dateValue, temp[1]+mContext.getString(R.string.week_suffix));
            holder.setText(R.id.yearValue, temp[0]);
        }else if(date.startsWith("m")){
            String substring = date.substring(1);
            String[] temp = substring.split("-");
            holder.setText(R.id.dateValue, temp[1]+mContext.getString(R.string.month_suffix));
            holder.setText(R.id.yearValue, temp[0]);
        }else if(date.startsWith("y")){
            String substring = date.substring(1);
            // For y, the whole remainder goes into dateValue and yearValue is hidden. A date with
            // none of the four prefixes leaves both date views untouched.
            holder.setText(R.id.dateValue, substring+mContext.getString(R.string.year_suffix));
            holder.setVisible(R.id.yearValue, false);
        }
        // Locale.getDefault() picks the decimal separator, so 12.5 shows as 12.50 or 12,50
        // depending on the device locale.
        holder.setText(R.id.incomeValue, String.format(Locale.getDefault(), "%.2f", header.getIncome()));
        holder.setText(R.id.spendValue, String.format(Locale.getDefault(), "%.2f", header.getSpend()));
        holder.setText(R.id.surplusValue, String.format(Locale.getDefault(), "%.2f", header.getSurplus()));
        ImageView iconRight = holder.get(R.id.icon_right);
        // The arrow is turned 90 degrees while the group is open. The animated expand and collapse
        // paths notify the header so that this rotation is redrawn.
        if(group.isExpand()){
            iconRight.setRotation(90);
        }else {
            iconRight.setRotation(0);
        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupEntity<FreedomTimeHistoryData.ListsBean, FreedomTimeHistoryDataDownDill.ListsBean> group = groups.get(groupPosition);
        // getChildrenCount reports 0 when children are null, so a child is bound only from a
        // loaded list.
        FreedomTimeHistoryDataDownDill.ListsBean child = group.getChildren().get(childPosition);
        String date = child.getDate();
        if(date.startsWith("d")){
            String substring = date.substring(1);
            String[] temp = substring.split("-");
            holder.setText(R.id.dateValue, temp[2]+mContext.getString(R.string.day_suffix));
            holder.setText(R.id.yearValue, temp[1]+"."+temp[0]);
        }else if(date.startsWith("w")){
            String substring = date.substring(1);
            String[] temp = substring.split("-");
            holder.setText(R.id.dateValue, temp[1]+mContext.getString(R.string.week_suffix));
            holder.setText(R.id.yearValue, temp[0]);
        }else if(date.startsWith("m")){
            String substring = date.substring(1);
            String[] temp = substring.split("-");
            holder.setText(R.id.dateValue, temp[1]+mContext.getString(R.string.month_suffix));
            holder.setText(R.id.yearValue, temp[0]);
        }else if(date.startsWith("y")){
            String substring = date.substring(1);
            holder.setText(R.id.dateValue, substring+mContext.getString(R.string.year_suffix));
            holder.setVisible(R.id.yearValue, false);
        }

        // Child values use the same two-decimal, locale-dependent format as the header.
        holder.setText(R.id.incomeValue, String.format(Locale.getDefault(), "%.2f", child.getIncome()));
        holder.setText(R.id.spendValue, String.format(Locale.getDefault(), "%.2f", child.getSpend()));
        holder.setText(R.id.surplusValue, String.format(Locale.getDefault(), "%.2f", child.getSurplus()));
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before the calls below, so isExpanded and getChildrenCount already
        // return the new state.
        groups.get(groupPosition).setExpand(true);
        if (animate) {
            // The header is refreshed as well, so its arrow follows the new flag.
            notifyHeaderChanged(groupPosition);
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        groups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyHeaderChanged(groupPosition);
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public boolean isExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpand();
    }

    public void collapse(int groupPosition) {
        // This always takes the animated path, so the arrow change and the child removal are
        // animated together.
        collapseGroup(groupPosition, true);
    }

    public void loadGroupHistory(int groupPosition, String timeId, String timePalaceId) {
        // The header's own date code is sent as the date, so the children fetched are for that
        // group's period.
        requestGroupHistory(groupPosition, timeId, groups.get(groupPosition).getHeader().getDate(), timePalaceId);
    }

    public void requestGroupHistory(final int groupPosition, String timeId, String date, String timePalaceId) {
        // The request carries the stored user's access token together with timeId, date and
        // timePalaceId. groupPosition is captured for the reply, so the children are stored at
        // whatever group sits at that index when the response arrives.
        final Call<BaseModel<FreedomTimeHistoryDataDownDill>> call = RetrofitUtil.createApi(ClientService.class, mContext).freedom_time_history_data_down_dill(AppSettings.getUser(mContext).getAccess_token(),
                timeId, date, timePalaceId);
        APIHttpClient<BaseModel<FreedomTimeHistoryDataDownDill>> httpClient = new APIHttpClient<>(mContext, call);
        httpClient.doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError error, int id) {
                // Errors are left to the base handler, and the group stays as it was.
                super.onFailure(error, id);
            }

            @Override
            public void onSYouSuccess(Object o) {
                super.onSYouSuccess(o);
                BaseModel<FreedomTimeHistoryDataDownDill> baseModel = (BaseModel<FreedomTimeHistoryDataDownDill>) o;
                // Only the code string "200" counts as success; any other code shows the server's
                // message in a toast.
                if(baseModel.getCode().equals("200")) {
                    FreedomTimeHistoryDataDownDill data = baseModel.getData();
                    if(data != null) {
                        List<FreedomTimeHistoryDataDownDill.ListsBean> lists = data.getLists();
                        // A null or empty list leaves the group collapsed with no message, so
                        // tapping a period without details changes nothing on screen.
                        if(lists != null && lists.size() > 0) {
                            groups.get(groupPosition).setChildren(lists);
                            expandGroup(groupPosition, true);
                        }
                    }
                }else {
                    // 加载失败
                    ToastHelper.showTimed(mContext, baseModel.getMsg());
                }
            }
        });
    }

    /**
     * Appends after the current groups. groups must be non-null here, even though getGroupCount
     * tolerates null.
     */
    public void addGroups(List<GroupEntity<FreedomTimeHistoryData.ListsBean, FreedomTimeHistoryDataDownDill.ListsBean>> lists) {
        // notifyDataSetChanged rebinds every row after the append.
        groups.addAll(lists);
        notifyDataSetChanged();
    }
}
