/*
 * Holds one fixed Locale per supported language, each built from a bare language code with no
 * country or variant; the instances are created once and shared.
 */
package helpers

import java.util.Locale

/**
 * The app's languages by their place in the language list (R.array.langs / R.array.locales): place
 * 0 is the device language.
 */
object LanguageLocales {
    @JvmField val firstLocale = Locale("en")
    @JvmField val secondLocale = Locale("ar")
    @JvmField val thirdLocale = Locale("de")
    @JvmField val fourthLocale = Locale("es")
    @JvmField val fifthLocale = Locale("fr")
    @JvmField val sixthLocale = Locale("hi")
    /**
     * "in" is the older ISO 639 code for Indonesian, which java.util.Locale accepts.
     */
    @JvmField val seventhLocale = Locale("in")
    @JvmField val eighthLocale = Locale("it")
    @JvmField val ninthLocale = Locale("ja")
    @JvmField val tenthLocale = Locale("ko")
    @JvmField val eleventhLocale = Locale("ms")
    @JvmField val twelfthLocale = Locale("pt")
    @JvmField val thirteenthLocale = Locale("ru")
    @JvmField val fourteenthLocale = Locale("tr")
    @JvmField val fifteenthLocale = Locale("uk")
    @JvmField val sixteenthLocale = Locale("vi")
    @JvmField val seventeenthLocale = Locale("zh")
    @JvmField val eighteenthLocale = Locale("fa")
    @JvmField val nineteenthLocale = Locale("th")
    @JvmField val twentiethLocale = Locale("nl")
    @JvmField val twentyFirstLocale = Locale("pl")
}
