/*
 * Binds ImageTextItem pairs to rows that show an image and a caption. Glide loads the image using
 * the item's int id as a resource id, and the caption text is set directly.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnovex.timer.R;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class ImageTextAdapter extends BaseRecyclerAdapter<ImageTextAdapter.ImageTextItem> {

    public ImageTextAdapter(Context context, List<ImageTextItem> data) {
        super(context, R.layout.W3, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ImageTextItem item, int position) {
        ImageView imageView = holder.findView(R.id.j6);
        TextView textView = holder.findView(R.id.Pi);
        // Glide.with(context) ties the load to the adapter context's lifecycle and replaces any
        // earlier load into the same recycled view.
        Glide.with(context).load(item.getId()).into(imageView);
        textView.setText(item.getText());
    }

    /**
     * A mutable pair; changes show only after the adapter rebinds the row.
     */
    public static class ImageTextItem {
        public int id;
        public String text;

        public ImageTextItem(int id, String text) {
            this.id = id;
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
