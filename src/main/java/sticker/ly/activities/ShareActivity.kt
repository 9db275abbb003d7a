/*
 * Receives share and view intents that carry a sticker archive and hands the archive's Uri to
 * ShareZipPackWorker through WorkManager. Once that work ends in success or failure, it opens
 * HomeActivity. onCreate sets the layout, initializes Fresco if the application has not done so
 * yet, hides the toolbar, and then filters the intent by action and MIME type. Image shares go to
 * handleSend instead. readBytes loads a Uri's content fully into memory, and writeTempFile stores
 * bytes in a temp file in the cache folder.
 */
package sticker.ly.activities

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.home.handleSend
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.wrk.ShareZipPackWorker

class ShareActivity :AppCompatActivity() {

	fun handleSharedIntent(intent: Intent) {
		// init worker and listen for result and open home activity
		val workManager= WorkManager.getInstance( applicationContext )

		val appContext = applicationContext
		// Without a data or stream Uri this becomes the text "null".
		val packUrl = "${intent.data ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)}"
		// Both getInstance calls use the application context, so the enqueue below and the
		// observation further down reach the same WorkManager.
		val appWorkManager = WorkManager.getInstance( appContext )

		val requestBuilder = OneTimeWorkRequest.Builder( ShareZipPackWorker::class.java )
		val inputMap = HashMap<String, Any?>( )
		// The worker receives the Uri's text under the key PACK_URL.
		inputMap["PACK_URL"] = packUrl
		val inputData = Data( inputMap )
		Data.toByteArrayInternal( inputData )
		requestBuilder.setInputData( inputData )
		val workRequest = requestBuilder
			.addTag( "ShareZipPackTAG" )
			.build( )

		appWorkManager.enqueue(Collections.singletonList(workRequest))

		// The request id is fixed once build() has run, so this LiveData tracks exactly the
		// request enqueued above.
		val workLiveData = workManager.getWorkInfoByIdLiveData( workRequest.id )

		// With this activity as lifecycle owner, updates stop once it is destroyed. Only SUCCEEDED
		// and FAILED open home; CANCELLED and the running states are ignored.
		workLiveData.observe( this ) { info ->
			if(info.state == WorkInfo.State.SUCCEEDED || info.state == WorkInfo.State.FAILED) {
				try {
					startActivity( Intent( this, HomeActivity::class.java ) )
					finish( )
					// Called after finish() so that this activity leaves with a fade instead of
					// the default transition.
					overridePendingTransition( R.anim.fade_in, R.anim.fade_out )
				} catch(e :Exception) {
					e.printStackTrace( )
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// setup toolbar and handle intent

		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_share)

		// image pipeline setup when not yet initialized
		try {
			// The application starts Fresco asynchronously, so it may not be ready yet.
			if( !Fresco.hasBeenInitialized() ) {
				val builder = ImagePipelineConfig.newBuilder(applicationContext)
				builder.setMemoryChunkType(1)
				builder.setImageTranscoderType(1)
				val experiments = builder.experiment()
				val configBuilder = experiments.setNativeCodeDisabled(true)
				configBuilder.setDownsampleEnabled(true)
				// The activity is the context here, while the builder was created with the
				// application context.
				Fresco.initialize(this, configBuilder.build())
			}
		} catch(e :Exception) {
			e.printStackTrace( )
		}

		val tb: Toolbar = findViewById(R.id.tool_bar)
		setSupportActionBar(tb)

		supportActionBar?.run {
			hide()
		}

		val intent = this.intent
		val action = intent.action
		val type = intent.type

		try {
			// An image share is handed to handleSend. A share of any other type except the
			// sticker-archive type returns here without starting the work.
			if(Intent.ACTION_SEND == action && type != null) {
				if(type.startsWith("image/")) {
					lifecycleScope.launch { handleSend() }
					return
				}

				if (type != "application/vnd.com.dstukalov.wa-stickers-archive") {
					return
				}

			} else if (Intent.ACTION_VIEW == action && type != null) {

				// View intents go on only for zip, octet-stream or the sticker-archive type.
				when(type) {

					"application/zip",

					"application/octet-stream", "application/vnd.com.dstukalov.wa-stickers-archive" -> {
						// handle the share intent
					}
					else -> return
				}
			} else {
				// neither a share nor a view intent: open home
				startActivity(Intent(this,HomeActivity::class.java))
				finish()
				return
			}

			// Reached only for a sticker-archive share or an accepted view type.
			handleSharedIntent(intent)

		} catch(e :Exception) {
			e.printStackTrace()
			// The restart intent has no action, so the new instance takes the else branch and
			// opens HomeActivity.
			startActivity(Intent(this,ShareActivity::class.java))
			finish()
		}

	}

	/**
	 * IOExceptions from creating or opening the file propagate. A failed write or a
	 * SecurityException yields null.
	 */
	@Throws(IOException::class)
	fun writeTempFile(bytes: ByteArray): File? {
		// With a null suffix the name starts with "pack" and ends with ".tmp".
		val file = File.createTempFile("pack",null,cacheDir )
		return try {
			file.outputStream().use { os ->
				try {
					os.write(bytes)
				} catch (iox: IOException) {
					return null
				}
				os.close()
			}
			file
		} catch (sex: SecurityException) {
			null
		}
	}

	companion object {
		const val DEFAULT_CODE = 0
		@JvmStatic
		@Throws(IOException::class)
		fun readBytes(resolver :ContentResolver ,uri :Uri) :ByteArray {
			// openInputStream may return null. use accepts null, and the check below turns that
			// case into an IOException naming the Uri.
			return resolver.openInputStream(uri).use { input ->
				ByteArrayOutputStream().use { ba ->
					if (input == null) {
						throw IOException("cannot read sticker asset:$uri")
					}
					// Each read copies at most 16384 bytes. For example, a 40,000-byte stream may
					// arrive as 16384, 16384 and 7232 bytes before read returns -1.
					var b :Int; val bBuffer = ByteArray(16 * 1024)
					while(input.read( bBuffer,0,bBuffer.size ).also { b = it } != -1) {
						ba.write(bBuffer, 0, b)
					}
					ba.toByteArray()
				}
			}
		}
	}
}
