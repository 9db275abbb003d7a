/*
 * Shows stickers grouped by emotion: a chip group of emotions above a three-column sticker grid,
 * with a progress indicator and a try-again panel. Work registered in init waits until the
 * fragment starts. One job shows the progress indicator and runs GetEmotionsCoroutine. The other
 * copies every emission of the DAO's emotions stream into the activity-scoped EmotionsViewModel.
 * onCreateView builds the binding, and onViewCreated wires the grid, toolbar and chips; checking a
 * chip records its tag in scrollPosition and launches a search. Item clicks either navigate to a
 * sticker's details or toggle and persist its favorite flag.
 */
package sticker.ly.frg

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.CircularProgressIndicator

import app.callbacks.ClickHandler2
import app.callbacks.GetEmotionsCoroutine
import app.callbacks.SearchStickersCoroutine
import app.callbacks.EmotionsLoadTask
import app.callbacks.SearchSpanSizeLookup
import com.google.android.material.chip.Chip
import sticker.ly.databinding.FragmentStickerListBinding
import app.callbacks.ActionTrendingFragmentToStickerDetailsFragment as StickerPassAction
import listeners.ItemClickListener
import app.util2.ListType
import viewmodels.EmotionsListViewModel
import viewmodels.EmotionsViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import smartdevelop.ir.eram.showcaseviewlib.GuideView as b_2
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPass
import sticker.ly.data.StickersAdapter
import sticker.ly.data.StickersItemDecoration
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions

class SearchByEmotionsFragment: Fragment(), ItemClickListener {
    private var _binding: FragmentStickerListBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    val binding get() = _binding!!
    /**
     * Assigned in onViewCreated only when context is non-null; reading it before assignment
     * throws.
     */
    private lateinit var stickersLayoutManager: GridLayoutManager
    /**
     * Starts at 0 and then holds the Int tag of the most recently checked chip.
     */
    var scrollPosition = initialValue
    /**
     * Assigned only by showSuggestions, which is why onPause checks isInitialized before using it.
     */
    lateinit var mGuideView: b_2

    /**
     * init runs at construction, before any view exists; launchWhenStarted suspends until STARTED,
     * which comes after onViewCreated, so binding and viewLifecycleOwner are usable inside.
     */
    init {
        lifecycleScope.launchWhenStarted {
            binding.itemsProgressBar.visibility = View.VISIBLE
            binding.tryAgainPanel.visibility = View.INVISIBLE
            // The viewLifecycleOwner scope cancels this work when the view is destroyed, even if
            // the fragment itself lives on.
            viewLifecycleOwner.lifecycleScope.launch {
                GetEmotionsCoroutine(this@SearchByEmotionsFragment)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs for every emission; clearing before addAll makes each emission replace the
                // list rather than append duplicates.
                appDatabase.getDao().observeEmotions().collect { emos ->
                    // Mirror the stored emotions into the shared view model.
                    val viewModel = emotionsViewModel
                    val emotions = viewModel.emotions
                    emotions.clear()
                    emotions.addAll(emos)
                    // The list is filled before the state is set, so anything reacting to Loaded
                    // already sees the new emotions.
                    viewModel.state.value = EmotionsViewModel.State.Loaded(emos)
                }
            }
        }
    }

