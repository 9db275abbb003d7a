/*
 * The property is read on every call, so setting it later changes every URL asked for afterwards.
 */
package sticker.ly.net

/**
 * The one setting for the servers' base URLs: each URL the code gives is used as it is, unless the
 * system property `sticker.ly.server` is set (e.g. `http://localhost:8080/`, the stand-in server),
 * which then stands for all of them.
 */
object ServerUrl {
    fun of(url: String): String = System.getProperty("sticker.ly.server") ?: url
}
