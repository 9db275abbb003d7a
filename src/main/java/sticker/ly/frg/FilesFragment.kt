/*
 * Lets the user browse device images grouped by folder, pick one or several, or bring in an image
 * from a content picker, and either hands the chosen image to a crop screen or creates a new
 * sticker pack in the local database. A coroutine started at construction queries the content
 * resolver twice, builds a recent folder plus one folder per bucket id, feeds them to
 * folderAdapter and shows the recent folder in filesAdapter. selectMode swaps between the single
 * and multi-select layouts, while selectedImages backs the horizontal preview list. binding is
 * non-null only between onCreateView and onDestroyView, so every binding!! call assumes a live
 * view. A picked image is copied to a PNG temp file on the IO dispatcher, and navigation then
 * happens on the main thread.
 */
package sticker.ly.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sticker.ly.databinding.FragmentFilesBinding
import listeners.EditPackCloseClickListener
import app.editor.adapter.SpacingDecoration
import gallery.ImageStore
import app.util2.AppHelper
import imaging.BitmapLoader
import java.io.FileOutputStream
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.StickerPackLoader
import sticker.ly.BuildConfig
import sticker.ly.R
import sticker.ly.data.FilesAdapter
import sticker.ly.data.FolderAdapter
import sticker.ly.data.LocalFolderModel
import sticker.ly.data.LocalImageModel
import sticker.ly.data.SpacesItemDecoration4
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import app.callbacks.ActionFilesFragmentToChoosePackFragment
import app.callbacks.ActionClickListener
import app.callbacks.AddStickerToPackArgs
import app.callbacks.CameraResultCallback
import app.callbacks.ClickHandler
import app.callbacks.FilesActionListener
import app.callbacks.FilesItemClickListener
import app.callbacks.filesLoadCoroutine
import app.callbacks.FilesToCropDirections
import app.callbacks.FragmentClickListener3
import app.callbacks.StickerActionListener
import app.callbacks.StickerPackAddArgs

class FilesFragment : Fragment() {

    /**
     * launchWhenCreated waits until the lifecycle reaches CREATED, so the load can run before any
     * view exists; the load reaches the view only through binding?, so it does not need
     * onCreateView to have run.
     */
    init {
        lifecycleScope.launchWhenCreated {
            loadImagesAndFolders()
        }
    }

    /**
     * A null pack in these arguments marks the new-pack flow and turns on the folder list's add
     * entry.
     */
    val viewModel: StickerPackAddArgs by navArgs()
    val folderAdapter = FolderAdapter()
    val filesAdapter = FilesAdapter()
    /**
     * A second adapter instance that draws selectedImages as the strip of chosen previews.
     */
    val selectedImagesAdapter = FilesAdapter()

    @JvmField
    var binding: FragmentFilesBinding? = null
    private lateinit var callback: OnBackPressedCallback
    val selectedImages = arrayListOf<LocalImageModel>()

    /**
     * Setting this while no view exists throws, because binding is null then; the two layouts are
     * shown in opposite states.
     */
    var selectMode: Boolean = false
        set(state) {
            field = state
            binding!!.multiConstraintLayout.isInvisible = !selectMode
            binding!!.constraintLayout.isInvisible = selectMode
            binding!!.nextBtn.isInvisible = !selectMode
            binding!!.multiSelectTitle.isInvisible = !selectMode
        }

    companion object {
        const val UNSET_POSITION = -1
    }

    /**
     * The first access needs an attached context, because requireContext throws otherwise.
     */
    private val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is stored before the root is returned, so onViewCreated can use it.
        return FragmentFilesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding lets later callbacks such as the dialog timer and postSelectedImage
        // detect that the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lists are set up only while attached; the click listeners below are set either way.
        context?.let {
            // folders
            val gridLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding!!.dirList.adapter = folderAdapter.apply { setOnItemClick(FilesActionListener(this@FilesFragment)) }
            binding!!.dirList.layoutManager = gridLayoutManager
            val itemDecorator = resources.getDimensionPixelSize(R.dimen.spacing_1)
            binding!!.dirList.addItemDecoration(SpacingDecoration(itemDecorator))

            // images
            val imagesLayoutManager = GridLayoutManager(it, 4)
            // Four columns of thumbnails.
            binding!!.filesList.layoutManager = imagesLayoutManager
            binding!!.filesList.adapter = filesAdapter.apply { setOnItemClick(FilesItemClickListener(this@FilesFragment)) }
            binding!!.filesList.addItemDecoration(SpacesItemDecoration4(itemDecorator))
            binding!!.filesList.setHasFixedSize(true)
            // Keeps up to 20 off-screen item views ready so that scrolling back does not rebind
            // them.
            binding!!.filesList.setItemViewCacheSize(20)

            // selected images
            val selectedListLayout = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding!!.selectedImages.isHorizontalScrollBarEnabled = true
            binding!!.selectedImages.adapter = selectedImagesAdapter.apply { setOnItemClick(StickerActionListener(this@FilesFragment)) }
            binding!!.selectedImages.layoutManager = selectedListLayout

            // The adapter is given the same list instance that addPreviewImage appends to, so
            // additions are reported with notifyItemInserted rather than by submitting a new list.
            selectedImagesAdapter.submitList(selectedImages)
        }

