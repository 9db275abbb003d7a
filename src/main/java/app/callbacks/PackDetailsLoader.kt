/*
 * Fetches pack info for a pack name and then navigates based on the reply. PackInfoFetcher runs on
 * the IO dispatcher and returns a PackInfoResult, or null after logging any failure to
 * Crashlytics. Only a non-null result reaches PackDetailsNavigator, which runs on the Main
 * dispatcher. It navigates to the pack details screen when the result converts to a StickerPack,
 * and to the mobile_navigation graph when it does not.
 */
package app.callbacks

import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.PackDetailsLinkFragment
import sticker.ly.net.PackInfoRequest
import sticker.ly.net.PackInfoResult
import sticker.ly.net.StickersApiService

class PackDetailsLoader
(
    val packName: String,
    private val context: PackDetailsLinkFragment
)
{
    suspend fun load()
    {
        val result = withContext(Dispatchers.IO)
        {
            PackInfoFetcher(
                packName,
                context
            ).fetch()
        }
    
        // When the fetch fails, no navigation happens and the fragment stays where it is.
        if(result !== null)
            withContext(Dispatchers.Main)
            {
                PackDetailsNavigator(
                    result,
                    context
                ).navigate()
            }
    }
    
    class PackInfoFetcher(
        val packName: String,
        private val context: PackDetailsLinkFragment
    )
    {
        suspend fun fetch(): PackInfoResult?
            = try
            {
                val body = PackInfoRequest(packName, "sticker.ly", "0")
    
                // The language code of the fragment's current locale is passed to
                // StickersApiService.create.
                val language = context.resources.configuration.locale.language
    
                val serviceResponse = StickersApiService.create(language,
                    context.requireContext()
                )
                    .packInfo(body)
                ?: throw Exception("Err")
    
                // A 404 reply, for example, throws with a message starting "Response code 404:",
                // which the catch below records.
                if (!serviceResponse.isSuccessful)
                    throw Exception(
                        "Response code ${serviceResponse.code()}: Message: ${serviceResponse.message()}"
                    )
    
                serviceResponse.body() ?: throw java.lang.Exception("Err")
            }
            catch (e: Throwable)
            {
                // This inner try keeps a failure in Crashlytics logging from escaping, so fetch
                // still returns null.
                try
                {
                    FirebaseCrashlytics.getInstance().log("readPackData")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
        
                null
            }
    }
    
    class PackDetailsNavigator
    (
        val result: PackInfoResult,
        private val context: PackDetailsLinkFragment
    )
    {
        fun navigate()
        {
            try
            {
                // This is the status field inside the response body, checked separately from the
                // HTTP success check in the fetcher.
                if(result.status != 200) return
    
                when(val pack = PackDetailsLinkFragment.toStickerPack(context, result.result))
                {
                    // The result could not be turned into a StickerPack, so the app navigates to
                    // the main navigation graph instead of the details screen.
                    null ->
                    {
                        context.findNavController()
                            .navigate(R.id.mobile_navigation, null, null)
                    }
                    else -> ActionPackDetailsLinkFragmentToPackDetailsFragment(pack)
                        .let(context.findNavController()::navigate)
                }
            }
            catch (e: Exception) { }
        }
    }
}
