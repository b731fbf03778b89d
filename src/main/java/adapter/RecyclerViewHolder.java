/*
 * Finds child views by id and caches each lookup in a SparseArray keyed by the id, so later calls
 * skip findViewById. Its setters look up a view, change one property and return the holder, so
 * calls can be chained. Each cast assumes the view with that id is of the matching widget type,
 * and a view of another type throws ClassCastException. The root view is tagged with the holder,
 * so code that has only the view can get the holder back.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;
    public SparseArray<View> views;

    public RecyclerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.views = new SparseArray<>();

        // Replaces any tag the view already had.
        rootView.setTag(this);
    }

    public static RecyclerViewHolder createHolder(Context context, View itemView) {
        return new RecyclerViewHolder(itemView, context);
    }

    /**
     * Inflates without a parent, so the inflater does not apply the layout attributes of the
     * layout's root element; parent is not passed on.
     */
    public static RecyclerViewHolder inflate(Context context, ViewGroup parent, int layoutResId) {
        View itemView = View.inflate(context, layoutResId, null);
        return createHolder(context, itemView);
    }

    public static RecyclerViewHolder wrap(View itemView) {
        return createHolder(itemView.getContext(), itemView);
    }

    public View getView() {
        return rootView;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }

    public <T extends View> T findView(int id) {
        // A lookup that found nothing is stored as null, and since get then returns null as well,
        // it is searched again on the next call.
        View view = this.views.get(id);
        if (view == null) {
            view = this.rootView.findViewById(id);
            this.views.put(id, view);
        }
        // The cast is unchecked; T is inferred from where the caller assigns the result.
        return (T) view;
    }

    public RecyclerViewHolder linkifyText(int viewId) {
        TextView tv = findView(viewId);
        // Turns the links it recognises in the text the view holds now into clickable links, so
        // call it after the text is set.
        Linkify.addLinks(tv, Linkify.ALL);
        return this;
    }

    @SuppressLint({"NewApi"})
    public RecyclerViewHolder setAlpha(int viewId, float value) {
        findView(viewId).setAlpha(value);
        return this;
    }

    public RecyclerViewHolder setBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    public RecyclerViewHolder setBackgroundResource(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) findView(viewId)).setChecked(checked);
        return this;
    }

    public RecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) findView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public RecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) findView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setMax(int viewId, int max) {
        ((ProgressBar) findView(viewId)).setMax(max);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        findView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        findView(viewId).setOnTouchListener(listener);
        return this;
    }

    public RecyclerViewHolder setProgress(int viewId, int progress) {
        ((ProgressBar) findView(viewId)).setProgress(progress);
        return this;
    }

    /**
     * Max is set first so that progress is not clamped to the old max; for example, progress 150
     * with max 200 would be cut to 100 if the old max of 100 were still in place.
     */
    public RecyclerViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }


    public RecyclerViewHolder setTagWithKey(int viewId, int key, Object value) {
        findView(viewId).setTag(key, value);
        return this;
    }

    public RecyclerViewHolder setTag(int viewId, Object tag) {
        findView(viewId).setTag(tag);
        return this;
    }

    public RecyclerViewHolder setText(int viewId, String textValue) {
        ((TextView) findView(viewId)).setText(textValue);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        ((TextView) findView(viewId)).setTextColor(color);
        return this;
    }

    /**
     * Sets the typeface and adds the underline flag while keeping the other paint flags; an empty
     * id list changes nothing.
     */
    public RecyclerViewHolder setUnderlined(Typeface font, int... ids) {
        int count = ids.length;
        for (int index = 0; index < count; index++) {
            TextView view = findView(ids[index]);
            view.setTypeface(font);
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        int i;
        View view = findView(viewId);
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view takes up no space.
        if (visible) {
            i = 0;
        } else {
            i = 8;
        }
        view.setVisibility(i);
        return this;
    }
}
