/*
 * Empty until assigned; @JvmField exposes both keys to Java as static fields.
 */
package tenor

/** The Tenor keys that the packs service hands over (kept in the preferences, set here for the process). */
object TenorConfig {
    @JvmField var apiKey: String = ""
    @JvmField var clientKey: String = ""
}
