/*
 * Describes one mini app: identifiers, localized name and intro maps, icon and launcher data,
 * install and enable flags, time-window lock rules, and usage-limit rules. displayName picks a
 * locale key and resolves it through localizedValue with fallbacks, while rulesToJson and
 * externalConfigToJson turn the rule lists into JSON strings. The rule and config getters store
 * empty or default contents on first access, so they never return null, and later calls see the
 * same objects.
 */
package com.telnovex.timer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniAppPermission implements Serializable {
    private String mini_app_id;
    private String package_name;
    private String name;
    private Map<String, String> display_name_i18n;
    private Map<String, String> intro_i18n;
    private String icon_url;
    private String launcher_activity;
    private int installed;
    /**
     * enabled starts at 1, so an instance whose enabled is never set counts as enabled in
     * HomeMiniAppCatalog.select, while installed starts at 0.
     */
    private int enabled = 1;
    private List<Rule> lock_rules;
    private ExternalConfig external_config;

    public String displayName() {
        String locale = Locale.getDefault().toLanguageTag();
        // Maps the default locale tag to one of three keys. Tags starting with zh-Hant, zh-TW or
        // zh-HK give zh-Hant, any other tag starting with zh gives zh-Hans, and everything else
        // gives en; for example, zh-CN gives zh-Hans and fr-FR gives en.
        String key = locale.startsWith("zh-Hant") || locale.startsWith("zh-TW") || locale.startsWith("zh-HK")
                ? "zh-Hant" : locale.startsWith("zh") ? "zh-Hans" : "en";
        String localized = localizedValue(display_name_i18n, key);
        // Falls back in order to name, package_name and mini_app_id, so the result is never null,
        // though it can be empty; unlike the localized value, these fallbacks are not trimmed.
        if (!localized.isEmpty()) return localized;
        if (name != null && name.length() > 0) return name;
        if (package_name != null && package_name.length() > 0) return package_name;
        return mini_app_id == null ? "" : mini_app_id;
    }

    public String externalConfigToJson() {
        JSONObject object = new JSONObject();
        JSONArray rules = new JSONArray();
        // getExternal_config creates an empty config when none is set, so with no rules this
        // returns {"usage_limit_rules":[]}.
        for (UsageLimitRule rule : getExternal_config().getUsage_limit_rules()) {
            JSONObject item = new JSONObject();
            // A JSONException on one rule drops only that rule; the remaining rules are still
            // written.
            try {
                item.put("minutes", rule.getMinutes());
                JSONArray days = new JSONArray();
                // A rule whose days were never set contributes all seven values, 1 to 7, through
                // getDays.
                for (Integer day : rule.getDays()) {
                    days.put(day);
                }
                item.put("days", days);
                rules.put(item);
            } catch (JSONException ignored) {
            }
        }
        try {
            object.put("usage_limit_rules", rules);
        } catch (JSONException ignored) {
        }
        return object.toString();
    }

    public Map<String, String> getDisplay_name_i18n() {
        return display_name_i18n;
    }

    public int getEnabled() {
        return enabled;
    }

    public ExternalConfig getExternal_config() {
        if (external_config == null) {
            external_config = new ExternalConfig();
        }
        return external_config;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getInstalled() {
        return installed;
    }

    public Map<String, String> getIntro_i18n() {
        return intro_i18n;
    }

    public String getLauncher_activity() {
        return launcher_activity;
    }

    public List<Rule> getLock_rules() {
        if (lock_rules == null) {
            lock_rules = new ArrayList<>();
        }
        return lock_rules;
    }

    public String getMini_app_id() {
        return mini_app_id;
    }

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }

    /**
     * Tries the requested key, then zh-Hans, then en, skipping values that are null or only
     * whitespace, and returns the chosen value trimmed, or an empty string if none fits. For
     * example, {zh-Hant:" ", en:" Timer "} asked for zh-Hant gives "Timer".
     */
    public String localizedValue(Map<String, String> values, String locale) {
        if (values == null || values.isEmpty()) return "";
        String value = values.get(locale);
        if (value == null || value.trim().isEmpty()) {
            value = values.get("zh-Hans");
        }
        if (value == null || value.trim().isEmpty()) {
            value = values.get("en");
        }
        return value == null ? "" : value.trim();
    }

    /**
     * Writes each lock rule as start_time, end_time and days. An unset rule list yields [] and
     * also stores an empty list, while a rule left at its defaults yields 20:00, 21:00 and days 1
     * through 7.
     */
    public String rulesToJson() {
        JSONArray rules = new JSONArray();
        for (Rule rule : getLock_rules()) {
            JSONObject item = new JSONObject();
            try {
                item.put("start_time", rule.getStart_time());
                item.put("end_time", rule.getEnd_time());
                JSONArray days = new JSONArray();
                for (Integer day : rule.getDays()) {
                    days.put(day);
                }
                item.put("days", days);
                rules.put(item);
            } catch (JSONException ignored) {
            }
        }
        return rules.toString();
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setExternal_config(ExternalConfig external_config) {
        this.external_config = external_config;
    }

    public void setLock_rules(List<Rule> lock_rules) {
        this.lock_rules = lock_rules;
    }

    public void setMini_app_id(String mini_app_id) {
        this.mini_app_id = mini_app_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * Wraps only the usage-limit rules; getUsage_limit_rules creates and stores an empty list when
     * none is set.
     */
    public static class ExternalConfig implements Serializable {
        private List<UsageLimitRule> usage_limit_rules;

        public List<UsageLimitRule> getUsage_limit_rules() {
            if (usage_limit_rules == null) {
                usage_limit_rules = new ArrayList<>();
            }
            return usage_limit_rules;
        }

        public void setUsage_limit_rules(List<UsageLimitRule> usage_limit_rules) {
            this.usage_limit_rules = usage_limit_rules;
        }
    }

    public static class Rule implements Serializable {
        /**
         * New rules default to 20:00 through 21:00; the times are plain strings, and nothing here
         * checks their format or that start precedes end.
         */
        private String start_time = "20:00";
        private String end_time = "21:00";
        private List<Integer> days;

        /**
         * A null days list is replaced on first read by a new list of 1 through 7, so an unset
         * rule covers all seven values, while a list set to empty stays empty.
         */
        public List<Integer> getDays() {
            if (days == null) {
                days = new ArrayList<>();
                for (int i = 1; i <= 7; i++) {
                    days.add(i);
                }
            }
            return days;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setDays(List<Integer> days) {
            this.days = days;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }

    public static class UsageLimitRule implements Serializable {
        /**
         * Defaults to 30 minutes and, through getDays, to days 1 through 7 when days is unset.
         */
        private int minutes = 30;
        private List<Integer> days;

        public List<Integer> getDays() {
            if (days == null) {
                days = new ArrayList<>();
                for (int i = 1; i <= 7; i++) {
                    days.add(i);
                }
            }
            return days;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setDays(List<Integer> days) {
            this.days = days;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }
}
