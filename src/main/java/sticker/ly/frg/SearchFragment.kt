/*
 * Shows sticker packs in a searchable list and handles the actions a user can take on each pack.
 * onCreateView inflates the layout, checks that each required view exists, builds the binding and
 * installs the toolbar as the action bar. onViewCreated then attaches the adapter, layout manager,
 * spacing and search bar listeners, and registers a listener for results from the download dialog.
 * onItemClick sends each Actions value down one path: navigation for share and details, a
 * favourite toggle saved on the IO dispatcher, or an add-to-WhatsApp flow that either proceeds or
 * first opens DownloadPackFragment. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! use must run inside that window.
 */
package sticker.ly.frg

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import listeners.ItemClickListener

import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics

import sticker.ly.databinding.SearchFragmentBinding

import app.holder.sticker.SpacingDecoration

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics

import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.PacksAdapter
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions

import app.util2.ListType

import app.callbacks.DownloadPackFragment
import app.callbacks.FragmentClickListener
import app.callbacks.ResultBundleHandler
import app.callbacks.SearchClearClickListener
import app.callbacks.SearchEditorActionListener
import app.ads.AppOpenAdManager
import app.callbacks.AddToWhatsAppAction
import loader.StickerPackLoader

import utils.ScreenUtils as DisplayUtils

import viewmodels.StickerViewModel2 as StickerViewModel

/**
 * Acts as the adapter's ItemClickListener, so each row action reaches onItemClick as an adapter
 * position plus an Actions value.
 */
