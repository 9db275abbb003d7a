/*
 * Mutable pack-list fields with defaults: zero order, empty strings, showList true.
 */
package sticker.ly.data

class PackListUpdate {
    var showOrder: Int=0
    var id: String=""
    var image: String=""
    var showList: Boolean=true
    var title: String=""
    var lang: String=""
}
