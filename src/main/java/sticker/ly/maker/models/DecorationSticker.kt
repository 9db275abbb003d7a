/*
 * Holds one decoration sticker entry: its package name, icon URL and preview flag.
 */
package sticker.ly.maker.models

data class DecorationSticker(val packageName:String, val iconURL:String, val isPreview:Boolean)