class SearchFragment : Fragment(), ItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no destroyed views;
     * code reading it with !! outside that window throws.
     */
    var binding: SearchFragmentBinding? = null
    /**
     * Built once with the fragment instance, so the same adapter and its current list are
     * reattached to each new RecyclerView whenever the view is recreated.
     */
    val packsAdapter: PacksAdapter = PacksAdapter(this)
    /**
     * Assigned in onViewCreated before it is handed to the RecyclerView.
     */
    lateinit var packsLayoutManager: LinearLayoutManager
    /**
     * Lazy, so requireContext runs only when a favourite toggle first reaches the database, by
     * which time the fragment is attached.
     */
    private val database by lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * Scoped to the host activity, so the refresh triggered by a new favourite reaches every
     * screen sharing this view model.
     */
    private val viewModel: StickerViewModel by activityViewModels()

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The outer try keeps any failure in logging or intent inspection from escaping into the
        // host activity.
        try {
            try {
                Analytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Skips the analytics event when the fragment is detached and has no context.
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent(
                    "ADD_TO_WHATSAPP",
                    bundleOf("item_id" to "sticker.ly $resultCode")
                )
            }
            // Zero is Activity.RESULT_CANCELED, so the extras are read only when the called
            // activity reports a cancel and returns an intent.
            if (resultCode == 0 && intent != null) {
                try {
                    val bundle = intent.extras
                    if (bundle != null) {
                        for (key in bundle.keySet()) {
                            val value = bundle.get(key)
                            value?.toString()
                        }
                    }
                    intent.getStringExtra("validation_error")
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false)
        val textView: TextView? = view.findViewById(R.id.no_packs_text)
        // Each required view is looked up in turn, and the first one missing throws with its
        // resource name, so a layout edit fails at inflation rather than later with a null view.
        if (textView == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.no_packs_text)
            )
        } else {
            val constraintLayout: ConstraintLayout? = view.findViewById(R.id.search_bar_header)
            if (constraintLayout == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.search_bar_header
                    )
                )
            } else {
                val textInputLayout: TextInputLayout? = view.findViewById(R.id.search_bar_layout)
                if (textInputLayout == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                            R.id.search_bar_layout
                        )
                    )
                } else {
                    val circularProgressIndicator: CircularProgressIndicator? =
                        view.findViewById(R.id.searchProgressBar)
                    if (circularProgressIndicator == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(
                                R.id.searchProgressBar
                            )
                        )
                    } else {
                        val recyclerView: RecyclerView? =
                            view.findViewById(R.id.searchRecyclerview)
                        if (recyclerView == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(
                                    R.id.searchRecyclerview
                                )
                            )
                        } else {
                            val textInputEditText: TextInputEditText? =
                                view.findViewById(R.id.search_text)
                            if (textInputEditText == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(
                                        R.id.search_text
                                    )
                                )
                            } else {
                                val materialToolbar: Toolbar? = view.findViewById(R.id.searchToolbar)
                                if (materialToolbar == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(
                                            R.id.searchToolbar
                                        )
                                    )
                                } else {
                                    // The cast requires the layout root to be a ConstraintLayout,
                                    // otherwise it throws ClassCastException.
                                    binding = SearchFragmentBinding(
                                        view as ConstraintLayout,
                                        textView,
                                        textInputLayout,
                                        circularProgressIndicator,
                                        recyclerView,
                                        textInputEditText,
                                        materialToolbar
                                    )
                                    (activity as AppCompatActivity?)!!.setSupportActionBar(
                                        materialToolbar
                                    )
                                    return (binding as SearchFragmentBinding).root
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The view is already gone here, so dropping the binding stops later code from touching
        // stale views.
        super.onDestroyView()
        binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.show_emojis_item) {
            return false
        }
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding!!.searchText.windowToken, 2)
        binding!!.searchText.setText("")
        clearPackList()
        return true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        packsAdapter.onItemClickListener = this
        val adapter = packsAdapter
        // Marks the list as category style for the adapter.
        adapter.listType = ListType.CAT

        /// recycler layout manager
        if (context != null) {
            packsLayoutManager = LinearLayoutManager(context)
        }

        val navController = findNavController()
        // Building the configuration from the whole graph makes the graph's start destination top
        // level, so the toolbar shows no up arrow there.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.searchToolbar.setupWithNavController(navController, appBarConfiguration)
        binding!!.recyclerView.layoutManager = packsLayoutManager
        resources.getDimensionPixelSize(R.dimen.packs_spacing_bottom)
        // Each view recreation gets a fresh RecyclerView, so adding the decoration here does not
        // stack it on one list.
        binding!!.recyclerView.addItemDecoration(
            SpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.packs_spacing_top)
            )
        )
        binding!!.recyclerView.adapter = adapter
        val searchText = binding!!.searchText
        val searchBarLayout = binding!!.searchBarLayout
        // The listeners get this fragment so they can call back into it, for example to clear the
        // list or run the search.
        searchBarLayout.setStartIconOnClickListener(SearchClearClickListener(this, searchText))
        searchText.setOnClickListener(FragmentClickListener(3, this))
        searchText.setOnEditorActionListener(SearchEditorActionListener(this, searchText))
        searchBarLayout.requestFocus()
        // Listens under the same string used as the tag when DownloadPackFragment is shown in the
        // ADD_TO_WHATS branch.
        setFragmentResultListener(DOWNLOAD_TAG, ResultBundleHandler(this))
    }

    override fun onItemClick(i: Int, action: Actions) {

        // Ignores stale positions and rows that are not packs, so each branch below can cast
        // getItem(i) to StickerPack.
        if (i == RecyclerView.NO_POSITION || (packsAdapter.getItem(i) !is StickerPack)) return
        when (action) {
            Actions.SHARE -> {
                // The pack travels in the bundle under the key "pack", which the share destination
                // reads.
                findNavController().navigate(
                    R.id.action_global_packShareFragment,
                    bundleOf("pack" to packsAdapter.getItem(i) as StickerPack),
                    null
                )
            }
            Actions.SELECT -> {
                try {
                    // Navigation errors, such as a destination that can't be reached from the
                    // current one, are printed instead of crashing.
                    findNavController().navigate(
                        R.id.action_global_packDetailsFragment,
                        bundleOf("pack" to packsAdapter.getItem(i)),
                        null
                    )
                } catch (e: Exception) { e.printStackTrace() }
            }
            Actions.FAV -> {
                try {
                    val pack = packsAdapter.getItem(i) as StickerPack
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The flag flips on the main thread before the write, so the item changed
                        // below already holds the new state.
                        pack.isFavorite = !pack.isFavorite

                        // update database
                        withContext(Dispatchers.IO) {
                            // A newly favourited pack is stamped with the current time and saved
                            // through saveAllPacks; an unfavourited one goes through updatePack.
                            if (pack.isFavorite) {
                                pack.lastUpdateDate = Date()
                                database.getDao()!!.saveAllPacks(listOf(pack))
                            } else database.getDao()!!.updatePack(pack)
                        }
                        // Runs back on the main thread after the IO block returns, with the pack
                        // as payload so the adapter can do a partial rebind.
                        packsAdapter.notifyItemChanged(i, pack)

                        if (pack.isFavorite) {
                            // Refreshes shared data only when a pack becomes a favourite, not when
                            // one is removed.
                            viewModel.refresh()
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
            Actions.ADD_TO_WHATS -> {
                val pack = packsAdapter.getItem(i) as StickerPack
                val event = "ADD_TO_WHATS ${pack.identifier}"
                try { Analytics.getInstance().log(event) }
                catch (e: Exception) { e.printStackTrace() }
                // Launched on the view lifecycle, so the check is cancelled if the view is
                // destroyed first. A pack that loads locally goes straight to addPackToWhatsApp;
                // otherwise the download dialog opens under DOWNLOAD_TAG.
                viewLifecycleOwner.lifecycleScope.launch {
                    if (checkPackDownloaded(pack)) addPackToWhatsApp(pack)
                    else DownloadPackFragment(pack)
                        .show(parentFragmentManager, DOWNLOAD_TAG)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns false when detached. Otherwise it treats a pack as downloaded when StickerPackLoader
     * can load it by identifier on the IO dispatcher, that is, when the result is non-null.
     */
    private suspend fun checkPackDownloaded(pack: StickerPack): Boolean {
        val context = context ?: return false
        return withContext(Dispatchers.IO) {
            StickerPackLoader.loadStickerPack(context, pack.identifier) != null
        }
    }

    /**
     * Records the pack use on the host, which must be a HomeActivity, then passes an
     * AddToWhatsAppAction wrapping this fragment and the pack to AppOpenAdManager. The call is
     * skipped when no activity is attached.
     */
    fun addPackToWhatsApp(pack: StickerPack) {

        try {
            Analytics.getInstance().log("addToWhatsAppContent: launch")
        } catch (exception: Exception) {
            try { exception.printStackTrace() } catch (ex: ActivityNotFoundException) { return }
        }
        try {
            val hostActivity = activity
            if (hostActivity != null) {
                (hostActivity as HomeActivity).trackPackUse(pack)
                viewLifecycleOwner.lifecycleScope.launch {
                    AppOpenAdManager.showAdIfAvailable(hostActivity, AddToWhatsAppAction(this@SearchFragment, pack))
                }
            }
        } catch (exception: ActivityNotFoundException) { }
    }

    /**
     * Empties the list and shows the progress bar. The count is read before the empty list is
     * submitted: with 12 rows it removes positions 0 to 11. Needs a live binding.
     */
    fun clearPackList() {
        val oldList = packsAdapter.currentList
        if (oldList.isEmpty()) return
        val position = packsAdapter.itemCount
        packsAdapter.submitList(emptyList())
        packsAdapter.notifyItemRangeRemoved(0, position)
        binding!!.searchProgressBar.visibility = View.VISIBLE
        binding!!.noPacksText.visibility = View.GONE
    }

    fun showDownloadErrorToast(i: Int, j: Long) {
        // Builds a dialog whose window uses the toast_shape5 background and whose content is the
        // toast_dialog layout showing the download error text.
        val builder =
            MaterialAlertDialogBuilder(requireContext(), 0)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        dialog.window?.clearFlags(2)
        val screenWidth = DisplayUtils.getScreenWidth()
        val dialogWidth = screenWidth / 3
        val content = layoutInflater.inflate(R.layout.toast_dialog, null)
        content.findViewById<TextView>(R.id.t2).setText(R.string.error_downloading_pack)

        dialog.setView(content)
        dialog.setCancelable(true)
        dialog.show()


        // Counts 3500 ms with 1000 ms ticks. Only onFinish acts, dismissing the dialog after about
        // 3.5 seconds while the view still exists; errors from dismissing are swallowed.
        object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                try { if (binding != null) dialog.dismiss() }
                catch (ignored: Exception) { }
            }
        }.start()
    }


    @Deprecated("Deprecated in Java")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Adds search_menu, which holds the show_emojis_item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.search_menu, menu)
    }

    companion object {
        /**
         * JvmField exposes the value to Java as a plain static field, with no getter.
         */
        @JvmField
        val DEFAULT_FLAGS = 0

        /**
         * Used both as the fragment result key and as the tag of the download dialog.
         */
        private const val DOWNLOAD_TAG = "download_tag"

        private val CODES = listOf<Byte>(
            6, 9, 10, 11, 12, 16, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28
        ).map { it.toInt() }.toSet()
    }

}
