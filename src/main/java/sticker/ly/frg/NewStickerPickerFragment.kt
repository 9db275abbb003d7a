/*
 * A bottom sheet offers four ways to start a sticker: GIF search, the system gallery, an in-app
 * files screen behind a read-images permission, and the camera. The action and pack from the
 * navigation arguments are carried to each destination. Gallery results arrive in the launcher
 * callback and are handled by selectImagesFromGallery on the IO dispatcher, switching to Main for
 * each toast and navigation. One image is decoded, rewritten as a cached PNG and sent to cropping
 * as a content uri; several images go unchanged to pack handling, limited to 30. The binding
 * exists only between onCreateView and onDestroyView, and a null binding tells late background
 * work the sheet's view is gone.
 */
package sticker.ly.frg

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sticker.ly.databinding.FragmentNewStickerPickerBinding
import app.util2.AppHelper
import imaging.BitmapLoader
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.ActionNewStickerPickerToAddStickerToPack
import app.callbacks.ActionToChoosePackFragment
import app.callbacks.ActionToCropFragment
import app.callbacks.NewStickerPickerFragmentArgs
import app.callbacks.PermissionResultHandler
import app.callbacks.StickerPackAddArgs
import sticker.ly.R
import sticker.ly.util.Actions
import sticker.ly.util.PickerActions

class NewStickerPickerFragment : BottomSheetDialogFragment() {

    /**
     * Navigation arguments; the action and pack read from here are forwarded to every screen this
     * sheet opens.
     */
    private val viewModel: NewStickerPickerFragmentArgs by navArgs()
    /**
     * Null before onCreateView and after onDestroyView; the non-null assertions in onViewCreated
     * rely on that order.
     */
    private var binding: FragmentNewStickerPickerBinding? = null

    companion object {
        /**
         * Position of the only uri when exactly one image comes back from the gallery.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewStickerPickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the status bar behind the sheet's window transparent; nothing happens if the
        // dialog or window is absent.
        dialog?.window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
        }
        val action = viewModel.action.name
        // Logging is wrapped so a Crashlytics failure cannot stop the click listeners below from
        // being set.
        try {
            FirebaseCrashlytics.getInstance().log("action: $action")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding!!.stickerOptions.setOnClickListener {
            findNavController().navigate(R.id.action_global_tenorFragment)
        }
        binding!!.option1.setOnClickListener {
            galleryLauncher.launch("image/*")
        }
        binding!!.option2.setOnClickListener {
            // If the permission is already granted the files screen opens at once; otherwise the
            // request callback opens it only on a grant, and a denial leaves the sheet as it is.
            try {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        readImagesPermission
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    openFiles()
                } else {
                    request.launch(readImagesPermission)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding!!.option5.setOnClickListener {
            // The camera runs in the picker action screen, which hands the picture to cropping.
            findNavController().navigate(
                R.id.pickerActionFragment,
                bundleOf("action" to viewModel.action, "pickerAction" to PickerActions.PHOTO, "pack" to viewModel.pack)
            )
        }
        // The "go to settings" dialog reports under this key whether to open the app's settings.
        setFragmentResultListener("settings_tag", PermissionResultHandler(this))
    }

    /** The in-app files screen, for the same action and pack. */
    private fun openFiles() {
        findNavController().navigate(R.id.filesFragment, StickerPackAddArgs(true, viewModel.pack, viewModel.action).toBundle())
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val request = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { result ->
        if (result) {
            openFiles()
        }
    }

    /**
     * Android 13 (API 33) and later use READ_MEDIA_IMAGES; older versions use
     * READ_EXTERNAL_STORAGE.
     */
    private val readImagesPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding is what later coroutine steps check before popping the back stack.
        binding = null
        galleryLauncher.unregister()
    }

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        object : androidx.activity.result.ActivityResultCallback<List<Uri>> {
            override fun onActivityResult(imageUri: List<Uri>) {
                // Decoding and file writing run off the main thread; lifecycleScope cancels this
                // work if the fragment is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    selectImagesFromGallery(imageUri)
                }
            }
        },
    )


    /**
     * Writes the bitmap as a uniquely named TEMP_ PNG under cache/images and returns a
     * FileProvider content uri for it. The bitmap is recycled, so the caller must not use it
     * afterwards. Returns null if the fragment has no context or any step throws.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        return try {
            val context: Context? = context
            if (context != null) {
                val cachePath = File(context.cacheDir, "images")
                cachePath.mkdirs() // don't forget to make the directory
                val file = File.createTempFile("TEMP_", ".png", cachePath)
                val stream = FileOutputStream(file)
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
                try {
                    bitmap.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Chooses a path by how many uris came back: one goes to cropping, several go to pack
     * handling, and none closes the sheet.
     */
    private suspend fun selectImagesFromGallery(imageUri: List<Uri>) {
        if (imageUri.size == 1) {
            val uri = imageUri[DEFAULT_INDEX]
            // Despite its name, this holds the cached content uri. Any failure while loading or
            // saving becomes null and takes the toast path.
            val bitmap = try {
                if (context != null) {
                    uri.toString()
                    val loadedBitmap = BitmapLoader.load(context!!, uri)
                    saveBitmapToCache(loadedBitmap)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) {
                if (bitmap == null) {
                    context?.let {
                        AppHelper.showShortToast(it, R.string.toast_failed)
                    }
                    // Popping only while the view exists avoids navigating from a sheet that has
                    // already been torn down.
                    if (binding != null) {
                        findNavController().popBackStack()
                    }
                } else {
                    findNavController()
                        .navigate(
                            ActionToCropFragment(
                                bitmap,
                                viewModel.action,
                                viewModel.pack
                            )
                        )
                }
            }
        } else if (imageUri.size > 1) {
            // Rejects a batch that would push the pack past 30 stickers. For example, 25 existing
            // stickers plus 6 picked is 31, so a toast shows and the sheet closes; 24 plus 6 is
            // exactly 30 and is allowed.
            if (viewModel.pack != null && viewModel.pack!!.stickersCount + imageUri.size > 30) {
                withContext(Dispatchers.Main) {
                    context?.let {
                        AppHelper.showShortToast(it, R.string.max_photos_selected)
                    }
                    if (binding != null) {
                        findNavController().popBackStack()
                    }
                }
                return
            }

            // Applies the same limit of 30 when there is no pack, or when the pack still has room
            // but more than 30 images were picked.
            if (imageUri.size > 30) {
                withContext(Dispatchers.Main) {
                    context?.let {
                        AppHelper.showShortToast(it, R.string.max_photos_selected)
                    }
                    if (binding != null) {
                        findNavController().popBackStack()
                    }
                }
                return
            }
            // NEW_FROM_MY_PACK adds the original uris straight into the given pack; every other
            // action first opens the pack chooser with those uris.
            if (viewModel.action == Actions.NEW_FROM_MY_PACK) {
                withContext(Dispatchers.Main) {
                    findNavController().navigate(
                        ActionNewStickerPickerToAddStickerToPack(
                            viewModel.action,
                            viewModel.pack,
                            null,
                            null,
                            stickersUris = imageUri.toTypedArray()
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    findNavController().navigate(
                        ActionToChoosePackFragment(
                            null,
                            null,
                            viewModel.action,
                            imageUri.toTypedArray()
                        )
                    )
                }
            }
        } else {
            // An empty list, as when the picker is cancelled, simply closes the sheet if its view
            // still exists.
            if (binding != null) {
                withContext(Dispatchers.Main) {
                    findNavController().popBackStack()
                }
            }
        }
    }
}