    @JvmField val stickersAdapter = StickersAdapter(this)
    /**
     * requireContext throws if the fragment is not attached, so the first access must come after
     * attach; later accesses reuse the same instance.
     */
    val appDatabase: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /**
     * Scoped to the host activity, so other fragments of that activity share these view models and
     * they outlive this fragment.
     */
    val emotionsViewModel: EmotionsViewModel by activityViewModels()
    val emotionListViewModel: EmotionsListViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_stickers_by_emotion, container, false)
        // Each required child view is looked up in turn; the first missing id is reported.
        var missingId = R.id.items_app_bar
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.items_app_bar)
        if (appBarLayout != null) {
            missingId = R.id.itemsCh
            val cp = ViewBindings.findChildViewById<ChipGroup>(view, R.id.itemsCh)
            if (cp != null) {
                missingId = R.id.items_col
                val cpl = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.items_col)
                if (cpl != null) {
                    missingId = R.id.itemsProgressBar
                    val pgb = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.itemsProgressBar)
                    if (pgb != null) {
                        missingId = R.id.itemsRecyclerview
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemsRecyclerview)
                        if (recyclerView != null) {
                            missingId = R.id.itemsToolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.itemsToolbar)
                            if (toolbar != null) {
                                missingId = R.id.sccc2
                                val s = ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.sccc2)
                                if (s != null) {
                                    missingId = R.id.ssd
                                    val ss = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ssd)
                                    if (ss != null) {
                                        missingId = R.id.tryAgain
                                        val tryA = ViewBindings.findChildViewById<MaterialButton>(view, R.id.tryAgain)
                                        if (tryA != null) {
                                            missingId = R.id.tryAgainPanel
                                            val panT = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tryAgainPanel)
                                            if (panT != null) {
                                                // The app bar, collapsing toolbar and ssd layout
                                                // only have to exist; they are not passed to the
                                                // binding. A root that is not a CoordinatorLayout
                                                // throws ClassCastException.
                                                val coordinatorLayout = view as CoordinatorLayout
                                                _binding = FragmentStickerListBinding(
                                                    coordinatorLayout,
                                                    cp,
                                                    pgb,
                                                    recyclerView,
                                                    toolbar,
                                                    s,
                                                    tryA,
                                                    panT
                                                )
                                                val root = binding.root
                                                val toolbarView = binding.itemsToolbar

                                                // Throws if the fragment has no activity or the
                                                // activity is not an AppCompatActivity.
                                                val hostActivity = (activity as AppCompatActivity?)!!
                                                hostActivity.setSupportActionBar(toolbarView)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId was set just before the failed lookup; for example, if itemsRecyclerview is
        // absent, it still holds R.id.itemsRecyclerview, and its resource name goes into the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below would not be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This screen adds no menu items.
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId
        // Every item is left to the default handling, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    companion object{
        /**
         * Start value for scrollPosition.
         */
        const val initialValue=0
    }

    /** After the emotions guide, the guide on the chosen emotion's stickers. */
    fun showSuggestions() {
        // Targets the sticker grid, is dismissed by a tap anywhere and is centred, with content
        // text at 16 and title at 18.
        mGuideView = b_2.Builder(requireContext()).setTitle(getString(R.string.help_suggestions_title))
            .setContentText(getString(R.string.help_suggestions_text)).setGravity(Gravity.center)
            .setDismissType(DismissType.anywhere).setTargetView(binding.itemsRecyclerview)
            .setContentTextSize(16).setTitleTextSize(18).build()
        mGuideView.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val navController2 = findNavController()
        // The graph's start destination becomes the top level, so the toolbar shows Up on other
        // destinations.
        val appbarConfiguration = AppBarConfiguration(navController2.graph)

        val toolbar = binding.itemsToolbar
        val listType = ListType.EMOTIONS
        val adapter = stickersAdapter
        // The list type and click listener are set before the adapter is attached to the grid.
        adapter.listType=listType
        adapter.onItemClickListener = this
        context?.let { ctx ->

            stickersLayoutManager =
                GridLayoutManager(ctx, 3)
                    .also {
                        // Item widths across the three columns come from SearchSpanSizeLookup,
                        // which receives this fragment.
                        it.spanSizeLookup =
                            SearchSpanSizeLookup(this)
                    }

        }

        // Spacing between stickers comes from the item_spacing_top dimension.
        binding
            .itemsRecyclerview
            .addItemDecoration(
                StickersItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.item_spacing_top
                    )
                )
            )
        binding
            .itemsRecyclerview
            .setLayoutManager(stickersLayoutManager)

        binding
            .itemsRecyclerview
            .setAdapter(adapter)
        // Retrying after a failed load is handled by ClickHandler2 with this fragment and 2.
        binding
            .tryAgain
            .setOnClickListener(ClickHandler2(this, 2))


        toolbar.setupWithNavController(
            navController2,
            appbarConfiguration
        )

        // (EmotionChipsListener, not in the code:) the checked emotion's stickers, by its id and title.
        binding.itemsCh.setOnCheckedStateChangeListener { group, checkedIds ->
            val chip = checkedIds.firstOrNull()?.let { group.findViewById<Chip>(it) } ?: return@setOnCheckedStateChangeListener
            // The chip tag must be an Int or this throws ClassCastException.
            scrollPosition = chip.tag as Int
            binding.itemsProgressBar.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                // Searches by the chip's tag and its trimmed title, so a chip labelled " Happy "
                // searches for "Happy".
                SearchStickersCoroutine(this@SearchByEmotionsFragment, chip.tag as Int, chip.text.trim().toString()).search()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The task is called through its invoke operator inside the view-scoped coroutine.
            EmotionsLoadTask(this@SearchByEmotionsFragment)()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment instance may outlive its
        // view.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The guide is detached from the activity's decor view so it does not stay on screen while
        // the fragment is paused; context must be an Activity here.
        if (::mGuideView.isInitialized) {
            val rootView =
                (context as Activity?)!!.window.decorView as ViewGroup
            val guideView = mGuideView
            rootView.removeView(guideView)
        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        // NO_POSITION (-1) arrives for clicks on an item whose adapter position is no longer
        // valid, and those clicks are ignored.
        if (position != RecyclerView.NO_POSITION) {
            when (action) {
                Actions.SELECT -> {
                    try {
                        // Any exception here, such as a failed cast or a navigation error, is
                        // printed and the screen stays put.
                        val item= stickersAdapter.getItem(position) as Sticker

                        // The details screen receives the sticker plus a one-element array built
                        // from its fileName and packId.
                        val action = StickerPassAction(
                            item, arrayOf(
                                StickerPass(item.fileName,item.packId)
                            )
                        )

                        findNavController().navigate(action)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                Actions.FAV -> {
                    // Runs on the main thread because it changes the adapter's item and notifies
                    // the adapter.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val item =
                            stickersAdapter.getItem(position) as Sticker
                        // The flag is flipped in memory first, then saved through the activity's
                        // cacheManager, then only that row is redrawn.
                        item.isFavorite = !item.isFavorite
                        val dao = (requireActivity() as HomeActivity).cacheManager
                        dao.updateFavorite(item)
                        // Passing the item as payload lets the adapter do a partial rebind of that
                        // position.
                        stickersAdapter.notifyItemChanged(
                            position,
                            item
                        )
                        if (item.isFavorite) {
                            (activity as HomeActivity)
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
