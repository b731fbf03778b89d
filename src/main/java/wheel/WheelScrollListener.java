package wheel;

import com.telnovex.timer.views.widget.views.WheelView;

/** Told when the user starts and stops dragging a wheel. */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
