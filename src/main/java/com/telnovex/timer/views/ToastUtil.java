/*
 * Shows custom-layout toasts from one shared instance. Every show method inflates layout_toast,
 * sets its message (and, in one variant, an icon), and shows a new Toast either centred or at the
 * top. The last created Toast is kept in toast so cancel() can withdraw it; earlier toasts are not
 * cancelled when a new one is shown.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.timer.R;

public class ToastUtil {

    /**
     * Most recently shown toast; it is null until the first show call.
     */
    public Toast toast;

    public static ToastUtil instance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }


    public void showResToast(Context context, ViewGroup parent, int resId){
        // With a non-null parent, inflate attaches the layout to parent and returns parent, so
        // findViewById then searches parent's whole hierarchy; with a null parent it returns the
        // inflated layout itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast,parent);

        TextView message = layout.findViewById(R.id.tv_toast_msg);

        message.setText(context.getString(resId));

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public void showTextToast(Context context, ViewGroup parent, String text){
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast,parent);

        TextView message = layout.findViewById(R.id.tv_toast_msg);

        message.setText(text);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Same as showTextToast but anchored to the top of the screen.
     */
    public void showTopToast(Context context, ViewGroup parent, String text){
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast,parent);

        TextView message = layout.findViewById(R.id.tv_toast_msg);

        message.setText(text);

        toast = new Toast(context);
        toast.setGravity(Gravity.TOP,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    public void showIconToast(Context context, ViewGroup parent, String text,int iconResId){
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast,parent);

        TextView message = layout.findViewById(R.id.tv_toast_msg);
        ImageView icon = layout.findViewById(R.id.iv_toast_icon);
        // The icon view is made visible here because the other variants never touch it, so its
        // visibility otherwise stays as the layout defines it.
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(iconResId);
        message.setText(text);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    public void showResToastWithDuration(Context context, ViewGroup parent, int resId,int duration){
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast,parent);

        TextView message = layout.findViewById(R.id.tv_toast_msg);

        message.setText(context.getString(resId));

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER,0,0);
        // duration is passed straight to Toast.setDuration, which takes Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    public void showTextToastWithDuration(Context context, ViewGroup parent, String text,int duration){
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast,parent);

        TextView message = layout.findViewById(R.id.tv_toast_msg);

        message.setText(text);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

}
