/*
 * Shows a non-cancelable dialog that looks up a sticker pack in the local database by the
 * identifier from the navigation arguments and downloads its stickers with PackDownloader on an IO
 * coroutine scope. A listener built inside that coroutine routes the outcome. On failure it shows
 * an error dialog and navigates up. On success it hides the crop dialog, hands the last pack of
 * the sticker packs screen's list onward, and then either opens pack details or navigates back.
 * The outcome is delivered only once the lifecycle is resumed, and onDestroyView and onDismiss
 * both cancel the scope and a still-running downloader.
 */
package sticker.ly.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks.DownloadMyPackFragmentArgs
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import sticker.ly.databinding.FragmentDownloadPackBinding as DownloadMyPackBinding
import download.PackDownloadListener
import download.PackDownloader
import download.DownloadType
import kotlinx.coroutines.CoroutineExceptionHandler
import sticker.ly.data.StickerPack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.db.StickersAppDatabase

class DownloadMyPackFragment : DialogFragment() {

    /**
     * Holds the navigation arguments; only pack.identifier is read, as the key for the database
     * lookup.
     */
    val viewModel by navArgs<DownloadMyPackFragmentArgs>()

    /**
     * One scope serves the whole fragment, and once cancelled it starts nothing new, so the
     * download runs at most once per instance.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val database by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * Set in onCreateView; onFinish opens pack details only while this is non-null.
     */
    private var binding: DownloadMyPackBinding? = null

    private var packDownloadHolder: PackDownloader? = null

    private var downloadListener: PackDownloadListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DownloadMyPackBinding.inflate(inflater, container, false)
        // Back presses and outside touches cannot close the dialog, so it leaves only through the
        // listener's navigation calls.
        this.isCancelable = false


        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancelling the scope stops the database lookup and the nested download coroutine along
        // with the view.
        if (scope.isActive) scope.cancel()

        // Cancel the download task while it is still running
        packDownloadHolder?.let {
            // The same state test as in onDismiss: cancel only when the state has a bit set
            // outside the 0x1d0 mask.
            if ((it.state and 0x1d0.inv()) != 0) {
                it.cancel()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        binding!!.progressText.text =
            getString(R.string.downloading_pack, "...")

        // Exceptions from the lookup or listener setup are printed instead of crashing the app.
        scope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // Runs on the IO dispatcher; a null result ends the coroutine at the return@launch
            // below, with no download and no callback.
            val pack = database.getDao().findPack(viewModel.pack.identifier)


            downloadListener = object : PackDownloadListener {
                override fun onFailure(pack: StickerPack?) {
                    try {
                        // requireContext throws when detached and is caught; the finally block
                        // still navigates up and ignores any failure of its own.
                        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.oops).setMessage(R.string.error_try_again)
                            .setPositiveButton(R.string.opt_Ok) { _, _ -> }.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            findNavController().navigateUp()
                        } catch (e: java.lang.Exception) {
                        }
                    }

                }

                override fun onFinish(pack: StickerPack?) {
                    (parentFragmentManager.findFragmentByTag("crop_duration_pack_frg") as? CropDurationFragment?)?.apply {
                        checkNotNull(dialog).hide()
                    }

                    (parentFragmentManager.findFragmentByTag("sticker_Packs") as? StickerPacksFragment?)?.apply {
                        // Inside apply, list and onNewPackDownload come from the found
                        // StickerPacksFragment; UNDISPATCHED runs the block at once on the calling
                        // thread, passing the last list entry, or nothing when the list is empty.
                        scope.launch(start = CoroutineStart.UNDISPATCHED) {
                            if (list.isNotEmpty()) {
                                list[list.size - 1]
                            } else {
                                null
                            }?.let(onNewPackDownload)
                        }

                    }

                    // Whether the create_custom_pack tag exists decides the destination;
                    // checkNotNull(pack) throws if onFinish receives null.
                    if (parentFragmentManager.findFragmentByTag("create_custom_pack") != null) {


                        if (binding != null) {
                            findNavController().navigate(
                                R.id.myPackDetailsFragment, bundleOf(
                                    "pack" to checkNotNull(pack)
                                ),
                            )
                        }

                    } else {
                        findNavController().navigateUp()
                    }

                }


            }

            // When the pack is missing, the elvis return leaves packDownloadHolder null, so both
            // cancel checks skip it.
            packDownloadHolder = PackDownloader(
                pack ?: return@launch,
                DownloadType.MY_PACK,
                downloadListener!!,
                this@DownloadMyPackFragment,
            )

            launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                // A non-null result counts as failure and null as success, so a returned error
                // object leads to onFailure(null).
                val downloadResult = packDownloadHolder!!.downloadStickers()

                // Suspends until the fragment is at least resumed and then calls back on the main
                // thread; if the lifecycle is destroyed first, neither callback runs.
                lifecycle.withResumed {
                    if (downloadResult != null) {
                        downloadListener?.onFailure(null)
                    } else {
                        downloadListener?.onFinish(pack)
                    }
                }
            }
        }


    }



    override fun onDismiss(dialog: DialogInterface) {
        // Repeats the onDestroyView cleanup before super.onDismiss, covering a dismiss that comes
        // first.
        if (scope.isActive) scope.cancel()

        // Cancel the download task while it is still running
        packDownloadHolder?.let {
            if ((it.state and 0x1d0.inv()) != 0) {
                it.cancel()
            }
        }

        super.onDismiss(dialog)
    }

}
