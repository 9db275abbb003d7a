/*
 * Holds one text sticker as a mutable Serializable record whose fields all have defaults, so it
 * can be built empty and filled field by field; every style field may be null except textType and
 * isLocked.
 */
package sticker.ly.data

import java.io.Serializable
import java.util.Date
import styles.ShadowStyle

/**
 * A text sticker of the TextStickers collection: its preview images and the text style the editor
 * rebuilds from it (font, colours as "#RRGGBB" strings, border, shadow). Id "0" is the blank one.
 */
class TextSticker : Serializable {
    var id: String = ""
    var imageUri: String? = null
    var demoUri: String? = null
    var textList: List<String>? = null
    var createDate: Date? = null
    var fontName: String? = null
    var fontColors: List<String>? = null
    var fontSize: Long? = null
    var fontColorType: Long? = null
    var bgColor: String? = null
    var borderColor: String? = null
    var borderSize: Long? = null
    /**
     * Defaults to PLAIN, so a sticker with no style data still has a non-null shadow style.
     */
    var textType: ShadowStyle = ShadowStyle.PLAIN
    var shadowX: Long? = null
    var shadowY: Long? = null
    var shadowColor: String? = null
    var isLocked: Boolean = false
}
