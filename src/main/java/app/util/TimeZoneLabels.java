/*
 * Builds a time-zone picker label from a zone name and a numeric offset. formatZoneLabel strips an
 * "Other" prefix, takes the offset from the text or from the numeric value, and returns labels
 * containing other words unchanged. Offset-only labels get a city name, from a Chinese table for
 * zh locales or from the JDK time-zone display name otherwise. Both tables are keyed by the ±HHMM
 * integer that toOffsetCode produces.
 */
package app.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 生成时区选择的显示文字。
public final class TimeZoneLabels {

    /**
     * Matches "UTC" or "GMT" in any case, then a sign, one or two hour digits and optional two
     * minute digits with or without a colon, as in "GMT+5:30" or "utc-0330".
     */
    public static final Pattern GMT_OFFSET_PATTERN = Pattern.compile(
            "(?i)(?:UTC|GMT)\\s*([+-])\\s*(\\d{1,2})(?::?(\\d{2}))?");
    /**
     * Added to the fallback in parseOffset when the text holds no offset.
     */
    public static final float DEFAULT_OFFSET = 8.0f;
    // 键为 ±HHMM 形式的偏移码
    public static final Map<Integer, String> ZONE_IDS = new HashMap<>();
    /**
     * Chinese city names for the same offset codes as ZONE_IDS, used only when the locale language
     * starts with "zh".
     */
    public static final Map<Integer, String> ZONE_NAMES_ZH = new HashMap<>();

