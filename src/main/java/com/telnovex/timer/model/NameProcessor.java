/*
 * Normalizes task-name prefixes and builds display strings from them. processNamePrefix takes the
 * text before the first character that is neither a letter nor a digit and, if that text is all
 * digits or one ASCII letter, rewrites it as a number followed by a dot. formattedString and
 * formattedName then put a space after that dotted number, and formattedString also inserts the
 * instance's item time. A separate static helper styles text for display by making bracketed
 * segments smaller and recoloring them. Instances hold only the name and time given at
 * construction, and each call recomputes its result.
 */
package com.telnovex.timer.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 名称处理器，处理名称前缀
 * 例如：将单个英文字母前缀 a-z 转换为序号 1-26
 */
public class NameProcessor {
    /**
     * Raw name as given; every formatting call runs processNamePrefix on it again.
     */
    private String name;
    /**
     * Optional time text; null or empty means no time is inserted.
     */
    private String itemTime;

    public NameProcessor(String name) {
        // Passes an empty time, so formattedString then returns the same text as formattedName.
        this(name, "");
    }

    public NameProcessor(String name, String itemTime) {
        this.name = name;
        this.itemTime = itemTime;
    }

    /**
     * 使用默认颜色处理带括号的文本
     */
    public static SpannableString formatTextWithParentheses(String inputText) {
        // Color.parseColor turns these hex strings into fully opaque ARGB ints: dark grey for main
        // text and light grey for bracketed text.
        return formatTextWithParentheses(inputText, Color.parseColor("#333333"), Color.parseColor("#c6c6c6"));
    }

    /**
     * 将英文字母转换为对应的数字 (a=1, b=2, ..., z=26)
     *
     * @param letter 英文字母 (a-z 或 A-Z)
     * @return 对应的数字字符串，如果字符不是英文字母则返回 null
     */
    private static String letterToNumber(char letter) {
        if (!isEnglishLetter(letter)) {
            return null;
        }

        // 转换为小写字母并计算数字
        char lowerCase = Character.toLowerCase(letter);
        // Example: 'C' lowercases to 'c', and 'c' - 'a' + 1 = 3, so the result is "3". The ASCII
        // check above keeps the result within 1..26.
        int number = lowerCase - 'a' + 1; // a=1, b=2, ..., z=26

        return String.valueOf(number);
    }

