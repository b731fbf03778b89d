package app.navigation;

import com.telnovex.timer.im.wukong.WukongSystemManager;

public class ImHelper {

    /**
     * Reset here means only a WukongSystemManager logout.
     */
    public static void reset() {
        WukongSystemManager.logout();
    }
}
