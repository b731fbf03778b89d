/*
 * Copies the items of source that the predicate accepts into a new list, keeping source order; a
 * null predicate copies every item.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// 按条件过滤集合；条件为空时返回集合的副本。
public class CollectionFilter {

    public static <T> List<T> filter(Collection<T> source, ItemPredicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (predicate != null) {
            for (T item : source) {
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        } else {
            // With no predicate there is no filtering, but the caller still gets a separate list
            // rather than source itself.
            result = new ArrayList<>(source);
        }
        return result;
    }

    public interface ItemPredicate<T> {
        boolean test(T item);
    }
}
