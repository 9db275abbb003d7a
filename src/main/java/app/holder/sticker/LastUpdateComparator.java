package app.holder.sticker;

import java.util.Comparator;

import sticker.ly.data.Sticker;

/** Orders stickers by last update date, newest first. */
public final class LastUpdateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped relative to (first, second), which gives descending order.
        return kotlin.comparisons.ComparisonsKt.compareValues(((Sticker) second).getLastUpdateDate(), ((Sticker) first).getLastUpdateDate());
    }
}
