/*
 * Lists the user's own sticker packs and turns row actions into navigation or a favorite toggle. A
 * toolbar item imports packs from StickerPackLoader into StickersAppDatabase. onCreateView builds
 * the binding by hand, and onViewCreated wires the shared adapter and observes
 * packsViewModel.myPacks. onOptionsItemSelected shows one reusable progress dialog and launches
 * migrateMyPacks, which writes packs on the IO dispatcher and then dismisses that dialog on the
 * main thread. binding is shared state that is non-null only while the view exists, and
 * progressDialog is built on first use and kept.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.ActionMyPacksFragmentToDownloadMyPackFragment
import app.callbacks.MyPacksObserver

import sticker.ly.databinding.FragmentMyPacksBinding as ea0
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.util2.ListType
import app.util2.PacksManager

import sticker.ly.R
import sticker.ly.data.PacksAdapter
import sticker.ly.data.PacksViewModel
import sticker.ly.data.PacksViewModelFactory
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.data.StickersViewModel
import sticker.ly.data.StickersViewModelFactory
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions

import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics
import app.logging.PercentUtils
import app.callbacks.NewStickerPickerFragmentArgs
import loader.StickerPackLoader
import app.home.ViewClickHandler
import listeners.ItemClickListener
import app.callbacks.MyPackDetailsFragmentArgs as StickerPackPageArgs

/**
 * Acts as the click listener for its own adapter: the adapter receives this instance at
 * construction and again through onItemClickListener in onViewCreated, so each row action arrives
 * in onItemClick.
 */
