package sticker.ly.data

/** One Tenor category (v2 categories response). */
data class TenorCategoryObject(val searchterm: String, val path: String, val image: String, val name: String)
