/*
 * Shows the user's favorite stickers in a three-column grid and lets each one be opened or removed
 * from favorites. onCreateView builds the view binding by hand and installs the toolbar as the
 * action bar. onViewCreated then wires the adapter, the grid, toolbar navigation and an observer
 * that feeds the database-backed favorites list into the adapter. Taps come back through
 * onItemClick: a select opens the sticker's detail screen, and a favorite tap asks for
 * confirmation before deleting the favorite through the view model. The binding exists only
 * between onCreateView and onDestroyView, so every binding!! access depends on that order.
 */
package sticker.ly.frg

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.data.SpacesItemDecoration2 as SpacesItemDecoration
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPass
import sticker.ly.data.StickersAdapter
import sticker.ly.data.StickersViewModel
import sticker.ly.data.StickersViewModelFactory
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import app.callbacks.FavStickersDialogListener
import viewmodels.StickerViewModel2
import app.util2.ListType
import app.callbacks.ActionTrendingFragmentToStickerDetailsFragment as PackSheetAction
import sticker.ly.databinding.FavStickersBinding
import listeners.ItemClickListener

/**
 * Acts as the adapter's click listener, so taps on grid cells arrive in onItemClick with the
 * cell's adapter position.
 */
class FavStickersFragment : Fragment(), ItemClickListener {

    /**
     * Scoped to the host activity rather than to this fragment, so other fragments of the same
     * activity get the same instance.
     */
    private val sharedViewModel by activityViewModels<StickerViewModel2>()
    /**
     * Exposed as a plain Java field; it takes this fragment as its constructor argument and is
     * also given this as onItemClickListener in onViewCreated.
     */
    @JvmField val adapter = StickersAdapter(this)
    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FavStickersBinding? = null

    private lateinit var layoutManager: GridLayoutManager


    /**
     * Lazy because requireContext throws until the fragment is attached; the first access must
     * come after attachment.
     */
    private val stickersAppDatabase: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /** The database under the name CreateDefaultPackCoroutine reads. */
    val database: StickersAppDatabase get() = stickersAppDatabase
    /**
     * Scoped to this fragment; the factory receives the database's DAO and the string "0".
     */
    private val stickersViewModel: StickersViewModel by viewModels{
        StickersViewModelFactory(stickersAppDatabase.getDao() ,"0")
    }

    @SuppressLint("ResourceAsColor", "UseGetLayoutInflater", "ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // missingId is advanced before each lookup, so when the nested checks fall through it
        // still holds the id whose lookup returned null.
        val view = inflater.inflate(R.layout.fragment_fav_stickers, container, false)
        // Look up the layout's views; the id of the first missing one is reported
        var missingId = R.id.add_to_whatsapp_button2
        val addToWhatsappButton = view.findViewById<MaterialButton>(missingId)
        if (addToWhatsappButton != null) {
            missingId = R.id.main_app_bar
            if (view.findViewById<AppBarLayout>(missingId) != null) {
                missingId = R.id.main_col
                if (view.findViewById<CollapsingToolbarLayout>(missingId) != null) {
                    missingId = R.id.packDetailsRecyclerview
                    val recyclerView = view.findViewById<RecyclerView>(missingId)
                    if (recyclerView != null) {
                        missingId = R.id.packsDetailsProgressBar
                        val progressBar = view.findViewById<ProgressBar>(missingId)
                        if (progressBar != null) {
                            missingId = R.id.packsDetailsToolbar
                            val toolbar = view.findViewById<Toolbar>(missingId)
                            if (toolbar != null) {
                                this.binding = FavStickersBinding(
                                    view as CoordinatorLayout,
                                    addToWhatsappButton,
                                    recyclerView,
                                    progressBar,
                                    toolbar
                                )
                                // The cast and !! throw if the host is not an AppCompatActivity or
                                // the fragment has no activity.
                                val appCompatActivity = activity as AppCompatActivity?
                                appCompatActivity!!.setSupportActionBar(toolbar)
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references along with the destroyed view hierarchy; any binding!! access
        // after this point throws.
        binding = null

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment contribute to the host's options menu.
        setHasOptionsMenu(true)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The adapter is told it is showing the favorites list.
        adapter.onItemClickListener = this
        adapter.listType = ListType.FAV

        binding!!.addToWhatsappButton2.setOnClickListener {
            // Opens the dialog that FavStickersDialogListener builds for this fragment.
            FavStickersDialogListener.fragmentDialog(this,2).show()
        }


        // layoutManager is lateinit and is assigned only when context is non-null; the recycler
        // setup below reads it, so this block must run first.
        context?.let {
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {

                            return when {

                                // Of the three columns, position 0 and odd positions take one
                                // column and other even positions take two: 0 → 1, 1 → 1, 2 → 2, 3
                                // → 1, 4 → 2.
                                position == ITEM_VIEW_TYPE_HEADER -> 1
                                position.isEven() == true -> 2
                                else -> 1
                            }
                        }
                    }
            }
        }


        val navController = findNavController()

        // Built from the whole graph, so only the graph's start destination counts as top-level
        // and the toolbar shows an up button elsewhere.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.packsDetailsToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.packDetailsRecyclerview.layoutManager = layoutManager


        val spaceItem = resources.getDimensionPixelSize(R.dimen.sticker_item_space)
        val itemDecoration: RecyclerView.ItemDecoration = SpacesItemDecoration(spaceItem)
        binding!!.packDetailsRecyclerview.addItemDecoration(itemDecoration)
        binding!!.packDetailsRecyclerview.adapter = adapter


        val favStickers = stickersViewModel.favStickers
        // The observer is registered only when the LiveData has no active observer. It is bound to
        // the view's lifecycle, so updates stop when the view is destroyed.
        if (!favStickers.hasActiveObservers()) favStickers.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }



    }

    override fun onItemClick(position: Int, action: Actions) {
        // -1 is RecyclerView.NO_POSITION, the value given when a view is no longer bound to an
        // adapter position.
        if (position == -1)return
        val item = adapter.getItem(position)
        // Items of any other type are ignored for every action.
        if (item !is Sticker)return
        when (action) {
            Actions.SELECT -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    val sticker = adapter.getItem(position) as Sticker
                    // The destination receives the sticker and a one-element array holding a
                    // StickerPass built from its fileName and packId.
                    findNavController().navigate(PackSheetAction(sticker, arrayOf(
                        StickerPass( sticker.fileName,sticker.packId,))))
                }
            }
            Actions.FAV -> {
                var dialog: Dialog? = null
                activity?.let {
                    // The dialog is built only while an activity is attached; otherwise dialog
                    // stays null and nothing is shown.
                    dialog = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog).apply {
                        setMessage(R.string.remove_sticker_fav)
                        setPositiveButton(R.string.action_remove) { _, _ ->

                            val item = adapter.getItem(position)
                            val sticker = item as Sticker
                            stickersViewModel.deleteFavorite(sticker)
                        }
                        setNegativeButton(R.string.cancel) { _, _ -> }
                    }.create()
                }
                dialog?.show()
            }
            else -> {}
        }
    }

    companion object {
        /** Read by the make-a-pack dialog's cancel button (FavStickersDialogListener), which does nothing else. */
        const val DEFAULT_VALUE = 0
    }
}


/**
 * Uses the remainder: 4 gives 0 and is even; 3 gives 1 and -3 gives -1, so both are odd.
 */
fun Int.isEven() : Boolean {
    return this % 2 == 0
}

/**
 * The span lookup compares adapter positions against this value, so position 0 takes the header
 * branch.
 */
const val ITEM_VIEW_TYPE_HEADER = 0