    static {
        ZONE_IDS.put(-1200, "Etc/GMT+12");
        ZONE_IDS.put(-1100, "Pacific/Pago_Pago");
        ZONE_IDS.put(-1000, "Pacific/Honolulu");
        ZONE_IDS.put(-930, "Pacific/Marquesas");
        ZONE_IDS.put(-900, "America/Anchorage");
        ZONE_IDS.put(-800, "America/Los_Angeles");
        ZONE_IDS.put(-700, "America/Denver");
        ZONE_IDS.put(-600, "America/Chicago");
        ZONE_IDS.put(-500, "America/New_York");
        ZONE_IDS.put(-400, "America/Halifax");
        ZONE_IDS.put(-330, "America/St_Johns");
        ZONE_IDS.put(-300, "America/Sao_Paulo");
        ZONE_IDS.put(-200, "Atlantic/South_Georgia");
        ZONE_IDS.put(-100, "Atlantic/Azores");
        ZONE_IDS.put(0, "Europe/London");
        ZONE_IDS.put(100, "Europe/Paris");
        ZONE_IDS.put(200, "Europe/Athens");
        ZONE_IDS.put(300, "Europe/Moscow");
        ZONE_IDS.put(330, "Asia/Tehran");
        ZONE_IDS.put(400, "Asia/Dubai");
        ZONE_IDS.put(430, "Asia/Kabul");
        ZONE_IDS.put(500, "Asia/Karachi");
        ZONE_IDS.put(530, "Asia/Kolkata");
        ZONE_IDS.put(545, "Asia/Kathmandu");
        ZONE_IDS.put(600, "Asia/Dhaka");
        ZONE_IDS.put(630, "Asia/Yangon");
        ZONE_IDS.put(700, "Asia/Bangkok");
        ZONE_IDS.put(800, "Asia/Shanghai");
        ZONE_IDS.put(845, "Australia/Eucla");
        ZONE_IDS.put(900, "Asia/Tokyo");
        ZONE_IDS.put(930, "Australia/Darwin");
        ZONE_IDS.put(1000, "Australia/Sydney");
        ZONE_IDS.put(1030, "Australia/Lord_Howe");
        ZONE_IDS.put(1100, "Pacific/Guadalcanal");
        ZONE_IDS.put(1200, "Pacific/Auckland");
        ZONE_IDS.put(1245, "Pacific/Chatham");
        ZONE_IDS.put(1300, "Pacific/Tongatapu");
        ZONE_IDS.put(1345, "Pacific/Chatham");
        ZONE_IDS.put(1400, "Pacific/Kiritimati");

        ZONE_NAMES_ZH.put(-1200, "贝克岛、豪兰岛");
        ZONE_NAMES_ZH.put(-1100, "美属萨摩亚、纽埃");
        ZONE_NAMES_ZH.put(-1000, "夏威夷、塔希提");
        ZONE_NAMES_ZH.put(-930, "马克萨斯群岛");
        ZONE_NAMES_ZH.put(-900, "阿拉斯加");
        ZONE_NAMES_ZH.put(-800, "洛杉矶、温哥华");
        ZONE_NAMES_ZH.put(-700, "丹佛、凤凰城");
        ZONE_NAMES_ZH.put(-600, "芝加哥、墨西哥城");
        ZONE_NAMES_ZH.put(-500, "纽约、多伦多");
        ZONE_NAMES_ZH.put(-400, "哈利法克斯");
        ZONE_NAMES_ZH.put(-330, "纽芬兰");
        ZONE_NAMES_ZH.put(-300, "圣保罗");
        ZONE_NAMES_ZH.put(-200, "南乔治亚岛");
        ZONE_NAMES_ZH.put(-100, "亚速尔群岛");
        ZONE_NAMES_ZH.put(0, "伦敦、里斯本");
        ZONE_NAMES_ZH.put(100, "巴黎、柏林");
        ZONE_NAMES_ZH.put(200, "雅典、开罗");
        ZONE_NAMES_ZH.put(300, "莫斯科");
        ZONE_NAMES_ZH.put(330, "德黑兰");
        ZONE_NAMES_ZH.put(400, "迪拜");
        ZONE_NAMES_ZH.put(430, "喀布尔");
        ZONE_NAMES_ZH.put(500, "卡拉奇");
        ZONE_NAMES_ZH.put(530, "新德里");
        ZONE_NAMES_ZH.put(545, "加德满都");
        ZONE_NAMES_ZH.put(600, "达卡");
        ZONE_NAMES_ZH.put(630, "仰光");
        ZONE_NAMES_ZH.put(700, "曼谷、雅加达");
        ZONE_NAMES_ZH.put(800, "北京、新加坡、珀斯");
        ZONE_NAMES_ZH.put(845, "尤克拉");
        ZONE_NAMES_ZH.put(900, "东京、首尔");
        ZONE_NAMES_ZH.put(930, "达尔文");
        ZONE_NAMES_ZH.put(1000, "悉尼");
        ZONE_NAMES_ZH.put(1030, "豪勋爵岛");
        ZONE_NAMES_ZH.put(1100, "所罗门群岛");
        ZONE_NAMES_ZH.put(1200, "奥克兰");
        ZONE_NAMES_ZH.put(1245, "查塔姆群岛");
        ZONE_NAMES_ZH.put(1300, "汤加");
        ZONE_NAMES_ZH.put(1345, "查塔姆群岛（夏令时）");
        ZONE_NAMES_ZH.put(1400, "基里蒂马蒂岛");
    }

