/*
 * Shows one sticker pack's stickers in a three-column grid, along with its name, its sticker
 * count, a toolbar menu for favoriting and sharing, and an add button. onCreate turns on the
 * options menu. onCreateView builds `binding` from the inflated layout and sets the toolbar as the
 * action bar. onViewCreated fills the header from the navigation args and wires the grid, the
 * toolbar navigation and the click listeners. Once the fragment starts, a coroutine from the first
 * init block either launches a coroutine for a pack that is already downloaded or calls loadPack
 * with the shared token. `binding` exists only between onCreateView and onDestroyView, and every
 * `binding!!` depends on that window.
 */
package sticker.ly.frg

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AlertDialog as b_2
import androidx.appcompat.app.AppCompatActivity as c_2
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy as ArgumentsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import listeners.ItemClickListener

import app.callbacks.AddStickerPackToWhatsAppCoroutine
import app.callbacks.ClickHandler2
import app.callbacks.ClickListener
import app.callbacks.ActionTrendingFragmentToStickerDetailsFragment as ActionPackStickerDetails
import app.callbacks.downloadPack
import app.callbacks.FalseSupplierA
import app.callbacks.TaggedLambdaWrapper
import app.callbacks.IsPackDownloadedCoroutine
import app.callbacks.PackDetailsFragmentArgs
import app.callbacks.PackDetailsResultHandler
import app.callbacks.PackDetailsSpanSizeLookup
import app.callbacks.ReadLocalPackDataCoroutine
import app.callbacks.ReadPackDataCoroutine2
import app.callbacks.updatePackFav
import app.util2.AppHelper

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics

import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder

import java.util.Date

import kotlinx.coroutines.launch

import com.google.firebase.analytics.ktx.ParametersBuilder as EventParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import viewmodels.EmotionsListViewModel
import sticker.ly.data.PacksViewModel
import sticker.ly.data.PacksViewModelFactory
import viewmodels.StickerViewModel2

import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.PackStickersAdapter
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPass
import sticker.ly.data.StickersItemDecoration
import sticker.ly.db.StickersAppDatabase
import sticker.ly.net.PacksRepository
import sticker.ly.net.StickerInfo
import sticker.ly.util.Actions

import androidx.navigation.ui.AppBarConfiguration as AppBarSettings

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashLog

import sticker.ly.databinding.PackDetailsFragmentBinding

class PackDetailsFragment : Fragment(), ItemClickListener {
    companion object { const val INITIAL_STATE = 0 }

