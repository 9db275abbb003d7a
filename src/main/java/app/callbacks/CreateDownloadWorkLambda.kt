/*
 * Enqueues a DownloadPackWorker for the fragment's pack as unique work named by the pack
 * identifier. It then observes that request's WorkInfo LiveData through WorkInfoObserver, bound to
 * the fragment's view lifecycle so observation stops when the view is destroyed.
 */
package app.callbacks

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import sticker.ly.R
import sticker.ly.frg.AddToWhatsAppFragment
import sticker.ly.wrk.DownloadPackWorker

class CreateDownloadWorkLambda(
    private val fragment: AddToWhatsAppFragment
) {
    operator fun invoke() {
        val pack = fragment.args.pack
        val context = fragment.context ?: return

        val workManager = WorkManager
            .getInstance(context)

        val request = OneTimeWorkRequest
            .Builder(DownloadPackWorker::class.java)
            .setInputData(
                workDataOf(
                    "PACK_ID" to pack.identifier,
                    "PACK_URL" to if (pack.packUrl == "0") {
                        "https://packs.${context.getString(R.string.host2)}/${pack.identifier}/pack.zip"
                    } else {
                        pack.packUrl
                    }
                )
            )
            .addTag("CallbackWorker${pack.identifier}")
            .build()

        WorkManager
            .getInstance(context)
            .enqueueUniqueWork(
                "CallbackWorker" + pack.identifier,
                ExistingWorkPolicy.REPLACE,
                request
            )

        workManager
            .getWorkInfoByIdLiveData(request.id)
            .observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(WorkInfoObserver(fragment))
            )
    }
}
