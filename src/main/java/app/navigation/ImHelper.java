package app.navigation;

import com.telnovex.timer.im.wukong.WukongSession;

public class ImHelper {

    /**
     * Reset here means only a WukongSession logout.
     */
    public static void reset() {
        WukongSession.logout();
    }
}
