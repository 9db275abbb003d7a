/*
 * Holds the language, app, token and search term of one search request.
 */
package sticker.ly.data

data class SearchDataModel(val Lang:String,val App:String,val Token:String,val searchTerm:String)
