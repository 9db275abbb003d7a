/*
 * Holds the category tags decoded from a categories response.
 */
package sticker.ly.tenor.data

import sticker.ly.data.TenorCategoryObject

data class TenorCategoriesResponse(
    val tags: List<TenorCategoryObject>
)
