package app.util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * Sorts items by a text key the way a Chinese reader expects (pinyin order), other text after it
 * in the usual order. Null keys sort first.
 */
public final class ListSorter {

    private ListSorter() {
    }

    public static <T> List<T> sortByText(List<T> items, Function<T, String> key) {
        List<T> sorted = new ArrayList<>(items);
        Collator collator = Collator.getInstance(Locale.CHINA);
        sorted.sort((a, b) -> {
            String left = key.apply(a);
            String right = key.apply(b);
            if (left == null || right == null) {
                return left == null ? (right == null ? 0 : -1) : 1;
            }
            return collator.compare(left, right);
        });
        return sorted;
    }
}
