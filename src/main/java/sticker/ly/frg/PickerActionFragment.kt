/*
 * Runs one image-picking step as a small, undimmed progress dialog that the user cannot cancel,
 * chosen by the navigation argument pickerAction: the camera, a multi-image content picker, or a
 * jump to text stickers. A picked or captured image is decoded by BitmapLoader, written as a PNG
 * under cache/images, and shared through the app's FileProvider. One image goes to the crop
 * destination. Several URIs go, unchanged, to the add-to-pack or choose-pack destination. Result
 * callbacks do file work on Dispatchers.IO in the view lifecycle scope and switch to Main for
 * toasts, dismissal and navigation. currentPhotoPath is set by createImageFile before the camera
 * starts and is read back in the camera callback.
 */
package sticker.ly.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.util2.AppHelper
import imaging.BitmapLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.ActionPickerToCrop
import app.callbacks.PickerActionFragmentArgs
import app.callbacks.PickerToAddStickerToPackDirections
import app.callbacks.PickerToChoosePackDirections
import app.callbacks.TextStickersFragmentArgs
import sticker.ly.R
import sticker.ly.databinding.FragmentPickerActionBinding
import sticker.ly.util.Actions
import sticker.ly.util.PickerActions

/**
 * Launchers are created as field initializers, so they are registered while the fragment is
 * constructed, which the Activity Result API requires before the fragment is created.
 */
class PickerActionFragment : DialogFragment() {

    /**
     * Carries pickerAction (which picker to open), action (passed on to every destination) and an
     * optional pack.
     */
    private val args: PickerActionFragmentArgs by navArgs()

    /**
     * Set only at the end of onCreateView; callbacks check it before dismiss(), so they do not
     * dismiss a dialog whose view was never bound.
     */
    private var binding: FragmentPickerActionBinding? = null
    /**
     * The camera callback checks isInitialized, so a result that arrives when no photo file was
     * created in this instance closes the dialog instead of reading the path.
     */
    private lateinit var currentPhotoPath: String

    private val photoPickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { }

