/*
 * Wraps a Preferences DataStore that holds sticker-pack locations, onboarding flags, locale and
 * rate-prompt timing. Every read goes through mapUserPreferences, which fills absent keys with
 * defaults, so both the live stickersPreferencesFlow and the one-shot fetchInitialPreferences
 * yield a fully populated StickerPreferences. Each update method writes a single key in its own
 * edit transaction. Date keys hold epoch milliseconds, which daysUsed and isTimeToRateUs compare
 * against the current clock.
 */
package sticker.ly.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.IOException
import java.util.Calendar
import java.util.Locale

class StickersPreferencesRepository (
    private val dataStore: DataStore<Preferences>
){

    /**
     * The string passed to each key is its on-disk identifier, so renaming one leaves values
     * stored under the old name unread.
     */
    object PreferencesKeys {
        val PACK_ROOT = stringPreferencesKey("pack_root")
        val STORAGE_BUCKET = stringPreferencesKey("storage_bucket")
        val AUTO_CROP_ENABLED = booleanPreferencesKey("auto_crop_enabled")
        val MIGRATED = booleanPreferencesKey("migrated")
        val FIRST_TIME = booleanPreferencesKey("firstTime")
        val SHOW_INVITE = booleanPreferencesKey("showInvite")
        val SIGN_IN = booleanPreferencesKey("signIn")
        val NEXT_NOTIFY_DATE = longPreferencesKey("nextNotifyDate")
        val DAYS_USE = longPreferencesKey("daysUsed")
        val LOCAL = stringPreferencesKey("local")
    }

    /**
     * Every field is non-null because mapping substitutes a default for each missing key.
     */
    data class StickerPreferences(
        val packRoot: String,
        val storageBucket: String,
        val autoCropEnabled: Boolean,
        val migrated: Boolean,
        val firstTime: Boolean,
        val showInvite: Boolean,
        val signIn: Boolean,
        val nextNotifyDate: Long,
        val daysUsed: Long,
        val local: String
    )

    /**
     * Emits a new snapshot whenever stored data changes; an IOException while reading becomes
     * empty preferences, so collectors receive all defaults instead of failing, while any other
     * exception still propagates.
     */
    val stickersPreferencesFlow = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { mapUserPreferences(it)}

    /**
     * Counts whole days since the stored DAYS_USE timestamp, truncating by 86400000 ms per day, so
     * 1.5 days elapsed gives 1; with the key unset the default is the current time, giving 0.
     */
    suspend fun daysUsed(): Int {
        val calendar = Calendar.getInstance()
        val initialPreferenes = fetchInitialPreferences()
        return ((Calendar.getInstance().timeInMillis.minus(initialPreferenes.daysUsed)) / 86400000).toInt()
    }

    /**
     * Takes only the current value and completes; unlike the flow, a read IOException is not
     * caught here.
     */
    suspend fun fetchInitialPreferences(): StickerPreferences {
        return mapUserPreferences(dataStore.data.first().toMutablePreferences())

    }

    //Check if it's time to notify the user to rate us.
    suspend fun isTimeToRateUs(): Boolean {
        val currentDate = Calendar.getInstance().timeInMillis
        val initialPreferencesDate = fetchInitialPreferences().nextNotifyDate
        val periodInDays = (initialPreferencesDate - currentDate).div(86400000)
        val periodInHours = (initialPreferencesDate - currentDate).div(3600000)
        val periodInMinutes =  (initialPreferencesDate - currentDate).div(1000).div(60)

        // Integer division truncates toward zero, so this is true once less than one full hour
        // remains: 59 minutes ahead gives 0 and returns true, 61 minutes ahead gives 1 and returns
        // false; with no stored date the default lies one day ahead, so it returns false.
        if (periodInHours <= 0) {
            return true
        }
        return false
    }

    /**
     * The two date defaults are recomputed from the clock on every call, so an unset
     * NEXT_NOTIFY_DATE always looks one day away and an unset DAYS_USE always looks like now,
     * until updateNextNotifyDate or setDaysUsed stores a fixed value.
     */
    private fun mapUserPreferences(preferences: Preferences): StickerPreferences {
        val packRoot = preferences[PreferencesKeys.PACK_ROOT] ?: "https://stickers-cdn.example/stickers/"
        val autoCropEnabled = preferences[PreferencesKeys.AUTO_CROP_ENABLED] ?: true
        val migrated = preferences[PreferencesKeys.MIGRATED] ?: false
        val firstTime = preferences[PreferencesKeys.FIRST_TIME] ?: true
        val showInvite = preferences[PreferencesKeys.SHOW_INVITE] ?: false
        val signIn = preferences[PreferencesKeys.SIGN_IN] ?: false
        val nextDate = Calendar.getInstance()
        nextDate.add(Calendar.DATE, 1)
        val nextNotifyDate = preferences[PreferencesKeys.NEXT_NOTIFY_DATE] ?: nextDate.timeInMillis
        val daysDate = Calendar.getInstance()
        daysDate.add(Calendar.DATE, 0)
        val daysUsed = preferences[PreferencesKeys.DAYS_USE] ?: daysDate.timeInMillis
        // Falls back to the device's default language code, such as "en".
        val local = preferences[PreferencesKeys.LOCAL] ?: Locale.getDefault().language
        val storageBucket = preferences[PreferencesKeys.STORAGE_BUCKET] ?: "gs://your-storage-bucket"

        return StickerPreferences(
            packRoot,
            storageBucket,
            autoCropEnabled,
            migrated,
            firstTime,
            showInvite,
            signIn,
            nextNotifyDate,
            daysUsed,
            local
        )
    }

    /**
     * Each edit is one atomic read-modify-write and suspends until the change is persisted.
     */
    suspend fun updatePackRoot(packRoot: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PACK_ROOT] = packRoot
        }
    }

    suspend fun updateStorageBucket(storageBucket: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.STORAGE_BUCKET] = storageBucket
        }
    }

    suspend fun updateAutoCropEnabled(autoCropEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.AUTO_CROP_ENABLED] = autoCropEnabled
        }
    }

    suspend fun updateMigrated(migrated: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.MIGRATED] = migrated
        }
    }

    suspend fun updateFirstTime(firstTime: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.FIRST_TIME] = firstTime
        }
    }

    suspend fun updateShowInvite(showInvite: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.SHOW_INVITE] = showInvite
        }
    }

    /**
     * Writes the SIGN_IN key, which mapping reads back as signIn.
     */
    suspend fun updateShowSignIn(showSignIn: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.SIGN_IN] = showSignIn
        }
    }

    /**
     * Stores now shifted by the given number of calendar days, keeping the time of day; 3 pushes
     * the rate prompt three days out, while a negative value makes isTimeToRateUs true at once.
     */
    suspend fun updateNextNotifyDate(days: Int) {
        dataStore.edit { preferences ->
            val datee = Calendar.getInstance()
            datee.add(Calendar.DATE, days)
            preferences[PreferencesKeys.NEXT_NOTIFY_DATE] = datee.timeInMillis
        }
    }

    /**
     * Stores the reference point that daysUsed counts from: 0 restarts the count, and -2 makes
     * daysUsed return 2.
     */
    suspend fun setDaysUsed(days: Int) {
        dataStore.edit { preferences ->
            val datee = Calendar.getInstance()
            datee.add(Calendar.DATE, days)
            preferences[PreferencesKeys.DAYS_USE] = datee.timeInMillis
        }
    }

    suspend fun setLocal(local: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.LOCAL] = local
        }
    }


}
