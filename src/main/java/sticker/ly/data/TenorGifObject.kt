package sticker.ly.data

import com.google.gson.annotations.SerializedName

/** One Tenor result (v2 response object). */
data class TenorGifObject(@SerializedName("media_formats") val mediaFormats: TenorMediaContainer)
