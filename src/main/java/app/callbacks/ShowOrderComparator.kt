package app.callbacks

import sticker.ly.data.Sticker

/**
 * Sorts ascending by Sticker showOrder; each element is cast, so non-Sticker input throws.
 */
internal class ShowOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as Sticker).showOrder, (b as Sticker).showOrder)
    }
}
