/*
 * Picks the mini apps that are enabled or installed, skipping null entries, and returns them in a
 * new list; a null source gives an empty list.
 */
package com.telnovex.timer.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HomeMiniAppCatalog {
    private HomeMiniAppCatalog() {
    }

    public static List<MiniAppPermission> select(List<MiniAppPermission> source) {
        List<MiniAppPermission> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (MiniAppPermission app : source) {
            if (app == null) {
                continue;
            }
            if (app.getEnabled() == 1 || app.getInstalled() == 1) {
                result.add(app);
            }
        }
        // Key 0 for enabled and 1 otherwise puts every enabled app first, and ties are ordered by
        // the locale-dependent displayName.
        result.sort(Comparator
                .comparingInt((MiniAppPermission app) -> app.getEnabled() == 1 ? 0 : 1)
                .thenComparing(MiniAppPermission::displayName));
        return result;
    }
}
