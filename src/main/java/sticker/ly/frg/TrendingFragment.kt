/*
 * Shows the newest stickers from the Firestore collection "StickersFeed_v2" in a three-column
 * grid, and lets the user open a sticker or toggle it as a favourite. Once the fragment reaches
 * STARTED, it shows the spinner, hides the list and calls loadStickersFeed with the stickers read
 * from the local database. The Firestore task then goes to a failure listener and a completion
 * listener, each built from this fragment. mapSticker turns each feed document into a Sticker. The
 * binding exists only between onCreateView and onDestroyView, so every binding!! here must run
 * inside that window.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TrendingCategoriesLoader as BackgroundTask
import app.callbacks.TrendingPacksCompleteListener as FeedCompleteListener
import app.callbacks.ActionTrendingFragmentToStickerDetailsFragment as OpenStickerAction
import app.callbacks.TrendingPacksLoader
import callbacks.SelectedItemHandler
import app.callbacks.TrendingSpanSizeLookup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import sticker.ly.databinding.FragmentTrendingBinding
import handlers.ViewClickHandler
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ItemClickListener as OnItemClickListener
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.SpacesItemDecoration2 as SpacesItemDecoration
import sticker.ly.data.Sticker
import sticker.ly.data.StickerViewModel
import sticker.ly.data.StickersAdapter
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import tasks.TaskFailureListener
import app.util2.ListType
import viewmodels.StickerViewModel2 as FavoritesViewModel

class TrendingFragment : Fragment(), OnItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; any access outside that span throws on the
     * !!.
     */
    @JvmField var binding: FragmentTrendingBinding? = null
    /**
     * Assigned in onViewCreated only when context is non-null; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: GridLayoutManager

    /**
     * Built once per fragment rather than per view, so onViewCreated reattaches the same adapter
     * to each new RecyclerView.
     */
    @JvmField val stickersAdapter = StickersAdapter(this)

    /**
     * Lazy because requireContext() throws before the fragment is attached; the first read happens
     * inside the STARTED coroutine below.
     */
    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * Scoped to the host activity, so refresh() here also reaches other screens sharing this view
     * model.
     */
    private val favoriteViewModel: FavoritesViewModel by activityViewModels()

    private val stickerViewModel: StickerViewModel by activityViewModels()

    /**
     * Registered at construction but suspended until STARTED, which comes after onCreateView, so
     * binding is already set when this block runs.
     */
    init {
        lifecycleScope.launchWhenStarted {
            with(binding!!) {
                packsDetailsProgressBar.visibility = View.VISIBLE
                packDetailsRecyclerview.visibility = View.INVISIBLE
            }
            loadStickersFeed(this@TrendingFragment, database.getDao()!!.getStickers())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Each child view is checked before the binding is built, so a layout missing one fails here
     * with its resource name rather than later on a null view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trending, container, false)
        // Each required view is looked up in turn; the first one missing is reported below
        var missingId = R.id.main_app_bar
        if (ViewBindings.findChildViewById<View>(view, R.id.main_app_bar) as AppBarLayout? != null) {
            missingId = R.id.main_col
            if (ViewBindings.findChildViewById<View>(view, R.id.main_col) as CollapsingToolbarLayout? != null) {
                missingId = R.id.packDetailsRecyclerview
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.packDetailsRecyclerview) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.packsDetailsProgressBar
                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.packsDetailsProgressBar) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.trendingToolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.trendingToolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.tryAgain
                            val tryAgain = ViewBindings.findChildViewById<View>(view, R.id.tryAgain) as MaterialButton?
                            if (tryAgain != null) {
                                missingId = R.id.tryAgainPanel
                                val tryAgainPanel = ViewBindings.findChildViewById<View>(view, R.id.tryAgainPanel) as LinearLayout?
                                if (tryAgainPanel != null) {
                                    binding = FragmentTrendingBinding(
                                        view as CoordinatorLayout,
                                        recyclerView,
                                        progressBar,
                                        toolbar,
                                        tryAgain,
                                        tryAgainPanel
                                    )
                                    (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried; for example, if main_col is absent, the message names
        // main_col.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Hides both spinner and list and shows the retry panel; it dereferences binding, so it must
     * be called while the view exists.
     */
    fun showErrorState()
    {
        binding!!.packsDetailsProgressBar.visibility = View.INVISIBLE
        binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE
        binding!!.tryAgainPanel.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding the destroyed view hierarchy while
        // it stays on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = stickersAdapter


        adapter.onItemClickListener = this
        adapter.listType = ListType.TREND
        val selectedItemHandler = SelectedItemHandler(this)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view does not add a second one.
        stickerViewModel.selectedItem.observe(viewLifecycleOwner, Observer {
            selectedItemHandler.invoke(it)
        })
        binding!!.tryAgain.setOnClickListener(ViewClickHandler(this, 6))
        context?.let {
            // The grid has 3 spans; the lookup built from this fragment decides how many of them
            // each position takes.
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = TrendingSpanSizeLookup(this@TrendingFragment)
            }
        }
        // AppBarConfiguration built from the graph treats its start destination as top level, so
        // the toolbar shows no up arrow there.
        val navController = findNavController()
        val appBarConfiguration: AppBarConfiguration =
            AppBarConfiguration(navController.graph)
        NavigationUI.setupWithNavController(
            binding!!.trendingToolbar,
            navController,
            appBarConfiguration
        )



        with(binding!!){
            packDetailsRecyclerview.layoutManager = layoutManager
            // Each new view gets a fresh RecyclerView, so adding the decoration here does not
            // stack spacing across view recreations.
            packDetailsRecyclerview.addItemDecoration(SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_item_space)))
            packDetailsRecyclerview.adapter = adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            TrendingPacksLoader()
        }
        // Runs on the IO dispatcher in the fragment's scope rather than the view's, so it is
        // cancelled only when the fragment is destroyed; the cast lets the object serve as the
        // coroutine body.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = BackgroundTask(this, null) as suspend CoroutineScope.() -> Unit
        )

    }

    override fun onItemClick(position: Int, action: Actions) {
        // NO_POSITION (-1) arrives when the clicked holder is no longer bound to an item.
        if (position == RecyclerView.NO_POSITION) return
        if (stickersAdapter.getItem(position) is Sticker) {
            // The branch is chosen by the enum's ordinal: 0 opens details and 7 toggles the
            // favourite; any other value does nothing, and reordering Actions changes which branch
            // runs.
            when (action.ordinal) {
                0 -> {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main)
                    {
                        findNavController().navigate(OpenStickerAction(
                            stickersAdapter.getItem(position) as Sticker,
                            null
                        ))
                    }
                }
                7 -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val stickerItem = (stickersAdapter.getItem(position) as Sticker)
                        // The item is changed in place, so the adapter already holds the new
                        // state, and notifyItemChanged with the item as payload only redraws that
                        // row.
                        stickerItem.isFavorite = !stickerItem.isFavorite
                        (requireActivity() as HomeActivity).cacheManager.updateFavorite(stickerItem)
                        stickersAdapter.notifyItemChanged(position, stickerItem)
                        // Refreshed after the cache update, so observers of the shared favourites
                        // model read the new state.
                        favoriteViewModel.refresh()
                        if (stickerItem.isFavorite) {
                            val homeActivity = activity as HomeActivity
                        }
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        /** At most this many stickers in the feed (the number is not in the code: a choice). */
        const val LIMIT = 100L

        /**
         * Asks for the newest documents by create_date, capped at LIMIT. The failure listener is
         * built with the code 1. A Firestore completion listener runs on failure as well as
         * success, so FeedCompleteListener sees both outcomes.
         */
        fun loadStickersFeed(trendingFragment: TrendingFragment,stickers: List<Any>)
        {
            val db = FirebaseFirestore.getInstance()
            db.collection("StickersFeed_v2")
                .orderBy("create_date", Query.Direction.DESCENDING)
                .limit(LIMIT)
                .get()
                .addOnFailureListener(
                    TaskFailureListener(trendingFragment, 1)
                )
                .addOnCompleteListener(
                    FeedCompleteListener(trendingFragment, stickers)
                )
        }
        /**
         * pack_name, pack and surl are required: if any is missing, the !! throws
         * NullPointerException and the whole document fails to map. Other fields keep the values
         * the constructor gave them when absent.
         */
        fun mapSticker(item: DocumentSnapshot): Sticker {
            // The file name is the id plus ".webp", so id "abc" gives "abc.webp"; a missing id
            // becomes the string "null" before the suffix.
            var imageFileName = item.get("id").toString()
            imageFileName += ".webp"

            val s = Sticker(
                0,
                imageFileName,
                item.get("pack_name", String::class.java)!!,
                item.get("pack", String::class.java)!!,
                "",
                0L,
                0L,
                false,
                Date(),
                false,
                ArrayList<String>()
            )


            // A missing or non-boolean isAnimated is caught and logged, so animated keeps its
            // constructor value instead of failing the mapping.
            try {
                s.animated =
                    item.get("isAnimated", Boolean::class.javaObjectType)!!
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (item.contains("create_date")) {
                s.lastUpdateDate = item.getDate("create_date")!!
            }

            if (item.contains("emojis")) {
                // Unchecked cast: a non-list "emojis" value throws ClassCastException, and a
                // present but null value throws on the !!.
                val map: List<String> =
                    (item.get("emojis") as List<String>?)!!
                for (emoji in map) {
                    s.addEmoji(emoji)
                    // The loop ends once s.emojis holds 3 entries, so a document with five emojis
                    // keeps at most three.
                    if (s.emojis.size >= 3) {
                        break
                    }
                }
            }

            if (item.contains("downloads")) {
                s.downloads = item.getLong("downloads")!!
            }

            if (item.contains("sort_id")) {
                s.showOrder = item.getLong("sort_id")!!
            }

            // The download URL is read last and is required; without it the sticker has nowhere to
            // be fetched from.
            val fileUrlTemp = item.get("surl", String::class.java)!!
            s.fileUri = fileUrlTemp
            return s
        }
    }
}
