/*
 * Shows one of the user's stickers, with actions to save its pack, share, edit, copy, move, delete
 * or set it as the tray icon. The sticker, its pack and its pack id come from navigation
 * arguments, and a lazily opened database is passed to the shared Actions handlers. onCreateView
 * builds the binding by hand, and onViewCreated then starts every action button disabled, reshapes
 * the layout for animated stickers and loads the image through Glide with a listener built from
 * this fragment. Copy and move first query the database for candidate packs, then either navigate
 * to a picker screen or offer to create a pack. Background work runs on an IO scope that outlives
 * the view, so UI callbacks check attachment first.
 */
package sticker.ly.frg

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import app.callbacks.MyStickerDetailsArgs
import app.callbacks.StickerDetailsEnabler
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import sticker.ly.databinding.FragmentMyStickerDetailsBinding
import androidx.lifecycle.lifecycleScope
import app.callbacks.deleteSticker
import app.util2.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.GlideApp
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

class MyStickerDetailsFragment : Fragment() {

    companion object{
        const val DEFAULT_INT: Int = 0
        const val INIT_FLAG = 0

        @JvmStatic
        @Throws(IOException::class)
        fun copyFile(fragment: MyStickerDetailsFragment, sourceFile: File, destFile: File) {
            val destAbsPath = destFile.absolutePath

            sourceFile.inputStream().use { inputStream ->
                destFile.outputStream().use { out ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (inputStream.read(buf).also { len = it } > 0) {
                        out.write(buf, DEFAULT_INT, len)
                    }
                }
            }
        }
    }

    /**
     * Set only in onCreateView; later code dereferences it with !!, so it must not be read before
     * the view exists.
     */
    @JvmField var binding: FragmentMyStickerDetailsBinding? = null
    /**
     * Parsed lazily from the fragment's arguments on first access, through getSticker.
     */
    private val stickerViewModel by navArgs<MyStickerDetailsArgs>()

    /**
     * This scope is not cancelled with the fragment, so its Main-thread callbacks check activity
     * or isAdded before touching the UI.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.IMMEDIATE)

    /**
     * Zero until the edit button is tapped once; the edit click handler uses it to tell a first
     * tap from later ones.
     */
    var timestamp: Long = 0L

    /**
     * Lazy because requireContext only works once the fragment is attached; the first getDatabase
     * call opens it.
     */
    private val database = lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View  {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_my_sticker_details,container,false)

        // Look up every required view; the first one that is missing is reported below
        var missingId = R.id.add_to_whatsapp_button3
        // The return inside this inline run leaves onCreateView on success, so the throw below is
        // reached only when a lookup returned null.
        run bind@{
            val addToWhatsappButton3 = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.copy_button
            val copyButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.delete_button
            val deleteButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.edit_button
            val editButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.guideline
            // The guidelines, like button, progress views and sticker_options are only checked for
            // presence; the binding constructor does not take them.
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guideline2
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guideline3
            val guideline3 = ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guideline4
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guideline44
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.like_button
            ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.line
            val line = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.move_button
            val moveButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.myStickerToolbar
            val myStickerToolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind
            missingId = R.id.progress_panel
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.progress_text
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.save_button
            val saveButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.set_tray_button
            val setTrayButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.share_button2
            val shareButton2 = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
            missingId = R.id.sticker_frame
            val stickerFrame = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.sticker_info
            val stickerInfo = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.sticker_options
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind

            binding = FragmentMyStickerDetailsBinding(
                view as ConstraintLayout, addToWhatsappButton3, copyButton, deleteButton, editButton,
                guideline3, line, moveButton, myStickerToolbar, saveButton, setTrayButton, shareButton2,
                stickerFrame, stickerInfo
            )
            myStickerToolbar.title=""

            (activity as AppCompatActivity).setSupportActionBar(myStickerToolbar)

            return binding!!.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    //to get options menu
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not get onCreateOptionsMenu and
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_sticker_details_menu,menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.delete_item ->{
                deleteStickerConfirm()
            }
            R.id.update_item ->{
                // Goes through the edit button's click listener, so the same two-tap hint logic
                // applies, and animated stickers, whose edit button is hidden, are skipped.
                if (!getSticker().sticker.animated) binding?.editButton?.performClick()
            }

        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Every action button starts disabled; the Glide request below is given a
        // StickerDetailsEnabler built from this fragment as its listener.
        binding!!.saveButton.isEnabled = false
        binding!!.editButton.isEnabled = false
        binding!!.shareButton2.isEnabled = false
        binding!!.addToWhatsappButton3.isEnabled = false
        binding!!.copyButton.isEnabled = false
        binding!!.moveButton.isEnabled = false
        binding!!.deleteButton.isEnabled = false
        binding!!.setTrayButton.isEnabled = false

        // Selected state drives state-based drawables, and on the info TextView it lets a marquee
        // ellipsize scroll.
        binding!!.saveButton.isSelected = true
        binding!!.editButton.isSelected = true
        binding!!.shareButton2.isSelected = true
        binding!!.stickerInfo.isSelected = true
        binding!!.copyButton.isSelected = true
        binding!!.moveButton.isSelected = true
        binding!!.deleteButton.isSelected = true
        binding!!.setTrayButton.isSelected = true

        // Animated stickers cannot be saved, edited or shared here, so those buttons are removed
        // and copy and move are re-anchored to the set-tray button's row, with move placed between
        // guideline3 and the parent's end.
        if (getSticker().sticker.animated) {
            binding!!.saveButton.visibility = View.GONE
            binding!!.editButton.visibility = View.GONE
            binding!!.shareButton2.visibility = View.GONE

            binding!!.root.apply {
                val constraintSet = ConstraintSet()
                // The set starts as a copy of the current constraints, so only the connections
                // listed below change when it is applied.
                constraintSet.clone(this)
                constraintSet.connect(binding!!.copyButton.id, ConstraintSet.TOP, binding!!.setTrayButton.id, ConstraintSet.TOP)
                constraintSet.connect(binding!!.moveButton.id, ConstraintSet.TOP, binding!!.setTrayButton.id, ConstraintSet.TOP)
                constraintSet.connect(binding!!.moveButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding!!.moveButton.id, ConstraintSet.START, binding!!.guideline3.id, ConstraintSet.END)
                constraintSet.applyTo(this)
            }
        }

        val fileUri = getSticker().sticker.fileUri
        val pattern = "hh:mm dd/MM/yyyy"
        // hh is the 12-hour clock with no AM/PM marker, so an update at 14:05 is shown as 02:05.
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.US)
        val date = simpleDateFormat.format(getSticker().sticker.lastUpdateDate)

