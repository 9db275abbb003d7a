/*
 * Lists the choices a picker can offer, as fixed enum constants.
 */
package sticker.ly.util

enum class PickerActions {
    PHOTO, SELECT, GALLERY, TEXT, STICKERS_LIBRARY
}
