/*
 * Request value bundling a lang string with App and Token strings.
 */
package sticker.ly.data

data class EmotionsRequestDataModel(val lang:String, val App: String,val Token: String)
