/*
 * Holds one page of gif results and the next-page key string.
 */
package sticker.ly.tenor.data

import sticker.ly.data.TenorGifObject

data class TenorGifsResponse(
    val results: List<TenorGifObject>,
    val next: String
)
