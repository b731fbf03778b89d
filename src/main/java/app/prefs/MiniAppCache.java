/*
 * Caches mini app icon URLs and display names per user in app settings as two JSON string maps,
 * each keyed by both mini app id and package name. savePermission and savePermissions load both
 * maps, merge MiniAppPermission entries through putPermission and save both maps back.
 * getDisplayName and getIconUrl consult the cache only when the binding lacks a usable value.
 * loadMap always returns a fresh mutable map, empty when nothing is stored or parsing fails, so it
 * can be modified and written back with saveMap.
 */
package app.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.model.ScheduleToolBinding;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小程序数据缓存
 */
public final class MiniAppCache {
    public static final String ICON_KEY_PREFIX = "schedule_mini_app_icons_";
    public static final String NAME_KEY_PREFIX = "schedule_mini_app_names_";
    /**
     * Gson needs this captured generic type to produce a Map of String to String instead of a raw
     * map.
     */
    public static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    /**
     * 获取显示名称名称
     *
     * @param context   上下文
     * @param userId    用户Id
     * @param toolManage 实体类
     * @return String
     */
    public static String getDisplayName(Context context, String userId, ScheduleToolBinding toolManage) {
        // A null binding gives an empty string, never null.
        if (toolManage == null) {
            return "";
        }
        String current = toolManage.displayName();
        // A real name is returned without reading storage. Only empty names, or names that look
        // like an id or package, go to the cache.
        if (!isNameFallback(current, toolManage)) {
            return current;
        }
        Map<String, String> names = loadMap(context, nameKey(userId));
        // The mini app id entry takes priority; the package name entry is tried only when the id
        // entry is missing or empty.
        String cachedName = names.get(toolManage.getMini_app_id());
        if (TextUtils.isEmpty(cachedName)) {
            cachedName = names.get(toolManage.getPackage_name());
        }
        if (!TextUtils.isEmpty(cachedName)) {
            return cachedName;
        }
        // When neither key has a cached name, the fallback value itself is returned, which may be
        // empty or the raw id.
        return current;
    }

    /**
     * 获取icon url
     *
     * @param context   上下文
     * @param userId    用户Id
     * @param toolManage 实体类
     * @return String
     */
    public static String getIconUrl(Context context, String userId, ScheduleToolBinding toolManage) {
        if (toolManage == null) {
            return "";
        }
        // A non-empty URL on the binding wins over anything cached.
        if (!TextUtils.isEmpty(toolManage.getIcon_url())) {
            return toolManage.getIcon_url();
        }
        Map<String, String> icons = loadMap(context, iconKey(userId));
        String iconByAppId = icons.get(toolManage.getMini_app_id());
        if (TextUtils.isEmpty(iconByAppId)) {
            iconByAppId = icons.get(toolManage.getPackage_name());
        }
        // Missing entries are normalised to an empty string, so callers never receive null.
        return iconByAppId == null ? "" : iconByAppId;
    }

    /**
     * 获取icon key
     *
     * @param userId 用户Id
     * @return String
     */
    public static String iconKey(String userId) {
        // Hyphens are stripped from the user id, so "ab-12" and "ab12" share the key
        // "schedule_mini_app_icons_ab12". A null id maps to the bare prefix.
        return ICON_KEY_PREFIX + (userId == null ? "" : userId.replace("-", ""));
    }

    /**
     * 名称是否为空或只是id/包名，需要从缓存中查找
     *
     * @param name   名称
     * @param toolManage 实体类
     * @return boolean
     */
    public static boolean isNameFallback(String name, ScheduleToolBinding toolManage) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        // A non-empty name dereferences toolManage here; getDisplayName guarantees it is non-null.
        // "com.example.app" counts as a fallback even when it matches neither the id nor the
        // package.
        return name.equals(toolManage.getMini_app_id())
                || name.equals(toolManage.getPackage_name())
                || name.startsWith("com_")
                || name.startsWith("com.");
    }

    /**
     * 获取名称key
     *
     * @param userId 用户Id
     * @return String
     */
    public static String nameKey(String userId) {
        return NAME_KEY_PREFIX + (userId == null ? "" : userId.replace("-", ""));
    }

    /**
     * 加载map
     *
     * @param context 上下文
     * @param key     key
     * @return Map<String, String>
     */
    public static Map<String, String> loadMap(Context context, String key) {
        String json = AppSettings.getString(context, key);
        // An empty or missing stored string yields a new empty map.
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            Map<String, String> map = new Gson().fromJson(json, MAP_TYPE);
            // Copying into a new HashMap gives callers a mutable map of a known type. A stored
            // JSON "null" parses to null and becomes an empty map.
            return map == null ? new HashMap<>() : new HashMap<>(map);
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }

    /**
     * 保存权限
     *
     * @param context    上下文
     * @param userId     用户Id
     * @param permission permission
     */
    public static void savePermission(Context context, String userId, MiniAppPermission permission) {
        if (permission == null) {
            return;
        }
        // Both maps are always rewritten, even when the permission adds only an icon or only a
        // name.
        Map<String, String> icons = loadMap(context, iconKey(userId));
        Map<String, String> names = loadMap(context, nameKey(userId));
        putPermission(icons, names, permission);
        saveMap(context, iconKey(userId), icons);
        saveMap(context, nameKey(userId), names);
    }

    /**
     * put权限
     *
     * @param icons      icons
     * @param names      names
     * @param permission permission
     */
    public static void putPermission(Map<String, String> icons,
                                      Map<String, String> names,
                                      MiniAppPermission permission) {
        if (permission == null) {
            return;
        }
        String iconUrl = permission.getIcon_url();
        String displayName = permission.displayName();
        // Each non-empty value is stored under both the id and the package name, so lookups by
        // either key find it. Empty values never overwrite existing entries: a permission with a
        // name but no icon adds two name entries and leaves the icons unchanged.
        if (!TextUtils.isEmpty(permission.getMini_app_id())) {
            if (!TextUtils.isEmpty(iconUrl)) {
                icons.put(permission.getMini_app_id(), iconUrl);
            }
            if (!TextUtils.isEmpty(displayName)) {
                names.put(permission.getMini_app_id(), displayName);
            }
        }
        if (!TextUtils.isEmpty(permission.getPackage_name())) {
            if (!TextUtils.isEmpty(iconUrl)) {
                icons.put(permission.getPackage_name(), iconUrl);
            }
            if (!TextUtils.isEmpty(displayName)) {
                names.put(permission.getPackage_name(), displayName);
            }
        }
    }

    /**
     * 保存权限
     *
     * @param context     上下文
     * @param userId      用户Id
     * @param permissions permissions
     */
    public static void savePermissions(Context context, String userId, List<MiniAppPermission> permissions) {
        // A null or empty list returns without touching storage. Null elements inside the list are
        // skipped by putPermission.
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        Map<String, String> icons = loadMap(context, iconKey(userId));
        Map<String, String> names = loadMap(context, nameKey(userId));
        // Storage is read once and written once for the whole list, not once per item.
        for (MiniAppPermission permission : permissions) {
            putPermission(icons, names, permission);
        }
        saveMap(context, iconKey(userId), icons);
        saveMap(context, nameKey(userId), names);
    }

    /**
     * 保存map
     *
     * @param context 上下文
     * @param key     key
     * @param map     map
     */
    public static void saveMap(Context context, String key, Map<String, String> map) {
        // The whole map is serialised and replaces the previously stored string for that key.
        AppSettings.saveString(context, key, new Gson().toJson(map));
    }
}
