/*
 * Shows one sticker-pack list as a paged, scrolling list and handles what users do with each card.
 * A coroutine started at construction waits until the fragment is created, collects paged remote
 * packs from PacksViewModel and turns each into a StickerPack. A pack is marked favorite when its
 * identifier is already stored in the local database. The packs go to the adapter on the main
 * thread. onCreateView binds the layout by hand, onViewCreated wires the adapter, load-state
 * panels, toolbar and result listeners, and card clicks come back through onItemClick.
 */
package sticker.ly.frg

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sticker.ly.databinding.PacksPagingFragmentBinding
import app.callbacks.DownloadPackFragment
import app.callbacks.PacksPagingFragmentArgs
import app.util2.AppHelper
import app.util2.ListType
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ItemClickListener
import paging.PacksRepository
import paging.PacksViewModel
import paging.PacksViewModelFactory
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import sticker.ly.activities.HomeActivity
import sticker.ly.data.DataConvertor
import sticker.ly.data.PacksPagingAdapter
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import app.holder.sticker.SpacingDecoration
import app.holder.sticker.StickerPackCardHolder
import sticker.ly.net.StickersApiService
import sticker.ly.util.Actions
import viewmodels.EmotionsListViewModel
import viewmodels.StickerViewModel2

class PacksPagingFragment : Fragment(), ItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a null value means no view exists; the
     * load-state listener and the dismiss timer check it before touching views.
     */
    internal var binding: PacksPagingFragmentBinding? = null
    /**
     * Built only when the help menu item is chosen; onPause uses isInitialized to tell whether one
     * was ever shown.
     */
    private lateinit var mGuideView: GuideView
    /**
     * Created in onViewCreated from the context; onOptionsItemSelected reads the first visible
     * position from it.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Activity-scoped, so the token it holds is shared with other screens; only its token is read
     * here, once, when collection of pages starts.
     */
    private val tokenViewModel: EmotionsListViewModel by activityViewModels()
    /**
     * Activity-scoped and refreshed only after a pack is added as a favorite, so other screens
     * using it see the new entry.
     */
    private val favoriteViewModel: StickerViewModel2 by activityViewModels()

    /**
     * This block runs during construction, before the properties declared below are initialized.
     * launchWhenCreated holds the body back until the lifecycle reaches CREATED, and by then args,
     * database, packsViewModel and pagingAdapter all exist.
     */
    init {
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                // The saved packs for this list are read once, before collection starts. Later
                // favorite toggles change the pack objects directly rather than this snapshot.
                val dao = database.getDao()
                val savedPacks = dao.getPacksByListId(args.listId)
                // collectLatest cancels the mapping of an older PagingData as soon as a newer one
                // arrives, so only the latest page stream reaches the adapter.
                packsViewModel.getPacks(args.listId, tokenViewModel.token).collectLatest { pagingData ->
                    try {
                        val packs = pagingData.map { remote ->
                            var tags: List<String> = emptyList()
                            // A tag string that fails to parse leaves tags empty instead of
                            // dropping the pack.
                            try {
                                if (remote.tags != null) {
                                    tags = DataConvertor().stringToStringList(remote.tags)
                                }
                            } catch (_: Exception) {
                            }
                            // Arguments are positional, so their order must match the StickerPack
                            // constructor; the two Date() values stamp the time of mapping rather
                            // than any remote date.
                            val pack = StickerPack(
                                remote.id,
                                remote.name,
                                remote.publisherName,
                                "",
                                "https://gallery.example",
                                getString(sticker.ly.R.string.privacy_policy_link),
                                getString(sticker.ly.R.string.privacy_policy_link),
                                "1",
                                false,
                                remote.publisherName,
                                "tray.webp",
                                "https://play.google.com/store/apps/details?id=" + remote.androidPlayStoreLink,
                                "",
                                remote.isNew,
                                remote.animated,
                                false,
                                remote.category,
                                remote.downloads,
                                remote.stickersCount,
                                remote.downloadSize,
                                Date(),
                                Date(),
                                tags,
                                listOf(remote.preview1, remote.preview2, remote.preview3, remote.preview4, remote.preview5),
                                remote.packUrl,
                                remote.dynamicLink,
                                remote.telegramScheme,
                                false,
                                false,
                                remote.trayImageFile,
                                remote.resourceUrlPrefix
                            )
                            // A pack already saved for this list is shown as favorite
                            pack.isFavorite = savedPacks.firstOrNull { it.identifier == pack.identifier } != null
                            // For example, if savedPacks holds a pack whose identifier equals
                            // remote.id, this pack is returned with isFavorite true.
                            pack
                        }
                        // submitData must be called on the main thread, so the IO context is left
                        // only for this step.
                        withContext(Dispatchers.Main) {
                            try {
                                // Crashlytics logging is wrapped so that a failure to log cannot
                                // stop the data from being submitted.
                                FirebaseCrashlytics.getInstance().log("submitData")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            pagingAdapter.submitData(packs)
                        }
                    } catch (e: Exception) {
                        // Any failure while mapping or submitting one PagingData is printed and
                        // that emission is skipped; collection itself keeps running.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Holds listId, which selects both the remote list and the saved packs, and listTitle, which
     * is shown in the toolbar.
     */
    private val args: PacksPagingFragmentArgs by navArgs()

    /**
     * Created with the fragment rather than the view, with this fragment as its click listener.
     * Its paged data therefore survives view recreation and only needs to be reattached to the new
     * RecyclerView.
     */
    private val pagingAdapter = PacksPagingAdapter(this)

    /**
     * Lazy because requireContext only works once the fragment is attached; the first use happens
     * inside coroutines that start after creation.
     */
    private val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * The factory passes the current locale language to the API service, so pages are requested
     * for the language active when the view model is first created.
     */
    private val packsViewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(
            PacksRepository(StickersApiService.create(
                resources.configuration.locale.language,
                requireContext()
            ))
        )
    }

    /**
     * Activity result launchers must be registered before the fragment reaches CREATED, which is
     * why this registration sits in an init block.
     */
    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    /**
     * Returns false when the fragment is detached. Otherwise it returns true only if
     * StickerPackLoader finds a pack with this identifier, with the lookup run on the IO
     * dispatcher.
     */
    private suspend fun checkWhatsAppInstalled(pack: StickerPack): Boolean {
        val ctx = context ?: return false
        return withContext(Dispatchers.IO) {
            loader.StickerPackLoader.loadStickerPack(ctx, pack.identifier) != null
        }
    }

    /**
     * Requires the host to be a HomeActivity, which records the use of the pack. The pack is then
     * stored in the database, which the list mapping reads as favorite, before the app-open ad
     * manager runs the AddToWhatsAppAction.
     */
    fun launchAddToWhatsApp(request: StickerPack) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val currentActivity = activity
            if (currentActivity != null) {
                (currentActivity as HomeActivity).trackPackUse(request)
                // Tied to the view lifecycle, so the insert and the ad are abandoned if the view
                // is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    val dao = database.getDao()
                    dao.insertStickerPacks(listOf(request))
                    app.ads.AppOpenAdManager.showAdIfAvailable(currentActivity, app.callbacks.AddToWhatsAppAction(this@PacksPagingFragment, request))
                }
            }
        } catch (_: ActivityNotFoundException) {
        }
    }

    /**
     * Logs the result code to Crashlytics and Analytics and bumps the use count through AppHelper
     * for every result; each step is skipped when the fragment has no context.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            context?.let { c ->
                val firebaseAnalytics = FirebaseAnalytics.getInstance(c)
                firebaseAnalytics.logEvent("ADD_TO_WHATSAPP") {
                    param(FirebaseAnalytics.Param.ITEM_ID, "packs.example $resultCode")
                }
            }
            context?.let { AppHelper.incrementUseCount(it) }
            if (resultCode == 0 && data != null) {
                try {
                    val extras = data.getExtras()
                    if (extras != null) {
                        for (key in extras.keySet()) {
                            val obj = extras.get(key)
                            val valueToLog = obj?.toString()
                        }
                    }
                    val errorMsg = data.getStringExtra("validation_error")
                } catch (_: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated and bound by hand. Each required child is looked up in turn, and
        // id always holds the view currently being checked.
        val view = inflater.inflate(sticker.ly.R.layout.fragment_paging_packs, container, false)
        var id = sticker.ly.R.id.packsToolbar
        val childView: Toolbar? = ViewBindings.findChildViewById(view, id)
        if (childView != null) {
            id = sticker.ly.R.id.packsTryAgainPanel
            val childView2: LinearLayout? = ViewBindings.findChildViewById(view, id)
            if (childView2 != null) {
                id = sticker.ly.R.id.progressBar44
                val childView3: CircularProgressIndicator? = ViewBindings.findChildViewById(view, id)
                if (childView3 != null) {
                    id = sticker.ly.R.id.recyclerview
                    val childView4: RecyclerView? = ViewBindings.findChildViewById(view, id)
                    if (childView4 != null) {
                        // Reached only when all four views exist; the root must be a
                        // ConstraintLayout or the cast throws.
                        binding = PacksPagingFragmentBinding(view as ConstraintLayout, childView, childView2, childView3, childView4)
                        (activity as AppCompatActivity?)!!.setSupportActionBar(childView)
                        return binding!!.root
                    }
                }
            }
        }
        // id still names the first view that was not found. For example, with the toolbar present
        // but the retry panel absent, the message names packsTryAgainPanel.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected and makes later callbacks see that
        // no view exists.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than help return false so the activity or other fragments can handle them.
        if (item.itemId != sticker.ly.R.id.help_item) {
            return false
        }
        try {
            val position = layoutManager.findFirstVisibleItemPosition()
            // If no card is visible, the position is -1 and the holder is null. The cast then
            // throws, as does an unset layoutManager, and the catch below means no guide is shown
            // while the item still counts as handled.
            val viewHolder = binding!!.recyclerview.findViewHolderForAdapterPosition(position) as StickerPackCardHolder
            mGuideView = GuideView.Builder(requireContext())
                .setTitle(getString(sticker.ly.R.string.add_to_wa_help_title))
                .setContentText(getString(sticker.ly.R.string.add_to_wa_help_text))
                .setGravity(Gravity.auto)
                .setDismissType(DismissType.anywhere)
                .setTargetView(viewHolder.addButton)
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .setGuideListener { }
                .build()
            mGuideView.show()
        } catch (_: Exception) {
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(sticker.ly.R.menu.packs_menu, menu)
    }

    override fun onPause() {
        super.onPause()
        // The guide view attaches itself to the window decor view, so it is removed there to avoid
        // it lingering over the next screen.
        if (this::mGuideView.isInitialized) {
            val rootView = ((context as Activity?)!!.window.decorView as ViewGroup)
            rootView.removeView(mGuideView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A result posted under settings_tag reloads the list from the first page.
        setFragmentResultListener("settings_tag") { _, _ ->
            pagingAdapter.refresh()
        }
        context?.let { AppHelper.checkAppIdentity(it) }
        // A spinner is shown while a full refresh loads and the retry panel while it has failed;
        // append and prepend states are ignored.
        pagingAdapter.addLoadStateListener { loadState ->
            val currentBinding = binding ?: return@addLoadStateListener
            currentBinding.progressBar44.visibility =
                if (loadState.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            currentBinding.packsTryAgainPanel.visibility =
                if (loadState.refresh is LoadState.Error) View.VISIBLE else View.GONE
        }
        binding!!.packsTryAgainPanel.setOnClickListener {
            // retry repeats only the failed load instead of restarting paging.
            pagingAdapter.retry()
        }
        pagingAdapter.listType = ListType.CAT
        // layoutManager is set only when a context exists, and setLayoutManager below needs it to
        // be initialized.
        context?.let {
            layoutManager = LinearLayoutManager(it)
        }
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val toolBar = binding!!.packsToolbar
        toolBar.setTitle(args.listTitle)
        // Built from the whole graph, so the up button appears only on destinations that are not
        // top-level.
        toolBar.setupWithNavController(navController, appBarConfiguration)
        binding!!.recyclerview.setHasFixedSize(true)
        binding!!.recyclerview.setLayoutManager(layoutManager)
        resources.getDimensionPixelSize(sticker.ly.R.dimen.packs_spacing_bottom)
        val spacing = resources.getDimensionPixelSize(sticker.ly.R.dimen.packs_spacing_top)
        binding!!.recyclerview.addItemDecoration(SpacingDecoration(spacing))
        binding!!.recyclerview.setAdapter(pagingAdapter)
        // Receives what the download dialog shown from onItemClick reports under the same
        // download_tag.
        setFragmentResultListener("download_tag", app.callbacks.PackDownloadResultListener(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onItemClick(i: Int, action: Actions) {
        // A position of -1 or an empty slot, such as a placeholder not yet loaded, is ignored.
        if (i != -1 && pagingAdapter.getListItem(i) != null) {
            // Dispatch is by enum ordinal: 0 opens details, 2 opens sharing, 7 toggles favorite
            // and 10 adds the pack or downloads it; any other ordinal does nothing.
            when (action.ordinal) {
                0 -> {
                    try {
                        val pack = pagingAdapter.getListItem(i) as StickerPack
                        try {
                            FirebaseCrashlytics.getInstance().log("SELECT ${pack.identifier}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val data = bundleOf("pack" to pack)
                        NavHostFragment.findNavController(this).navigate(sticker.ly.R.id.action_global_packDetailsFragment, data, null as androidx.navigation.NavOptions?)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                2 -> {
                    val pack = pagingAdapter.getListItem(i) as StickerPack
                    val data = bundleOf("pack" to pack)
                    NavHostFragment.findNavController(this).navigate(sticker.ly.R.id.action_global_packShareFragment, data, null as androidx.navigation.NavOptions?)
                }
                7 -> {
                    try {
                        val pack = pagingAdapter.getListItem(i) as StickerPack
                        viewLifecycleOwner.lifecycleScope.launch {
                            // The flag is flipped before the database write, so the branch below
                            // stores a newly favored pack and deletes an unfavored one.
                            pack.isFavorite = !pack.isFavorite
                            withContext(Dispatchers.IO) {
                                if (pack.isFavorite) {
                                    pack.lastUpdateDate = Date()
                                    val dao = database.getDao()
                                    dao.insertStickerPacks(listOf(pack))
                                } else {
                                    val dao = database.getDao()
                                    dao.deletePack(pack)
                                }
                            }
                            // Passing the pack as payload lets the adapter rebind only the changed
                            // part of that card.
                            pagingAdapter.notifyItemChanged(i, pack)
                            if (pack.isFavorite) {
                                favoriteViewModel.refresh()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                10 -> {
                    val pack = pagingAdapter.getListItem(i) as StickerPack
                    try {
                        FirebaseCrashlytics.getInstance().log("ADD_TO_WHATS ${pack.identifier}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This runs on the main thread; checkWhatsAppInstalled switches to IO itself.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // For example, when the loader finds the pack, the add flow starts at
                        // once; otherwise the download dialog opens and its result arrives through
                        // the download_tag listener.
                        val installed = checkWhatsAppInstalled(pack)
                        if (installed) {
                            launchAddToWhatsApp(pack)
                        } else {
                            DownloadPackFragment(pack).show(parentFragmentManager, "download_tag")
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog with the pack download error text and closes it about 3.5 seconds later; both
     * arguments are left unread.
     */
    fun showErrorToast(i: Int, j: Long) {
        val alertDialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
        alertDialog.window?.setBackgroundDrawableResource(sticker.ly.R.drawable.toast_shape5)
        alertDialog.window?.clearFlags(2)
        val inflater = layoutInflater
        val inflateView = inflater.inflate(sticker.ly.R.layout.toast_dialog, null as android.view.ViewGroup?)
        val x = inflateView.findViewById<TextView>(sticker.ly.R.id.t2)
        x.setText(sticker.ly.R.string.error_downloading_pack)
        alertDialog.setView(inflateView)
        alertDialog.setCancelable(true)
        alertDialog.show()
        // Only onFinish matters, firing once after 3500 ms; the one-second ticks are ignored.
        val timer = object : CountDownTimer(3500L, 1000L) {
            override fun onTick(j: Long) {}
            override fun onFinish() {
                try {
                    // The dialog is dismissed only while the view still exists, and any failure
                    // during dismissal is swallowed.
                    if (binding != null) {
                        alertDialog.dismiss()
                    }
                } catch (_: Exception) {
                }
            }
        }
        timer.start()
    }

    companion object {
        const val defaultRequestCode = 0
    }
}
