/*
 * Loads a URL into an ImageView through Glide with center-crop and a rounded-corner transform. One
 * drawable serves as placeholder, error image and fallback for a null URL. The three methods
 * differ only in that drawable and in how GlideRoundTransform is constructed.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnovex.timer.views.GlideRoundTransform;

public class ImageLoader2 {

    /**
     * Uses drawable R1 and passes 6 to GlideRoundTransform.
     */
    public static void loadRoundImage(Context context, String url, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(com.telnovex.timer.R.drawable.R1)
                .error(com.telnovex.timer.R.drawable.R1)
                .fallback(com.telnovex.timer.R.drawable.R1)
                .transform(new GlideRoundTransform(context, 6));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * Same as loadRoundImage but with drawable Q1.
     */
    public static void loadRoundImageAlt(Context context, String url, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(com.telnovex.timer.R.drawable.Q1)
                .error(com.telnovex.timer.R.drawable.Q1)
                .fallback(com.telnovex.timer.R.drawable.Q1)
                .transform(new GlideRoundTransform(context, 6));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * Uses drawable hc and the one-argument GlideRoundTransform constructor.
     */
    public static void loadDefaultImage(Context context, String url, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(com.telnovex.timer.R.drawable.hc)
                .error(com.telnovex.timer.R.drawable.hc)
                .fallback(com.telnovex.timer.R.drawable.hc)
                .transform(new GlideRoundTransform(context));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

}
