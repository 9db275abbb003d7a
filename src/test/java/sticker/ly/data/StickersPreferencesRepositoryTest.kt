package sticker.ly.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickersPreferencesRepositoryTest {
    private val store = PreferenceDataStoreFactory.create {
        RuntimeEnvironment.getApplication().preferencesDataStoreFile("download_app_prefs")
    }
    private val repository = StickersPreferencesRepository(store)

    @Test
    fun writesAndReadsBackThroughDownloadAppPrefs() = runBlocking {
        // nothing stored: the defaults callers rely on
        val initial = repository.fetchInitialPreferences()
        assertFalse(initial.migrated)
        assertTrue(initial.autoCropEnabled)
        assertFalse(repository.isTimeToRateUs()) // the default notify date is a day ahead
        assertEquals(0, repository.daysUsed())

        repository.updateMigrated(true)
        repository.updatePackRoot("https://cdn.example/packs/")
        repository.setDaysUsed(-2)
        repository.updateNextNotifyDate(0)

        val stored = repository.stickersPreferencesFlow.first()
        assertTrue(stored.migrated)
        assertEquals("https://cdn.example/packs/", stored.packRoot)
        assertEquals(2, repository.daysUsed())
        assertTrue(repository.isTimeToRateUs())
    }
}
