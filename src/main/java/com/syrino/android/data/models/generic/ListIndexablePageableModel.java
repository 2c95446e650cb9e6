package com.syrino.android.data.models.generic;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.syrino.android.data.contracts.PageLoadStrategy;

import java.util.List;

/**
 * A list loaded page by page, whose items are read by index. The items are Compose state, so
 * composables that read them recompose when pages arrive or the list is cleared.
 */
public abstract class ListIndexablePageableModel<T>
{
    private final SnapshotStateList<T> items = new SnapshotStateList<>();

    /** The items loaded so far, in order. */
    public List<T> getItems()
    {
        return items;
    }

    public T getItem(int index)
    {
        return items.get(index);
    }

    public int getCount()
    {
        return items.size();
    }

    /** True once every page has loaded and none held an item: the source has nothing to show. */
    public boolean isSourceEmpty()
    {
        PageLoadStrategy next = getNextPageLoadStrategy();
        return items.isEmpty() && (next == null || !next.getHasMore());
    }

    /** Empties the list. Subclasses also start their paging over. */
    public void clear()
    {
        items.clear();
    }

    /** Loads the pages before the first item; null when there are none to load. */
    public abstract PageLoadStrategy getPreviousPageLoadStrategy();

    /** Loads the pages after the last item. */
    public abstract PageLoadStrategy getNextPageLoadStrategy();
}
