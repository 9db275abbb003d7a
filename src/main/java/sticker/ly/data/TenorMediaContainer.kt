package sticker.ly.data

import java.io.Serializable

/** The media formats of one Tenor result (its `media_formats`): the full gif and the small nanogif. */
data class TenorMediaContainer(val gif: TenorMediaObject, val nanogif: TenorMediaObject) : Serializable

/** One media format of a Tenor result. */
data class TenorMediaObject(val url: String) : Serializable
