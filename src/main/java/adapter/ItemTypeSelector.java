/*
 * Picks a view type for each item and the layout resource to inflate for each view type.
 */
package adapter;

public interface ItemTypeSelector<T> {
    int getItemType(T item, int position);
    int getLayoutRes(int viewType);
}
