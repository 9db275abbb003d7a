/*
 * Carries an integer id together with App and Token strings.
 */
package sticker.ly.data

data class EmotionStickersDataModel(val id:Int,val App: String,val Token: String)
