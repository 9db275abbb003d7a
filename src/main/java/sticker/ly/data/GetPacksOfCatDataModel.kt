/*
 * Groups the category, app, token and numeric Next values in one immutable record.
 */
package sticker.ly.data

data class GetPacksOfCatDataModel(
    val Cat: String,
    val App: String,
    val Token: String,
    val Next: Double,
)