    public static String formatZoneLabel(String timeZoneName, float timeZoneValue,
                                         Locale locale) {
        // A null name becomes empty, and a leading 其他, 其它 or Other prefix is stripped.
        String offsetLabel = (timeZoneName == null ? "" : timeZoneName.trim())
                .replaceFirst("^(其他|其它|Other)\\s*", "").trim();
        // An empty or unmatched label takes the numeric value plus eight hours; an empty name with
        // value 0 yields offset 8.0 and the label "UTC+08:00".
        float offset = parseOffset(offsetLabel, timeZoneValue);
        if (offsetLabel.isEmpty()) {
            offsetLabel = formatUtcOffset(offset);
        }
        // A label that still holds text beyond UTC/GMT, digits and signs is returned as given,
        // with no city appended.
        if (isBareOffset(offsetLabel)) {
            return offsetLabel;
        }

        // Offsets missing from the tables, such as 2.25 giving code 215, get a generic region
        // suffix.
        int code = toOffsetCode(offset);
        String zoneId = ZONE_IDS.get(code);
        if (zoneId == null) {
            return offsetLabel + localizedText(locale, "地区", "Region");
        }
        Locale safeLocale = locale != null ? locale : Locale.getDefault();
        // For zh locales the name comes from ZONE_NAMES_ZH; code 800 gives "UTC+08:00（北京、新加坡、珀斯）".
        if (safeLocale.getLanguage().startsWith("zh")) {
            String cityName = ZONE_NAMES_ZH.get(code);
            return cityName != null ? offsetLabel + "（" + cityName + "）" : offsetLabel;
        }
        String city = TimeZone.getTimeZone(zoneId).getDisplayName(false,
                TimeZone.LONG, safeLocale);
        // A blank display name, or one beginning with GMT, is not shown; such offsets get the
        // date-line wording instead.
        if (city != null && !city.trim().isEmpty() && !city.startsWith("GMT")) {
            return offsetLabel + "（" + city + "）";
        }
        return offsetLabel + localizedText(safeLocale, "国际日期变更线区域",
                "International Date Line");
    }

    // 去掉 UTC/GMT、数字和符号后不剩其他文字时为 true
    public static boolean isBareOffset(String timeZoneName) {
        // Removes the prefix, the letters UTC or GMT, and digits, signs, colons, dots, parentheses
        // and spaces; "UTC+08:00" leaves nothing, while "北京 UTC+8" leaves "北京".
        String text = (timeZoneName == null ? "" : timeZoneName.trim())
                .replaceFirst("^(其他|其它|Other)\\s*", "")
                .replaceAll("(?i)(UTC|GMT)", "")
                .replaceAll("[+\\-:0-9.()（）\\s]", "");
        // True when any other text remains after the stripping.
        return !text.isEmpty();
    }

    public static float parseOffset(String timeZoneName, float fallback) {
        Matcher matcher = GMT_OFFSET_PATTERN.matcher(timeZoneName == null ? "" :
                timeZoneName);
        if (matcher.find()) {
            int hour = Integer.parseInt(matcher.group(2));
            int minute = matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3));
            // Minutes become a fraction of an hour: "UTC-3:30" gives 3 + 30/60 = 3.5, which is
            // negated to -3.5.
            float value = hour + minute / 60f;
            return "-".equals(matcher.group(1)) ? -value : value;
        }
        // The fallback is shifted by DEFAULT_OFFSET; a fallback of 1.0 returns 9.0.
        return fallback + DEFAULT_OFFSET;
    }

    public static int toOffsetCode(float offset) {
        int minutes = Math.round(offset * 60);
        int sign = minutes < 0 ? -1 : 1;
        minutes = Math.abs(minutes);
        // Rounds to whole minutes and packs them as hours*100 plus minutes, keeping the sign: -3.5
        // gives -210 minutes and then -330, and 5.75 gives 545.
        return sign * ((minutes / 60) * 100 + (minutes % 60));
    }

    public static String formatUtcOffset(float offset) {
        int minutes = Math.round(offset * 60);
        String sign = minutes < 0 ? "-" : "+";
        int absMinutes = Math.abs(minutes);
        // Hours and minutes are zero-padded with an explicit sign; -3.5 gives "UTC-03:30" and 0
        // gives "UTC+00:00".
        return String.format(Locale.US, "UTC%s%02d:%02d", sign, absMinutes / 60,
                absMinutes % 60);
    }

    /**
     * Picks the Chinese or English text by locale language, using the default locale when locale
     * is null, and wraps it in full-width parentheses.
     */
    public static String localizedText(Locale locale, String chinese, String english) {
        Locale safeLocale = locale != null ? locale : Locale.getDefault();
        String text = safeLocale.getLanguage().startsWith("zh") ? chinese : english;
        return "（" + text + "）";
    }
}
