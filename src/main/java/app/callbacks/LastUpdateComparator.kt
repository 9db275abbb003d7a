package app.callbacks

import sticker.ly.data.RecyclerItem
import sticker.ly.data.Sticker

// Orders stickers by last update date, newest first
class LastUpdateComparator : Comparator<RecyclerItem>
{
    /**
     * Every item must be a Sticker or the cast throws. A null date compares lower, so with the
     * swapped arguments it sorts last.
     */
    override fun compare(a: RecyclerItem, b: RecyclerItem): Int
        = compareValues(
            (b as Sticker).lastUpdateDate,
            (a as Sticker).lastUpdateDate
        )
}