        binding!!.stickerInfo.text = getString(R.string.last_update, date)

        // Options applied later override earlier ones: requestOptions asks for
        // DiskCacheStrategy.ALL, but the NONE set after it wins, and with the memory cache skipped
        // the file is decoded again on every load at 512 by 512 pixels.
        GlideApp.with(this)
            .load(getSticker().sticker.fileUri)
            .addListener(StickerDetailsEnabler(this))
            .apply(requestOptions)
            .override(512)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .placeholder(ColorDrawable(Color.LTGRAY))
            .into(binding!!.stickerFrame)

        binding!!.deleteButton.setOnClickListener { deleteStickerConfirm() }

        binding!!.setTrayButton.setOnClickListener {
            Actions.SET_TRAY.execute(getDatabase(), activity, getSticker().sticker, getSticker().stickerPackId, null)
        }

        // The pack is reloaded by identifier on the IO scope, and the result is handled back on
        // Main; a null result gives a failure toast instead of a save.
        binding!!.saveButton.setOnClickListener { coroutineScope.launch {
            val savedStickerPack = getDatabase().getDao().findPack(getSticker().pack.identifier)
            withContext(Dispatchers.Main) {
                // Returns quietly if the fragment was detached while the query ran.
                val activity = activity ?: return@withContext
                if (savedStickerPack == null) {
                    AppHelper.showShortToast(activity, R.string.toast_failed)
                } else {
                    Actions.SAVE_STICKER_PACK.execute(getDatabase(), activity, null, getSticker().stickerPackId, savedStickerPack)
                }
            }
        } }

        binding!!.shareButton2.setOnClickListener {
            Actions.SHARE.execute(getDatabase(), activity, getSticker().sticker, getSticker().stickerPackId, null)
        }

        binding!!.copyButton.setOnClickListener {
            copySticker()
        }

        binding!!.moveButton.setOnClickListener {
            moveSticker()
        }

        // The first tap only shows a hint and records the time; every later tap runs the edit
        // action, because timestamp is then non-zero and is never reset to zero.
        binding!!.editButton.setOnClickListener {
            if (timestamp != 0L) {
                Actions.EDIT_STICKER.execute(getDatabase(), activity, getSticker().sticker, getSticker().stickerPackId, null)
            } else {
                val context = requireActivity()
                AppHelper.showShortToast(context, R.string.toast_edit_hint)
            }
            timestamp = System.currentTimeMillis()
        }

