/*
 * A Gson type token for List<String> that keeps the element type past erasure.
 */
package sticker.ly.activities

import com.google.gson.reflect.TypeToken

class StringListType :TypeToken<List<String>>( )
