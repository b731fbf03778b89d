/*
 * Holds the tool linked to a schedule entry and converts it to and from JSON with Gson. Instances
 * come from fromJson or from the two miniApp factories, and are written back with toJson. The
 * getters return "" instead of null. displayName picks a label from the per-language name map
 * based on the device locale, and falls back to the mini-app id when no usable name is found.
 */
package com.telnovex.timer.model;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ScheduleToolBinding {
    /**
     * The only type value set here; new instances and JSON that omits "type" keep it.
     */
    private static final String TYPE_MINI_APP = "mini_app";

    private int version = 1;
    private String type = TYPE_MINI_APP;
    private String mini_app_id;
    private String package_name;
    private String icon_url;
    private Map<String, String> display_name_i18n;

    /**
     * Returns null for null, blank or malformed input, so callers must null-check. Gson uses the
     * implicit no-arg constructor, so keys absent from the JSON keep the defaults (version 1, type
     * "mini_app").
     */
    public static ScheduleToolBinding fromJson(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return new Gson().fromJson(json, ScheduleToolBinding.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ScheduleToolBinding miniApp(String id, String packageName) {
        ScheduleToolBinding tool = new ScheduleToolBinding();
        tool.mini_app_id = id;
        tool.package_name = packageName;
        return tool;
    }

    /**
     * Copies the name map into a new HashMap, so later edits to the permission's map do not reach
     * this binding; a null map leaves the field null.
     */
    public static ScheduleToolBinding miniApp(MiniAppPermission permission) {
        ScheduleToolBinding tool = miniApp(permission.getMini_app_id(), permission.getPackage_name());
        tool.icon_url = permission.getIcon_url();
        if (permission.getDisplay_name_i18n() != null) {
            tool.display_name_i18n = new HashMap<>(permission.getDisplay_name_i18n());
        }
        return tool;
    }

    public String displayName() {
        if (display_name_i18n != null) {
            Locale locale = Locale.getDefault();
            String languageTag = locale.toLanguageTag();
            String preferredKey;
            // For example "zh-Hant-TW" picks zh-Hant and "zh-CN" picks zh-Hans. "zh-TW", which has
            // no script subtag, also picks zh-Hans, and "fr-FR" picks en.
            if (languageTag.startsWith("zh-Hant")) {
                preferredKey = "zh-Hant";
            } else if (languageTag.startsWith("zh")) {
                preferredKey = "zh-Hans";
            } else {
                preferredKey = "en";
            }
            String value = display_name_i18n.get(preferredKey);
            // A missing or whitespace-only entry falls through to zh-Hans and then en, so an
            // en-locale device with only a zh-Hans name still shows that name.
            if (value == null || value.trim().isEmpty()) value = display_name_i18n.get("zh-Hans");
            if (value == null || value.trim().isEmpty()) value = display_name_i18n.get("en");
            if (value != null && !value.trim().isEmpty()) return value;
        }
        // Reached when the map is null or holds no non-blank candidate; this may be "".
        return getMini_app_id();
    }

    public String getIcon_url() {
        return icon_url == null ? "" : icon_url;
    }

    public String getMini_app_id() {
        return mini_app_id == null ? "" : mini_app_id;
    }

    public String getPackage_name() {
        return package_name == null ? "" : package_name;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * Field names are the JSON keys, so renaming a field changes the output; Gson's default
     * settings leave out null fields.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