        val navController = findNavController()

        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.myStickerToolbar.title = ""
        binding!!.myStickerToolbar.setupWithNavController(navController, appBarConfiguration)

    }

    /**
     * Launched on the view lifecycle scope, so the query and the picker are cancelled if the view
     * is destroyed first.
     */
    private fun copySticker(): Unit {
        // My other packs are read once per tap, on the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { otherPacks().let { stickerPacks ->
            showStickerPackPicker(Actions.COPY, stickerPacks)
        } }
    }

    fun moveSticker(): Unit {
        viewLifecycleOwner.lifecycleScope.launch { otherPacks().let { stickerPacks ->
            showStickerPackPicker(Actions.MOVE, stickerPacks)
        } }
    }

    /** My other packs with room for one more sticker of this sticker's kind (animated or not). */
    private suspend fun otherPacks(): List<StickerPack> = getSticker().pack.identifier.let {
        // The DAO query is chosen by the animated flag, and both get the current pack identifier
        // and 30 as arguments.
        if (getSticker().sticker.animated) getDatabase().getDao().getAnimatedPacksBelowCount(it, 30)
        else getDatabase().getDao().getStaticPacksBelowCount(it, 30)
    }

    /**
     * Builds the dialog only while attached to an activity; otherwise alertDialog is null and
     * nothing is shown.
     */
    fun deleteStickerConfirm(){
        val alertDialog = activity?.let {
            MaterialAlertDialogBuilder(
                it,
                R.style.App_MaterialAlertDialog
            ).apply {
                setMessage(R.string.delete_sticker_confirm)
                setPositiveButton(R.string.action_delete) { _, _ ->
                    coroutineScope.launch {
                        // deleteSticker removes the file and the row and syncs the pack; false on failure.
                        val success = withContext(Dispatchers.IO) {
                            deleteSticker()
                        }
                        withContext(Dispatchers.Main) {
                            if (success) {
                                // On success the screen closes, but only if the fragment is still
                                // added, because navigation from a detached fragment would fail.
                                if (isAdded) findNavController().popBackStack()
                            } else {
                                // The dialog builder's context is used here, since the fragment
                                // may no longer have one.
                                this@apply.context?.let { context ->
                                    AppHelper.showShortToast(context, R.string.toast_failed)
                                }
                            }
                        }
                    }
                }
                setNegativeButton(R.string.cancel) { _, _ -> }
            }.create()
        }
        alertDialog?.show()
    }

    /**
     * Both branches pass the sticker under "st" and the action under "action"; an empty pack list
     * leads to pack creation, while any candidates lead to the copy or move screen.
     */
    private fun showStickerPackPicker(action: Actions, stickerPacks: List<StickerPack>) {

        var dialog: Dialog? = null


        if (stickerPacks.isEmpty()) {
            if (activity != null) {
                dialog = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
                    .apply {
                        // The message depends on the action: COPY gets the copy text, and any
                        // other action gets the move text.
                        setMessage(if(action==Actions.COPY) R.string.copy_no_packs_available else R.string.move_no_packs_available)
                        setPositiveButton(R.string.create){
                                _,_ ->
                            findNavController().navigate(R.id.action_global_my_stickers_fragment, bundleOf("st" to getSticker().sticker, "action" to action))
                        }
                        setNegativeButton(R.string.cancel){ _, _->
                            //dismiss
                        }
                }.create()
            }
            dialog?.show()

        } else {
            findNavController().navigate(R.id.action_global_copyMoveStickerFragment, bundleOf("st" to getSticker().sticker, "action" to action))
        }

    }

    /**
     * Inserts a MediaStore image record with the given display name and WebP MIME type, copies the
     * file into it in 1024-byte chunks and returns the new Uri.
     */
    @Throws(IOException::class)
    fun copyFileToMediaStore(context: Context, file: File, displayName: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/webp")
        }
        // Kept outside runCatching so the failure path can still reach a record that was created
        // before the error.
        var uri: Uri? = null
        // runCatching catches any exception, not only IOException; each one is rethrown below
        // after the cleanup.
        val result = runCatching {
            val contentResolver = context.contentResolver
            val newUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri = newUri
            // A null insert result means no record exists, so there is nothing to delete
            // afterwards.
            if (newUri == null) {
                throw IOException("Failed to create new MediaStore record.")
            }
            contentResolver.openOutputStream(newUri)?.use { out ->
                FileInputStream(file).use { inputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (inputStream.read(buf).also { len = it } > 0) {
                        out.write(buf, 0, len)
                    }
                }
            } ?: throw IOException("Failed to open output stream.")
            newUri
        }
        // On failure the half-written MediaStore record is removed before rethrowing
        return result.getOrElse { e ->
            uri?.let {
                // For example, if insert succeeds but writing the stream fails, uri holds the new
                // record and it is deleted before the error is rethrown.
                context.contentResolver.delete(it, null, null)
            }
            throw e
        }
    }

    fun checkAndRequestPermission() : Boolean {
        // Before API 23 storage permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true

        // Both write and read storage permissions must be granted; this only checks and never
        // asks.
        return (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
    }

    fun requestPermission(){
        try {
            // From API 29 only the write permission is requested; older releases ask for write and
            // read together, both under request code 10.
            if (Build.VERSION.SDK_INT >= 29) {
                ActivityCompat.requestPermissions(
                    requireActivity(), arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                    ), 10
                )
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(), arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 10
                )
            }

        }catch (e: Exception){

        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Navigation arguments throw if the fragment has no arguments, so this is only valid for a
     * fragment reached through navigation.
     */
    fun getSticker(): MyStickerDetailsArgs {
        return stickerViewModel
    }

    /**
     * The first call opens the database through requireContext, so it must happen after attach.
     */
    fun getDatabase(): StickersAppDatabase {
        return database.value
    }

}
