package sticker.ly

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class StickersApplication :Application(), Configuration.Provider {

	val scope:CoroutineScope = CoroutineScope(SupervisorJob())
	override fun onCreate() {
		super.onCreate()
		// What Android's process start does: temporary files (File.createTempFile with no folder) go to the cache folder.
		System.setProperty("java.io.tmpdir", cacheDir.path)
		// 1 applies when no NIGHT_MODE value is stored.
		AppCompatDelegate.setDefaultNightMode(
			PreferenceManager.getDefaultSharedPreferences(this).getInt("NIGHT_MODE",1)
		)

		// Runs at once on the main thread, so Fresco is initialized before any activity starts.
		// Fresco's Java pipeline: Java memory and the platform's decoders, no native libraries.
		scope.launch(Dispatchers.Main.immediate) {
			Fresco.initialize(this@StickersApplication, ImagePipelineConfig.newBuilder(this@StickersApplication)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build())
		}
	}

	// WorkManager asks for this when its start-up initializer has not run (on-demand initialization).
	override fun getWorkManagerConfiguration() = Configuration.Builder().build()
}