    private val multiplePhotoPickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // One URI is cached and sent to crop; several are checked against the 30 limit; an
            // empty list (picker backed out of) closes the dialog.
            if (uris.size == 1) {
                val cachedUri = loadAndCacheImage(uris[0])
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    singleImageSend(cachedUri)
                }
            } else if (uris.size > 1) {
                // A pack holds at most 30 stickers
                if (args.pack != null) {
                    // Counts the stickers already in the pack: a pack with 25 stickers plus 6
                    // picks gives 31 > 30, so a toast shows, the dialog closes and nothing is
                    // navigated.
                    if (args.pack!!.stickersCount + uris.size > 30L) {
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            AppHelper.showShortToast(requireContext(), R.string.max_photos_selected)
                            if (binding != null) {
                                dismiss()
                            }
                        }
                        return@launch
                    }
                }
                // Bounds the selection itself, whether or not a pack was given: 30 images pass, 31
                // are refused.
                if (uris.size > 30) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        AppHelper.showShortToast(requireContext(), R.string.max_photos_selected)
                        if (binding != null) {
                            dismiss()
                        }
                    }
                    return@launch
                }
                // NEW_FROM_MY_PACK adds to the given pack; any other action lets the user choose a
                // pack. The raw picked URIs are passed on, not cached copies.
                if (args.action == Actions.NEW_FROM_MY_PACK) {
                    val directions = PickerToAddStickerToPackDirections(args.action, args.pack, stickersUris = uris.toTypedArray())
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        findNavController().navigate(directions)
                    }
                } else {
                    val directions = PickerToChoosePackDirections(action = args.action, stickersUris = uris.toTypedArray())
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        findNavController().navigate(directions)
                    }
                }
            } else if (binding != null) {
                dismiss()
            }
        }
    }

    /**
     * With the TakePicture contract, success is true when the camera app saved an image to the URI
     * passed to launch().
     */
    val takePictureLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (this@PickerActionFragment::currentPhotoPath.isInitialized && success) {
                // Rebuilds the content URI from the stored path with the same authority that
                // takePicture used, so BitmapLoader reads the file the camera wrote.
                val photoUri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", File(currentPhotoPath))
                val cachedUri = loadAndCacheImage(photoUri)
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // showFailure closes the dialog, and singleImageSend ignores the null URI, so
                    // no navigation follows.
                    if (cachedUri == null) showFailure()
                    singleImageSend(cachedUri)
                }
                return@launch
            }
            if (binding != null) {
                dismiss()
            }
        }
    }

    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (uris.size == 1) {
                val cachedUri = loadAndCacheImage(uris[0])
                // A single image that cannot be loaded or cached produces a failure toast and
                // dismissal instead of navigation.
                if (cachedUri == null) {
                    withContext(Dispatchers.Main) { showFailure() }
                }
                if (cachedUri != null) {
                    withContext(Dispatchers.Main) {
                        singleImageSend(cachedUri)
                    }
                }
            } else if (uris.size > 1) {
                // A pack holds at most 30 stickers
                if (args.pack != null) {
                    // Example: 28 stickers in the pack plus 3 picks gives 31 > 30, so the
                    // selection is refused.
                    if (args.pack!!.stickersCount + uris.size > 30L) {
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            AppHelper.showShortToast(requireContext(), R.string.max_photos_selected)
                            if (binding != null) {
                                dismiss()
                            }
                        }
                        return@launch
                    }
                }
                if (uris.size > 30) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        AppHelper.showShortToast(requireContext(), R.string.max_photos_selected)
                        if (binding != null) {
                            dismiss()
                        }
                    }
                    return@launch
                }
                // Unlike the other branches, withContext keeps this IO coroutine suspended until
                // navigate() returns on Main.
                if (args.action == Actions.NEW_FROM_MY_PACK) {
                    withContext(Dispatchers.Main) {
                        findNavController().navigate(
                            PickerToAddStickerToPackDirections(args.action, args.pack, stickersUris = uris.toTypedArray())
                        )
                    }
                } else {
                    val directions = PickerToChoosePackDirections(action = args.action, stickersUris = uris.toTypedArray())
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        findNavController().navigate(directions)
                    }
                }
            } else if (binding != null) {
                dismiss()
            }
        }
    }

    /**
     * Builds the binding by hand. missingId is updated before each lookup, so the exception names
     * the first view that is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_picker_action, container, false)
        // Bind the layout's views; the first one missing is reported
        var missingId = R.id.guideline
        val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
        if (guideline != null) {
            missingId = R.id.guideline2
            val guideline2 = ViewBindings.findChildViewById<View>(view, R.id.guideline2) as Guideline?
            if (guideline2 != null) {
                missingId = R.id.guideline3
                val guideline3 = ViewBindings.findChildViewById<View>(view, R.id.guideline3) as Guideline?
                if (guideline3 != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.textView
                        val textView = ViewBindings.findChildViewById<View>(view, R.id.textView) as TextView?
                        if (textView != null) {
                            binding = FragmentPickerActionBinding(
                                view as ConstraintLayout,
                                guideline,
                                guideline2,
                                guideline3,
                                progressBar,
                                textView
                            )
                            // The user cannot close the dialog with back or an outside touch while
                            // a picker or the camera is pending. Only the dismiss() calls in this
                            // class or navigation move on.
                            isCancelable = false
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Removes the dim, and sizes the window to a progress_size square so it shows only the
        // spinner.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val width = resources.getDimensionPixelSize(R.dimen.progress_size)
        dialog?.window?.setLayout(width, width)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is recreated, the first instance has already launched its picker or
        // camera. Skipping here avoids opening a second one, and the result still reaches the
        // launchers registered again.
        if (savedInstanceState != null) return

        when (args.pickerAction) {
            PickerActions.PHOTO -> {
                // takePicture creates a file, so it starts on IO and switches to Main itself to
                // launch the camera.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    takePicture()
                }
            }

            PickerActions.GALLERY -> {
                galleryLauncher.launch("image/*")
            }

            // Text stickers need no image, so the dialog only forwards action and pack to that
            // screen.
            PickerActions.TEXT -> {
                findNavController().navigate(
                    R.id.action_global_textStickersFragment,
                    TextStickersFragmentArgs(args.action, args.pack).toBundle(),
                    null
                )
            }

            else -> {
            }
        }
    }

    /**
     * Makes an empty JPEG in the app-specific external Pictures folder. createTempFile adds a
     * random part after the timestamp prefix, so two calls in the same second still get distinct
     * files. As a side effect it records currentPhotoPath for the camera callback.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * An IOException while creating the file becomes null, which shows the failure toast and skips
     * the launch. Otherwise the camera gets a FileProvider content URI for the file rather than a
     * path.
     */
    private suspend fun takePicture() {
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            null
        }

        if (photoFile == null) {
            withContext(Dispatchers.Main) { showFailure() }
        }

        photoFile?.let {
            val file = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                it
            )
            withContext(Dispatchers.Main) {
                takePictureLauncher.launch(file)
            }
        }
    }

    // The image could not be had: the user is told and the dialog closes (on the main thread).
    private fun showFailure() {
        AppHelper.showShortToast(requireContext(), R.string.toast_failed)
        if (binding != null) {
            dismiss()
        }
    }

    /**
     * Any exception from decoding or saving turns into null, which the callers treat as a failure.
     */
    private fun loadAndCacheImage(uri: Uri): Uri? {
        return try {
            val bitmap = BitmapLoader.load(requireContext(), uri)
            saveBitmapToCache(bitmap)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Re-encodes the bitmap as a PNG in a new temp file under cacheDir/images and returns a
     * FileProvider URI for it. Any error is printed and returns null.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        return try {
            val imageCacheFolder = File(requireContext().cacheDir, "images")
            // mkdirs() returns false when the folder already exists. The result is ignored, and if
            // the folder is really missing, createTempFile throws and the outer catch returns
            // null.
            imageCacheFolder.mkdirs()

            val cachedImage = File.createTempFile("TEMP_", ".png", imageCacheFolder)
            val outputStream = FileOutputStream(cachedImage)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()

            // Recycle the original bitmap
            try {
                // The pixels are already written to the file, so the bitmap's memory is freed
                // here. The bitmap must not be used after this call.
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Uses the same provider authority as the camera path, so the crop destination
            // receives the same kind of content URI from every source.
            FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                cachedImage,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null URI does nothing here, so callers that want the user to see an error must call
     * showFailure themselves.
     */
    private fun singleImageSend(uri: Uri?) {
        uri?.let {
            findNavController().navigate(
                ActionPickerToCrop(
                    it,
                    args.action,
                    args.pack,
                ),
            )
        }
    }

}