class MyPacksFragment : Fragment(),
    ItemClickListener {

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Created with the fragment rather than its view, so the same instance outlives each view and
     * is attached to every new RecyclerView in onViewCreated.
     */
    val adapter = PacksAdapter(this)
    /**
     * Holds the manually built view binding; it is set in onCreateView and cleared in
     * onDestroyView, which is why view code dereferences it with !!.
     */
    var binding: ea0? = null

    /**
     * Built on the first download menu tap and reused afterwards; migrateMyPacks checks
     * isInitialized before dismissing because the migration can start without the dialog ever
     * having been built.
     */
    private lateinit var progressDialog: AlertDialog

    /**
     * Lazy because requireContext throws before the fragment is attached, so the first access has
     * to come after attach.
     */
    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * Both view models are built from the same DAO, and the !! turns a null DAO into a crash at
     * the first view-model access.
     */
    private val packsViewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(database.getDao()!!)
    }

    private val stickersViewModel: StickersViewModel by viewModels {
        StickersViewModelFactory(database.getDao()!!, "0")
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Runs on the IO dispatcher (the database is written here). Any exception that escapes a single pack ends the whole
         * migration, but packs already saved stay saved and the progress dialog is still
         * dismissed.
         */
        suspend fun MyPacksFragment.migrateMyPacks() = withContext(Dispatchers.IO) {
            // The outer runCatching and the try/catch inside it both absorb exceptions, so the
            // launching coroutine in onOptionsItemSelected sees a normal return whatever fails
            // inside.
            runCatching {
                try {
                    // Each fetched pack is rewritten in place and is saved only if it keeps at
                    // least one sticker.
                    for (pack in StickerPackLoader.fetchStickerPacks(requireContext())) {
                        pack.publisherOwner = "-"
                        // The tray URI is assigned before the tray asset is read, so a pack
                        // skipped below still has its trayImageUrl changed in memory, though it is
                        // never saved.
                        pack.trayImageUrl = StickerPackLoader.getStickerUri(pack.identifier, "tray.webp").toString()
                        try {
                            // fails when the fragment is no longer attached
                            requireContext()
                            val trayBytes = StickerPackLoader
                                .fetchStickerAsset(pack.identifier, "tray.webp", requireContext().contentResolver)
                            // An empty tray only logs and the pack continues; only an exception
                            // while reading the tray skips the pack.
                            if (trayBytes.isEmpty()) {
                                withContext(Dispatchers.IO) {
                                    PercentUtils.log("MyPacksFragment", "migrateMyPacks: Migrating pack $pack")
                                }
                            }
                        } catch (e: Exception) {
                            // Each crash-reporter call sits in its own try, so a failure while
                            // reporting cannot prevent the continue below.
                            try {
                                Analytics.getInstance().log("migrateMyPacks")
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                            pack?.identifier?.let { PercentUtils.log("migrateMyPacks", it) }
                            try {
                                Analytics.getInstance().log("migrateMyPacks")
                                Analytics.getInstance().recordException(e)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                            withContext(Dispatchers.IO) {
                                PercentUtils.log("MyPacksFragment", "migrateMyPacks1: Migrating myPacks Pack")
                            }
                            // Skips this pack without touching the database, and the remaining
                            // packs are still processed.
                            continue
                        }
                        // previewImages collects at most five sticker URIs, and stickers collects
                        // only stickers whose asset bytes could be read.
                        val previewImages = mutableListOf<String>()
                        val stickers = mutableListOf<Sticker>()
                        pack.isDownloaded = true
                        pack.androidPlayStoreLink =
                            "https://play.google.com/store/apps/details?id=sticker.ly"
                        for (sticker in pack.stickers) {
                            // Stickers with these two file names are deleted from storage through
                            // PacksManager and left out of the saved pack.
                            if (sticker.fileName == "dumm_2.webp" || sticker.fileName == "dumm_3.webp") {
                                PacksManager.deleteFile(
                                    requireContext(),
                                    pack.identifier,
                                    sticker.fileName
                                )
                                continue
                            }
                            // fileUri is set even for a sticker that is dropped later, because
                            // only stickers whose bytes were read are added to the list.
                            sticker.fileUri =
                                StickerPackLoader.getStickerUri(pack.identifier, sticker.fileName)
                                    .toString()
                            // a sticker that fails here is skipped
                            runCatching {
                                sticker.packName = pack.name
                                sticker.packId = pack.identifier
                                sticker.animated = pack.isAnimated
                                try {
                                    requireContext()
                                    val stickerBytes = StickerPackLoader
                                        .fetchStickerAsset(
                                            pack.identifier,
                                            sticker.fileName,
                                            requireContext().contentResolver
                                        )
                                    // Example: with eight readable stickers, all eight go into
                                    // stickers but only the first five URIs reach previewImages;
                                    // an empty read keeps the sticker out of both lists.
                                    if (stickerBytes.isNotEmpty()) {
                                        stickers.add(sticker)
                                        if (previewImages.size < 5) {
                                            previewImages.add(sticker.fileUri)
                                        }
                                    } else {
                                        withContext(Dispatchers.IO) {
                                            PercentUtils.log(
                                                "MyPacksFragment",
                                                "migrateMyPacks5: Migrating sticker $sticker"
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    withContext(Dispatchers.IO) {
                                        PercentUtils.log(
                                            "MyPacksFragment",
                                            "migrateMyPacks: Migrating sticker $sticker"
                                        )
                                    }
                                }
                            }
                        }
                        // The pack's sticker list is replaced by the filtered one, so
                        // stickersCount matches what is inserted. Example: seven stickers, one
                        // named dumm_2.webp and one with an empty asset, leave five, giving a
                        // count of 5.
                        pack.previewImages = previewImages
                        pack.stickers = stickers
                        pack.isDownloaded = true
                        pack.stickersCount = stickers.size.toLong()
                        // shareUrl reuses the store link assigned above.
                        pack.shareUrl = pack.androidPlayStoreLink
                        if (pack.stickersCount > 0) {
                            // The pack row is saved first, then stickers under its identifier are
                            // deleted and the filtered list is inserted; a pack left with zero
                            // stickers reaches none of these calls.
                            database.getDao()!!.savePack(pack)
                            database.getDao()!!.deleteStickersByPackId(pack.identifier)
                            database.getDao()!!.insertStickers(stickers)
                        } else {
                            withContext(Dispatchers.IO) {
                                PercentUtils.log(
                                    "MyPacksFragment",
                                    "migrateMyPacks: Migrating checking Pack $pack"
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // the migration stops; the dialog is still closed below
                } finally {
                    // Switches to Main because the dialog is a view that must be touched on the
                    // main thread; sitting in finally, it also runs after a caught failure.
                    withContext(Dispatchers.Main) {
                        if (this@migrateMyPacks::progressDialog.isInitialized) {
                            progressDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the download item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_packs_menu, menu)
    }

    /**
     * creates all the static View elements and provides a reference to work with
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_packs, container, false)
        // id of the first required view that is missing
        var missingId = R.id.add_pack
        // Each lookup runs only if the previous view was found, with missingId advanced just
        // before it. Example: if add_pack and the recycler view are found but the toolbar is not,
        // missingId stays R.id.myPacksToolbar and the thrown message names it.
        val addPack = ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_pack)
        if (addPack != null) {
            missingId = R.id.myPacksRecyclerview
            val myPacksRecyclerview = ViewBindings.findChildViewById<RecyclerView>(view, R.id.myPacksRecyclerview)
            if (myPacksRecyclerview != null) {
                missingId = R.id.myPacksToolbar
                val myPacksToolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.myPacksToolbar)
                if (myPacksToolbar != null) {
                    missingId = R.id.new_pack_panel
                    val newPackPanel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.new_pack_panel)
                    if (newPackPanel != null) {
                        missingId = R.id.progressBar4
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar4)
                        if (progressBar != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one or this throws ClassCastException.
                            binding = ea0(
                                view as ConstraintLayout,
                                addPack,
                                myPacksRecyclerview,
                                myPacksToolbar,
                                newPackPanel,
                                progressBar
                            )

                            // The toolbar becomes the activity's support action bar, where the
                            // menu from onCreateOptionsMenu appears; the !! requires the host to
                            // be an AppCompatActivity.
                            binding!!.myPacksToolbar.apply {
                                setTitle(getString(R.string.my_packs))
                                (activity as AppCompatActivity?)!!.setSupportActionBar(this)
                            }

                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding drops references to the destroyed view while the fragment itself may
        // live on, for example on the back stack.
        binding = null
        // Removing the observers here lets the hasActiveObservers check in onViewCreated register
        // a new observer for the next view.
        packsViewModel.myPacks.removeObservers(viewLifecycleOwner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.downloadItem) {
            if (binding != null) {
                context?.let {
                    // Configured only once: non-cancelable so it cannot be dismissed by tapping
                    // outside during the migration, without background dimming, and sized
                    // progress_size pixels on both sides.
                    if (!::progressDialog.isInitialized) {
                        progressDialog =
                            MaterialAlertDialogBuilder(it)
                                .setView(LayoutInflater.from(it).inflate(R.layout.progress_dialog, null))
                                .setCancelable(false).create()
                        progressDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
                        progressDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                        val dialogSize = resources.getDimensionPixelSize(R.dimen.progress_size)
                        progressDialog.window?.setLayout(dialogSize, dialogSize)
                    }
                    progressDialog.show()
                }
            }

            // Launched whenever downloadItem is selected, even when binding or context was null
            // and no dialog was shown; the coroutine belongs to the current view's lifecycle
            // scope.
            viewLifecycleOwner.lifecycleScope.launch {
                migrateMyPacks()
            }
        }
        // Every item, downloadItem included, is also passed on to super.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.onItemClickListener = this
        adapter.listType = ListType.MY_MAIN

        // layoutManager is lateinit and assigned only when a context is present; the next line
        // reads it.
        context?.let { ctx ->
            layoutManager = LinearLayoutManager(ctx)
        }

        binding!!.myPacksRecyclerview.layoutManager = layoutManager
        val navController = findNavController()
        binding!!.addPack.setOnClickListener(ViewClickHandler(navController, 3))
        binding!!.myPacksRecyclerview.adapter = adapter
        // Made visible on each view creation; nothing in this class sets it back.
        binding!!.progressBar4.visibility = View.VISIBLE
        // The guard keeps a second observer from being added while one is active; each emitted
        // value is forwarded to a MyPacksObserver built with this fragment.
        if (!packsViewModel.myPacks.hasActiveObservers()) {
            val myPacksObserver = MyPacksObserver(this)
            packsViewModel.myPacks.observe(viewLifecycleOwner) {
                myPacksObserver.invoke(
                    it
                )
            }
        }

        // An AppBarConfiguration built from the graph treats the graph's start destination as top
        // level, so the toolbar shows an up arrow only on other destinations.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        NavigationUI.setupWithNavController(
            binding!!.myPacksToolbar,
            navController,
            appBarConfiguration
        )
    }

    override fun onItemClick(i: Int, action: Actions) {
        // Rejects rows that no longer have a position and adapter items that are not a
        // StickerPack, so each branch below can cast without checking.
        if (i == RecyclerView.NO_POSITION || adapter.getItem(i) !is StickerPack)
            return

        when (action) {
            Actions.ADD_TO_WHATS -> {
                // This branch and SHARE both put the pack under the key "pack" and differ only in
                // the global action they navigate with.
                val bundle = bundleOf("pack" to adapter.getItem(i) as StickerPack)
                findNavController().navigate(
                    R.id.action_global_addToWhatsAppFragment,
                    bundle
                )
            }

            Actions.SHARE -> {
                val bundle = bundleOf("pack" to adapter.getItem(i) as StickerPack)
                findNavController().navigate(
                    R.id.action_global_packShareFragment,
                    bundle
                )
            }

            Actions.SELECT -> {
                try {
                    // The args object fixes animateFirstItem false, newItems 0, action SELECT and
                    // addToWA false; its fields are copied into a bundle by hand, and navigation
                    // targets myPackDetailsFragment by destination id.
                    val action = StickerPackPageArgs(
                        adapter.getItem(i) as StickerPack,
                        false,
                        0,
                        Actions.SELECT,
                        false
                    )
                    findNavController().navigate(R.id.myPackDetailsFragment, bundleOf("pack" to action.pack, "animateFirstItem" to action.animateFirstItem, "newItems" to action.newItems, "action" to action.action, "addToWA" to action.addToWA))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            Actions.DOWNLOAD -> {
                // Failures such as a navigation error are printed and swallowed, leaving the
                // screen unchanged.
                try {
                    val pack = adapter.getItem(i) as StickerPack
                    val name = pack.name
                    val action = ActionMyPacksFragmentToDownloadMyPackFragment(pack)
                    findNavController().navigate(action)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            Actions.FAV -> {
                try {
                    val pack = adapter.getItem(i) as StickerPack
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The negated flag is written first and then the in-memory pack is
                        // flipped, so both end at the same value. Example: isFavorite false leads
                        // to setFavorite(true, id), then isFavorite becomes true. Passing the pack
                        // as a payload lets the adapter rebind only that row.
                        database.getDao()!!.setFavorite(!pack.isFavorite, pack.identifier)
                        pack.isFavorite = !pack.isFavorite
                        adapter.notifyItemChanged(i, pack)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
    }
}
