package wheel;

import com.telnovex.timer.views.widget.views.WheelView;

/** Told each time the current item of a wheel changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
