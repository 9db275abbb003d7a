/*
 * Response shape bundling the emotions list, two key strings, status and message.
 */
package sticker.ly.data

data class EmotionsDataModel(val emotions:List<Emotion>,val tenorApiKey:String,val clientKey:String,
                             val status: Int,
                             val message:String)