    /**
     * 判断字符是否为英文字母
     *
     * @param c 要判断的字符
     * @return 如果是英文字母返回 true，否则返回 false
     */
    private static boolean isEnglishLetter(char c) {
        // Only ASCII letters pass. Accented or CJK letters return false, unlike Character.isLetter
        // used in processNamePrefix.
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    /**
     * 处理名称前缀
     * 例如：010-1010 转换为 010.1010
     * a-任务 转换为 1.任务
     *
     * @param name 原始名称
     * @return 处理后的名称
     */
    public static String processNamePrefix(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }

        // 查找第一个既不是字母也不是数字的字符作为分隔符
        int splitIndex = -1;
        // Character.isLetter and isDigit accept any Unicode letter or digit, so CJK text is not a
        // separator: in "任务-a" the split index is 2.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetter(c) || Character.isDigit(c)) {
                continue;
            } else {
                splitIndex = i;
                break;
            }
        }

        // -1 means no separator was found. 0 means the name starts with one, as in "-abc", which
        // would leave an empty prefix. Both cases return the name unchanged, except a lone ASCII
        // letter.
        if (splitIndex <= 0) {
            // 没有分隔符或无法分割，但可能是单个英文字母
            // 例如：a 会被转换为 1
            if (name.length() == 1 && isEnglishLetter(name.charAt(0))) {
                // Example: "b" becomes "2", while "ab" or "é" fall through unchanged.
                return letterToNumber(name.charAt(0));
            }
            return name;
        }

        String prefix = name.substring(0, splitIndex);
        // Only the single separator character is dropped: "12--x" gives prefix "12" and suffix
        // "-x", so the result is "12.-x".
        String suffix = name.substring(splitIndex + 1);

        // 检查前缀是否为数字或单个英文字母
        // 如果是，则用 "." 替换分隔符
        if (prefix.chars().allMatch(Character::isDigit) ||
            (prefix.length() == 1 && isEnglishLetter(prefix.charAt(0)))) {
            // 如果是单个英文字母，先转换为数字
            String prefixNumber = (prefix.length() == 1 && isEnglishLetter(prefix.charAt(0))) ? letterToNumber(prefix.charAt(0)) : prefix;
            // Example: "a-任务" has prefix "a", which becomes "1", giving "1.任务". "010-1010" keeps
            // its leading zero and gives "010.1010".
            return prefixNumber + "." + suffix;
        }

        // Multi-letter or mixed prefixes such as "ab-x" or "a1-x" keep the original text,
        // separator included.
        return name;
    }

    /**
     * 获取格式化后的字符串，格式为：序号. + 空格 + 时间 + 空格 + 任务名称
     *
     * @return 格式化后的字符串
     */
    public String formattedString() {
        // Example: name "a-任务" with itemTime "08:00" is processed to "1.任务" and returned as "1.
        // 08:00 任务".
        String processedName = processNamePrefix(name);

        // 检查是否被转换为 "数字.任务名称" 格式
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^(\\d+)\\.");
        java.util.regex.Matcher matcher = pattern.matcher(processedName);

        // The pattern needs digits and a dot at the very start. A name already written as "3.abc"
        // also matches, because processNamePrefix returns it unchanged, and it becomes "3. abc".
        if (matcher.find()) {
            // 找到了匹配的数字前缀，例如 "1.飞机场"
            // 在中间添加时间（如果有）和空格
            String numberPart = matcher.group(); // 包含点号，如 "1."
            String remainingPart = processedName.substring(numberPart.length());

            if (itemTime != null && !itemTime.isEmpty()) {
                return numberPart + " " + itemTime + " " + remainingPart;
            } else {
                return numberPart + " " + remainingPart;
            }
        }

        // 如果没有匹配到数字前缀，则直接拼接时间（如果有）和名称
        return itemTime != null && !itemTime.isEmpty() ? itemTime + " " + processedName : processedName;
    }

    /**
     * 获取格式化后的名称，格式为：序号. + 空格 + 任务名称
     */
    public String formattedName() {
        // Same prefix handling as formattedString without the time: "a-任务" becomes "1. 任务", and
        // names without a leading dotted number are returned as processed.
        String processedName = processNamePrefix(name);
        // 检查是否被转换为 "数字.任务名称" 格式
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^(\\d+)\\.");
        java.util.regex.Matcher matcher = pattern.matcher(processedName);

        if (matcher.find()) {
            // 找到了匹配的数字前缀，例如 "1.飞机场"
            // 在序号后添加一个空格
            String numberPart = matcher.group(); // 包含点号，如 "1."
            String remainingPart = processedName.substring(numberPart.length());

            return numberPart + " " + remainingPart;
        }

        return processedName;
    }

    /**
     * 处理带括号的文本，将括号内的文本设置为辅助文字样式
     *
     * @param inputText 输入的字符串
     * @param primaryTextColor 主要文字颜色（如标题、主要内容）
     * @param secondaryTextColor 辅助文字颜色（如括号内文字、副标题）
     * @return 处理后的SpannableString，括号内文字为辅助样式
     */
    public static SpannableString formatTextWithParentheses(String inputText,
                                                             int primaryTextColor,
                                                             int secondaryTextColor) {
        // Spans are set on a builder, and the SpannableString built at the end carries both the
        // text and those spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(inputText);

        // 定义辅助文字的样式
        int secondarySize = 10; // 辅助文字大小（比主要文字小2）

        // 设置整个字符串使用主要文字样式
        AbsoluteSizeSpan primarySizeSpan = new AbsoluteSizeSpan(12, true); // 主要文字大小，单位为sp
        ForegroundColorSpan primaryColorSpan = new ForegroundColorSpan(primaryTextColor);

        // 应用主要样式到整个字符串
        spannableStringBuilder.setSpan(primarySizeSpan, 0, inputText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the span take on its
        // style.
        spannableStringBuilder.setSpan(primaryColorSpan, 0, inputText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // 正则表达式匹配括号内的内容（包括中文括号和英文括号）
        String regex = "（[^）]+）|\\([^\\)]+\\)";
        // Matches either one full-width pair or one ASCII pair with at least one character inside,
        // brackets included. Empty pairs and mixed pairs such as "（x)" do not match, and each
        // match ends at the first closing bracket of its kind, so nested brackets are not paired.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(inputText);

        // 为括号内内容设置辅助样式
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // 设置辅助文字大小
            AbsoluteSizeSpan secondarySizeSpan = new AbsoluteSizeSpan(secondarySize, true); // true表示单位为sp
            // Example: in "任务（备注）" the match spans start 2 to end 6, so "（备注）" gets 10sp and the
            // secondary color, set after the 12sp primary spans that cover the whole string.
            spannableStringBuilder.setSpan(secondarySizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // 设置辅助文字颜色
            ForegroundColorSpan secondaryColorSpan = new ForegroundColorSpan(secondaryTextColor);
            spannableStringBuilder.setSpan(secondaryColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return new SpannableString(spannableStringBuilder);
    }

}
