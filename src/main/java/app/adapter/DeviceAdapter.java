/*
 * Binds Device items into s3 rows: the nickname, a logo loaded by Glide, an update marker and
 * dimming for offline devices. Every bind sets the marker's visibility and both alpha values in
 * both branches, so recycled rows carry none of them over.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.R;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.views.GlideRoundTransform;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class DeviceAdapter extends BaseRecyclerAdapter<Device> {
    public final Context mContext;
    public DeviceAdapter(Context context, List<Device> datas) {
        super(context, R.layout.s3, datas);
        mContext = context;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final Device item, final int position) {
        ImageView ivLogo = holder.findView(R.id.U5);
        TextView tvName = holder.findView(R.id.Wg);
        ImageView ivUpdate = holder.findView(R.id.N7);
        tvName.setText(item.getNick_name());
        // Q1 is shown while loading, when the load fails and when the URL is null, through the
        // fallback option.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.Q1)
                .error(R.drawable.Q1)
                .fallback(R.drawable.Q1);
        // transform is called on the same options object, so GlideRoundTransform(mContext, 6) is
        // applied to the loaded logo.
        options.transform(new GlideRoundTransform(mContext, 6));
        Glide.with(mContext).load(item.getFavico_url()).apply(options).into(ivLogo);

        // Only is_system_update 1 shows N7; other values set it GONE, which also drops its space
        // from the layout.
        if(item.getIs_system_update()==1){
            ivUpdate.setVisibility(View.VISIBLE);
        }else{
            ivUpdate.setVisibility(View.GONE);
        }

        // Offline devices have both the name and the logo drawn at half opacity.
        if(item.isOnline()){
            tvName.setAlpha(1.0f);
            ivLogo.setAlpha(1.0f);
        }else {
            tvName.setAlpha(0.5f);
            ivLogo.setAlpha(0.5f);
        }
    }
}