        binding!!.backBtn.setOnClickListener(ClickHandler(this, 2))
        binding!!.dirButton.setOnClickListener(ActionClickListener(3, this))
        binding!!.closeBtn.setOnClickListener(EditPackCloseClickListener(this, 5))
        binding!!.nextBtn.setOnClickListener(FragmentClickListener3(2, this))
        binding!!.moreButton.setOnClickListener { findNavController().navigateUp() }

        lifecycleScope.launch { filesLoadCoroutine() }
        // Results posted under this key are handled each time the view is created.
        setFragmentResultListener("settings_tag", CameraResultCallback(this))
    }

    suspend fun loadImagesAndFolders() {
        // Returns without touching the adapters if the fragment is detached.
        val context = this.context ?: return
        val folders = ArrayList<LocalFolderModel>()

        // load recent folder
        val recentFolder = LocalFolderModel().apply { name = getString(R.string.recent_dir) }
        // ImageStore.instance is created lazily and kept in a static field, and the query below
        // reads its context and projection.
        if (ImageStore.instance == null) {
            ImageStore.instance = ImageStore(context)
        }
        val recentStore = ImageStore.instance!!
        val contentUri = ImageStore.contentUri
        val recentImages = ArrayList<LocalImageModel>()
        val recentCursor = recentStore.context.contentResolver
            .query(contentUri, recentStore.projection, null, null, "LOWER (date_modified) DESC")
        ImageStore.cursor = recentCursor
        try {
            // On an empty result moveToFirst returns false and the first getter throws; a null
            // cursor fails at the !!; in both cases the catch leaves recentImages empty.
            recentCursor!!.moveToFirst()
            do {
                val entry = LocalImageModel()
                recentCursor.getString(recentCursor.getColumnIndexOrThrow("_display_name"))
                entry.path = recentCursor.getString(recentCursor.getColumnIndexOrThrow("_data"))
                recentCursor.getLong(recentCursor.getColumnIndexOrThrow("_size"))
                entry.dateAdded = recentCursor.getLong(recentCursor.getColumnIndexOrThrow("date_modified"))
                entry.id = recentCursor.getInt(recentCursor.getColumnIndexOrThrow("_id"))
                // The item uri is the content uri with the row id appended, so id 42 gives
                // contentUri/42.
                entry.uri = Uri.withAppendedPath(contentUri, entry.id.toString())
                recentImages.add(entry)
            } while (recentCursor.moveToNext())
            recentCursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recentFolder.pictureContentList.addAll(recentImages)
        // The recent folder holds every image and is always the first entry.
        folders.add(recentFolder)

        // load other folders, grouped by bucket
        if (ImageStore.instance == null) {
            ImageStore.instance = ImageStore(context)
        }
        val folderStore = ImageStore.instance!!
        val groupedFolders = ArrayList<LocalFolderModel>()
        val bucketIds = ArrayList<Int>()
        val folderCursor = folderStore.context.contentResolver
            .query(ImageStore.contentUri, folderStore.projection, null, null, "LOWER (date_modified) DESC")
        ImageStore.cursor = folderCursor
        try {
            folderCursor!!.moveToFirst()
            do {
                val folder = LocalFolderModel()
                val entry = LocalImageModel()
                folderCursor.getString(folderCursor.getColumnIndexOrThrow("_display_name"))
                entry.dateAdded = folderCursor.getLong(folderCursor.getColumnIndexOrThrow("date_modified"))
                entry.path = folderCursor.getString(folderCursor.getColumnIndexOrThrow("_data"))
                folderCursor.getLong(folderCursor.getColumnIndexOrThrow("_size"))
                entry.id = folderCursor.getInt(folderCursor.getColumnIndexOrThrow("_id"))
                entry.uri = Uri.withAppendedPath(ImageStore.contentUri, entry.id.toString())
                val bucketName = folderCursor.getString(folderCursor.getColumnIndexOrThrow("bucket_display_name"))
                val dataPath = folderCursor.getString(folderCursor.getColumnIndexOrThrow("_data"))
                val bucketId = folderCursor.getInt(folderCursor.getColumnIndexOrThrow("bucket_id"))
                // Rows with no bucket name keep the root path "/".
                var folderPath = "/"
                if (bucketName != null) {
                    // Cuts the path at the last occurrence of the bucket name:
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera" gives
                    // "/storage/emulated/0/DCIM/Camera/". If "Camera/" is absent, lastIndexOf
                    // returns -1, substring throws, and the catch drops all remaining rows.
                    folderPath = dataPath!!.substring(0, dataPath.lastIndexOf("$bucketName/")) + bucketName + "/"
                }
                // The first row seen for a bucket creates its folder, so folders appear ordered by
                // their newest image; later rows are added by scanning groupedFolders for the
                // matching bucket id.
                if (!bucketIds.contains(bucketId)) {
                    bucketIds.add(bucketId)
                    folder.bucketId = bucketId
                    folder.path = folderPath
                    folder.name = bucketName
                    folder.pictureContentList.add(entry)
                    groupedFolders.add(folder)
                } else {
                    for (existing in groupedFolders) {
                        if (existing.bucketId == bucketId) {
                            existing.pictureContentList.add(entry)
                        }
                    }
                }
            } while (folderCursor.moveToNext())
            folderCursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        folders.addAll(groupedFolders)

        folders.size
        val showAdd = viewModel.pack == null
        folderAdapter.showAdd = showAdd
        folderAdapter.submitList(folders)
        // The recent folder is shown first after loading.
        showFolderImages(recentFolder)
    }

    fun showFolderImages(imageFolder: LocalFolderModel) {
        // Copies each image, tagged with the folder name; fields that are not copied, such as the
        // selection flag, start from their defaults, so the folder's stored list is not shared
        // with the grid.
        val localImages = imageFolder.pictureContentList.map { image ->
            LocalImageModel().apply {
                path = image.path
                id = image.id
                folder = imageFolder.name
                dateAdded = image.dateAdded
                uri = image.uri
            }
        }
        // Scrolls back to the top once the adapter has taken the new list, and does nothing if the
        // view is gone.
        filesAdapter.submitList(localImages) { binding?.filesList?.scrollToPosition(0) }
    }

    fun addPreviewImage(imageModel: LocalImageModel) {
        // The copy is marked as a preview with a close control, which is what tells the shared
        // adapter class to draw it as a chosen item.
        selectedImages.add(LocalImageModel().apply {
            isPreview = true
            folder = imageModel.folder
            isShowClose = true
            path = imageModel.path
            uri = imageModel.uri
            id = imageModel.id
        })
        // The new item sits at the last index, so a third pick is inserted and scrolled to at
        // index 2.
        selectedImagesAdapter.notifyItemInserted(selectedImages.size - 1)
        binding!!.selectedImages.scrollToPosition(selectedImages.size - 1)
    }

    fun toggleDirList() {
        // The arrow icon points down while the panel is hidden and up while it is shown.
        if (binding!!.dirListPanel.isVisible) {
            binding!!.dirButton.setIconResource(R.drawable.ic_arrow_drop_down_24px)
            binding!!.dirListPanel.isInvisible = true
        } else {
            binding!!.dirListPanel.isVisible = true
            binding!!.dirButton.setIconResource(R.drawable.ic_arrow_drop_up_24px)
        }
    }

    fun showFailedDialog(index: Int, time: Long) {

        // A dialog used as a toast: it has a custom background and no dimming, and it can be
        // cancelled by the user.
        val d = MaterialAlertDialogBuilder(requireContext(), 0).create()
        d.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        d.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.toast_dialog, null)
        view.findViewById<TextView>(R.id.t2).setText(R.string.toast_failed)
        d.setView(view)
        d.setCancelable(true)
        d.show()

        // Dismisses the dialog after 3.5 seconds; ticks are ignored.
        object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                try {
                    // Skips the dismiss once the view is destroyed, and any error from dismiss is
                    // swallowed.
                    if (binding == null) return
                    d.dismiss()
                } catch (e: java.lang.Exception) {
                }
            }
        }.start()
    }

    fun notifySelectedItems() {
        // For each item flagged as selected, fires the grid's own click listener at its index with
        // Actions.SELECT, so the same code path as a user tap handles it.
        filesAdapter.currentList.forEachIndexed { index, localImageModel ->
            if (localImageModel.isSelected == true) {
                filesAdapter.onItemClickListener.onItemClick(index, Actions.SELECT)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The callback is tied to this fragment's lifecycle; in select mode back is consumed
            // by notifySelectedItems instead of leaving the screen.
            callback = it.onBackPressedDispatcher.addCallback(this) {
                if (selectMode) {
                    notifySelectedItems()
                } else {
                    // Disables and removes the callback before popping, so this back press is not
                    // caught again by the callback.
                    callback.isEnabled = false
                    callback.remove()
                    findNavController().popBackStack()
                }
            }
        }
    }

    // Copies the picked image into a PNG file off the main thread, then continues on the main thread.
    suspend fun saveSelectedImage(fragment: FilesFragment, uri: Uri) {
        // Runs on whatever dispatcher the caller uses, which is IO when started from
        // pickImageLauncher.
        val newUri: Uri? = fragment.saveBitmapAsPngUri(uri)
        withContext(Dispatchers.Main) {
            postSelectedImage(fragment, newUri)
        }
    }

    /**
     * A null uri means the copy failed, and a toast is shown only while the view exists; the crop
     * destination gets the new uri along with the action and pack from this screen's arguments.
     */
    private inline fun postSelectedImage(fragment: FilesFragment, uri: Uri?) {
        if (uri == null) {
            if (fragment.binding != null) fragment.context?.let { context -> AppHelper.showShortToast(context, R.string.toast_failed) }
            return
        }
        // The IO work may outlast the view, so navigation is skipped once binding is cleared.
        if (fragment.binding == null) return
        fragment.findNavController().navigate(FilesToCropDirections(uri, fragment.viewModel.action, fragment.viewModel.pack))
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires; a cancelled pick gives a null
     * uri and nothing happens.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) lifecycleScope.launch(Dispatchers.IO) { saveSelectedImage(this@FilesFragment, uri) }
    }

    /**
     * Decodes the image, writes it as PNG into a new temp file, recycles the bitmap, and returns a
     * FileProvider content uri for that file; a detached fragment, a missing temp file or any
     * exception gives null.
     */
    fun saveBitmapAsPngUri(uri: Uri): Uri? {
        try {
            val context = this.context ?: return null
            val bitmap = BitmapLoader.load(context, uri)
            try {
                val context = this.context ?: return null
                val photoFile = AppHelper.createTempImageFile(context) ?: return null
                val fos = FileOutputStream(photoFile)
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
                try {
                    bitmap.recycle()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                // The authority is the application id plus ".provider" and must match the provider
                // declared for the app.
                return FileProvider.getUriForFile(context, "${BuildConfig.APPLICATION_ID}.provider", photoFile)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Builds a pack whose identifier is a random UUID and whose name is the given one, with the
     * default publisher, empty emoji and url lists and zero sizes, stores it through the DAO, and
     * returns it; any failure returns null.
     */
    fun createNewPack(name: String): StickerPack? {
        try {
            // The log call is wrapped on its own so that a logging failure cannot stop the pack
            // from being created.
            FirebaseCrashlytics.getInstance().log("createNewPack")
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        return try {
            val packName = UUID.randomUUID().toString()
            val publisher = getString(R.string.default_publisher)

            val dateCreated = Date()
            val dateModified = Date()
            val listEmoji = mutableListOf<String>()

            val listUrls = mutableListOf<String>()
            val googlePlayLink = "https://play.google.com/store/apps/details?id=sticker.ly"
            val animated = true
            val size = 0L
            val lastPost = 0L
            val readMe = ""
            val packType = true
            val firstSticker = "-"

            val p = StickerPack(
                packName,
                name, publisher, "", "https://app.example", "https://app.example/PrivacyPolicy",
                "https://app.example/PrivacyPolicy", "1", false,
                firstSticker, "tray.webp", googlePlayLink, readMe, animated, false, false,
                "", size, lastPost, size, dateCreated, dateModified, listEmoji, listUrls, "", "", "0",
                packType, false, "", ""
            )
            val auth = StickerPackLoader.AUTHORITY
            // The tray image uri is built from the new identifier and the same "tray.webp" name
            // passed to the constructor.
            p.trayImageUrl = StickerPackLoader.getStickerUri(p.identifier, "tray.webp").toString()
            val dao = database.getDao()
            dao.savePack(p)
            p
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            null
        }
    }
}
