/*
 * Binds search results to rows with a thumbnail loaded by Glide and the title, summary and source
 * as text.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;
import com.telnovex.timer.model.Search;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class SearchResultAdapter extends BaseRecyclerAdapter<Search> {


    public SearchResultAdapter(Context context, List<Search> items) {
        super(context, R.layout.G4, items);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, Search t, int position) {
        ImageView thumb_url = holder.findView(R.id.i7);
        TextView title = holder.findView(R.id.Yn);
        TextView summary = holder.findView(R.id.dk);
        TextView site = holder.findView(R.id.lo);
        // Glide gets the application context, so the load is not tied to an activity's lifecycle.
        Glide.with(getContext().getApplicationContext()).load(t.getThumb_url()).into(thumb_url);
        // Concatenating with "" turns a null field into the text "null" instead of failing.
        title.setText("" + t.getTitle());
        summary.setText("" + t.getSummary());
        site.setText("" + t.getSource());
    }

}