    @JvmField var binding: PackDetailsFragmentBinding? = null
    /**
     * Assigned in onViewCreated, and only when the fragment has a context at that point.
     */
    private var layoutManager: GridLayoutManager? = null
    /**
     * Assigned in onCreateOptionsMenu. Reading it before the menu is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favMenuItem: MenuItem
    /**
     * Lazy because requireContext needs an attached fragment. The same AnimatorSet is reused and
     * retargeted on each favorite click.
     */
    private val scaleAnimator by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.scale_add3) as AnimatorSet
    }
    /**
     * Activity-scoped, so every fragment in the same activity that asks for StickerViewModel2 this
     * way gets this instance.
     */
    val detailsViewModel: StickerViewModel2 by activityViewModels()

    init {
        // Before loading, the add button and toolbar are disabled and the progress bar is shown.
        // binding!! throws if this runs while no view is bound. A downloaded pack is read locally;
        // otherwise the pack is fetched with stickersViewModel.token.
        lifecycleScope.launchWhenStarted {
            binding!!.addToWhatsappButton2.isEnabled = false
            binding!!.packsDetailsToolbar.isEnabled = false
            binding!!.packsDetailsProgressBar?.visibility = View.VISIBLE
            // This runs on the fragment's own lifecycleScope, so it fires when the fragment first
            // reaches STARTED, which is after onViewCreated. That ordering is what makes the
            // binding accesses above and the viewLifecycleOwner call inside loadPack valid.
            if (isPackDownloaded()) {
                lifecycleScope.launch(
                    block = ReadLocalPackDataCoroutine(this@PackDetailsFragment))
            } else {
                // The token comes from the activity-scoped EmotionsListViewModel, so whatever
                // another screen stored there decides which pack is fetched.
                loadPack(stickersViewModel.token)
                activity
            }
        }
        lifecycleScope.launchWhenStarted { }
    }

    /**
     * NavArgsLazy parses the arguments Bundle into PackDetailsFragmentArgs on the first `value`
     * access and caches the result. Its `pack` feeds the title, the count, the favorite icon, the
     * share bundle and sticker navigation.
     */
    val args = ArgumentsLazy(
        PackDetailsFragmentArgs::class) {
        this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Created with the fragment. Its click listener is set to this fragment in onViewCreated.
     */
    @JvmField val stickersAdapter = PackStickersAdapter(this)
    /**
     * Built lazily on first access, because requireContext throws before the fragment is attached.
     */
    val database by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * The Activity Result API accepts registrations only before the fragment is created, which is
     * why this call sits in an initializer.
     */
    init {
        val contract = ActivityResultContracts.StartActivityForResult()
        registerForActivityResult(contract) { }
    }

    /**
     * Built lazily for the same context reason, with IO as the dispatcher it is given.
     */
    private val repository by lazy {
        PacksRepository(
            Dispatchers.IO
            , requireContext())
    }
    val stickersViewModel: EmotionsListViewModel by activityViewModels()

    init {
        // The factory lambda runs only when the PacksViewModel is first created. At that point
        // `getDao()!!` throws NullPointerException if the database returns no DAO.
        val factoryProducer = { PacksViewModelFactory(database.getDao()!!) }
        val ownerProducer = { this }
        // The store owner is this fragment, so the PacksViewModel lives as long as the fragment
        // and is not shared with the activity.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() as ViewModelStoreOwner }
        viewModels<PacksViewModel>(
            { owner.value },
            factoryProducer)
    }

    /**
     * Called only because onCreate enabled the options menu. It reads args, so the arguments must
     * be present here.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pack_details_menu, menu)

        favMenuItem = menu.findItem(R.id.fav_item)

        // The icon follows the args' favorite flag: heart for a favorite pack, twotone_favorite
        // otherwise.
        favMenuItem!!.setIcon(
            if (args.value.pack.isFavorite) R.drawable.heart else R.drawable.twotone_favorite
        )

    }

    /**
     * Every required child is looked up by ID. The first missing one aborts with a
     * NullPointerException naming its resource, so the layout and this list must change together.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        val view: View = inflater.inflate(R.layout.fragment_home2, container, false)

        // Error for a required view that is missing from the inflated layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id))

        val addToWhatsAppButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_to_whatsapp_button2)
            ?: throw missingView(R.id.add_to_whatsapp_button2)
        val adss = ViewBindings.findChildViewById<LinearLayout>(view, R.id.adss)
            ?: throw missingView(R.id.adss)
        val animateIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.animate_icon)
            ?: throw missingView(R.id.animate_icon)
        val guideline3 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3)
            ?: throw missingView(R.id.guideline3)
        val imageView314 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView314)
            ?: throw missingView(R.id.imageView314)
        val itemIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.item_icon)
            ?: throw missingView(R.id.item_icon)
        val itemText = ViewBindings.findChildViewById<TextView>(view, R.id.item_text)
            ?: throw missingView(R.id.item_text)
        val itemText2 = ViewBindings.findChildViewById<TextView>(view, R.id.item_text2)
            ?: throw missingView(R.id.item_text2)
        val itemTitle = ViewBindings.findChildViewById<TextView>(view, R.id.item_title)
            ?: throw missingView(R.id.item_title)
        val mainAppBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.main_app_bar)
            ?: throw missingView(R.id.main_app_bar)
        val mainCol = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.main_col)
            ?: throw missingView(R.id.main_col)
        val packDetailRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.packDetailsRecyclerview)
            ?: throw missingView(R.id.packDetailsRecyclerview)
        val pb = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.packsDetailsProgressBar)
            ?: throw missingView(R.id.packsDetailsProgressBar)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.packsDetailsToolbar)
            ?: throw missingView(R.id.packsDetailsToolbar)
        val stickerPackListItemDot = ViewBindings.findChildViewById<TextView>(view, R.id.sticker_pack_list_item_dot)
            ?: throw missingView(R.id.sticker_pack_list_item_dot)
        val tryAgain = ViewBindings.findChildViewById<MaterialButton>(view, R.id.tryAgain)
            ?: throw missingView(R.id.tryAgain)
        val tryAgainPanel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tryAgainPanel)
            ?: throw missingView(R.id.tryAgainPanel)

				// Initialize binding with dynamically found views
				binding = PackDetailsFragmentBinding(
					view as CoordinatorLayout,
					addToWhatsAppButton,
					itemText,
					itemTitle,
					packDetailRv,
					pb,
					toolbar,
					tryAgainPanel
				)

        // `as c_2?` lets a null activity pass, so the action bar setup is simply skipped. A
        // non-null host that is not an AppCompatActivity throws ClassCastException.
        toolbar.setTitle("")
        (activity as c_2?)?.setSupportActionBar(toolbar)
        return binding!!.root
    }

    /**
     * Releases the views once they are destroyed. Any `binding!!` after this point throws until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Logs to Crashlytics, then launches AddStickerPackToWhatsAppCoroutine with the host activity.
     * The cast requires the host to be HomeActivity; another host raises ClassCastException, which
     * the outer catch does not handle. An ActivityNotFoundException shows the alert toast for 3500
     * ms.
     */
    fun addToWhatsApp() {
            try {
                try {
                    CrashLog.getInstance().log("addToWhatsAppContent: launch")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val activity = activity
                if (activity != null) {
                    (activity as HomeActivity)
                    lifecycleScope.launch(
                        block = AddStickerPackToWhatsAppCoroutine(activity, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
            } catch (e: ActivityNotFoundException) {
                try {
                    showToast(R.string.alert_no_whatsapp, 3500)
                } catch (e2: Exception) {

                }

            }

    }

    /**
     * Reports false when the fragment is detached. Otherwise it runs the check on the IO
     * dispatcher and returns its result.
     */
    suspend fun isPackDownloaded(): Boolean {
        val context = context ?: return false
        return withContext(Dispatchers.IO,
            IsPackDownloadedCoroutine(context, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
    }

    /**
     * viewLifecycleOwner throws IllegalStateException when no view exists. The launched job is
     * cancelled when the view is destroyed.
     */
    fun loadPack(token: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            ReadPackDataCoroutine2(this@PackDetailsFragment, token)() }
    }

    /**
     * Logs the result code to Crashlytics and sends an ADD_TO_WHATSAPP analytics event, with
     * item_id set to "sticker.ly " plus the code, then increments the use count.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        try {
            try {
                CrashLog.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val c = context
            if (c != null) {
                val c_firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(c)
                val params = EventParams()
                params.param("item_id", "sticker.ly $resultCode")
                c_firebaseAnalytics.logEvent("ADD_TO_WHATSAPP", params.bundle as Bundle)
            }

            context?.let { AppHelper.incrementUseCount(it) }

            // RESULT_CANCELED is 0. Any other code, such as RESULT_OK (-1), opens the share screen
            // with the current pack and stops here.
            if (resultCode != 0) {
                val a_bundle = bundleOf(
                    "pack" to args.value.pack
                )
                findNavController().navigate(R.id.action_global_packShareFragment, a_bundle, null)
                return
            }
            if (intent == null) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            val extras: Bundle? = intent.extras

            if (extras != null) {
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    value?.toString()
                }
            }

            // Get the error message from the intent result
            val validationError: String? =
                intent.getStringExtra("validation_error")
        } catch (error: Exception) {

        }
    }

    /**
     * Returns true for every item, including unhandled IDs, so the menu click is always consumed
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId != R.id.fav_item) {
            if (itemId == R.id.share_pack_item) {
                val a_bundle = bundleOf(
                    "pack" to args.value.pack
                )
                findNavController().navigate(R.id.action_global_packShareFragment, a_bundle, null)
            }
        } else {
            // The scale animation plays only when the pack is not yet a favorite. Any failure, for
            // example when no view with fav_item is found under the root, is swallowed so that the
            // favorite update below still runs.
            try {
                if (!args.value.pack.isFavorite) {
                    scaleAnimator.setTarget(binding!!.root.findViewById<View>(R.id.fav_item))
                    scaleAnimator.start()
                }
            } catch (e: Exception) {
            }
            // Runs on each favorite click whether or not the animation played, and is cancelled if
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { updatePackFav() }
        }
        return true
    }

    /**
     * Relies on onCreateView having set `binding`. The header text comes from the args: for a pack
     * with 12 stickers, the count_stickers string is formatted with 12.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = stickersAdapter
        adapter.onItemClickListener = this

				binding!!.itemTitle.text = args.value.pack.name
				
				binding!!.itemText.text = resources.getString(R.string.count_stickers, args.value.pack.stickersCount)

        if (context != null) {
            // Three columns, with PackDetailsSpanSizeLookup deciding how many columns each item
            // spans.
            layoutManager =
                GridLayoutManager(context, 3).also {
                    it.spanSizeLookup = PackDetailsSpanSizeLookup(this)
                }
            binding!!.packDetailsRecyclerview.setLayoutManager(layoutManager!!)

            // The item_spacing_left dimension in pixels becomes the spacing used by
            // StickersItemDecoration.
            val r = resources.getDimensionPixelSize(R.dimen.item_spacing_left)

            binding!!.packDetailsRecyclerview.addItemDecoration(StickersItemDecoration(r))
            binding!!.packDetailsRecyclerview.setAdapter(adapter)
        }
        val navController = findNavController()
        val navGraph = navController.graph
        // The graph's start destination is the only top-level destination, so every other screen
        // gets an up arrow. The third argument is the fallback that runs when navigateUp cannot go
        // back.
        val a_2 = AppBarSettings(
            hashSetOf(navGraph.startDestination),
            null,
            TaggedLambdaWrapper(FalseSupplierA.INSTANCE, 1)
        )
        binding!!.packsDetailsToolbar.setTitle("")
        NavigationUI.setupWithNavController(binding!!.packsDetailsToolbar, navController, a_2)

        // The retry panel and the add button each get a handler built with this fragment and 1.
        binding!!.tryAgainPanel.setOnClickListener(ClickHandler2(this, 1))
        val value = ClickListener(this, 1)

        binding!!.addToWhatsappButton2.setOnClickListener(value)

        // Results sent under "download_tag" are delivered to PackDetailsResultHandler once this
        // fragment is at least STARTED.
        setFragmentResultListener("download_tag", PackDetailsResultHandler(this) as (String, Bundle) -> Unit
        )
    }

    /**
     * Without setHasOptionsMenu(true), neither onCreateOptionsMenu nor onOptionsItemSelected would
     * be called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Shows a cancellable, undimmed dialog styled as a toast and starts a timer that closes it.
     * For example, a time of 3500 closes it after about 3.5 s, with ticks each second that do
     * nothing. requireContext throws when the fragment is detached.
     */
    fun showToast(message: Int, time: Long) {
        val dialog = DialogBuilder(requireContext(), 0).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.toast_dialog, null)

        dialogView.findViewById<TextView>(R.id.t2)!!.setText(message)
        dialog.setView(dialogView)
        dialog.setCancelable(true)
        dialog.show()

        DismissToastTimer(time, this, dialog).start()
    }

    /**
     * The countdown lasts `time` milliseconds with a 1000 ms tick interval. Only the finish
     * callback has an effect.
     */
    class DismissToastTimer(time: Long,
        private val fragment: PackDetailsFragment,
        private val dialog: b_2) : CountDownTimer(time, 1000) {

        override fun onTick(millisUntilFinished: Long) {

        }

        /**
         * Dismisses only while the fragment still has a view, and any error during the dismiss is
         * ignored. If the view is already gone, the dialog stays open until the user cancels it.
         */
        override fun onFinish() {
            try {
                if (fragment.binding != null)
                    dialog.dismiss()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returns the cached navigation arguments, parsing them on the first call.
     */
    fun packDetailsArgs(): PackDetailsFragmentArgs {
        return (this.args.value)
    }

    /**
     * Ignores NO_POSITION (-1), items that are not StickerInfo, and every action except SELECT.
     */
    override fun onItemClick(i: Int, actions: Actions) {
        if (i != RecyclerView.NO_POSITION) {
            val stickersAdapter = stickersAdapter
            val item = stickersAdapter.getItem(i)
            if (item is StickerInfo) {
                when (actions) {
                    Actions.SELECT -> {
                        val item = stickersAdapter.getItem(i) as StickerInfo
                        // The Sticker takes its name and URL data from the clicked item and its
                        // pack name and identifier from the args. It gets id 0, 0L, the view count
                        // widened to Long, the current Date, false and an empty list.
                        val stickerx1 = Sticker(
                            0, item.fileName,
                            args.value.pack.name,
                            args.value.pack.identifier,
                            item.resourceUrl,
                            0L,
                            item.viewCount.toLong(),
                            item.animated,
                            Date(),
                            false,
                            emptyList()
                        )
                        // Navigation runs in the view's lifecycle scope, so it is dropped if the
                        // view is destroyed before the coroutine runs.
                        viewLifecycleOwner.lifecycleScope.launch {

                            val filename1 = item.fileName
                            val identifier = args.value.pack.identifier
                            // Only the clicked sticker is passed on, as a single-element array
                            // keyed by its file name and the pack identifier.
                            val stickerPass: Array<StickerPass> =
                                arrayOf(
                                    StickerPass(filename1, identifier))

                            val actionPackStickerDetails = ActionPackStickerDetails(
                                stickerx1, stickerPass)
                            findNavController().navigate(
                                actionPackStickerDetails)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
