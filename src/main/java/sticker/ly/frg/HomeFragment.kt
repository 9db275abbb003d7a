/*
 * Shows the home screen: a collapsing toolbar with a favourites card above a RecyclerView of
 * sticker packs. onCreateView binds the layout by hand into HomeBinding2 and makes its toolbar the
 * action bar. onViewCreated wires the list and the card's click handler, shows the progress bar,
 * starts loadHomeData and registers observers on HomeViewModel.catsLD and on the two favourite
 * counts. Row clicks come back through onItemClick, which either navigates with the pack under the
 * "pack" key or toggles its favourite flag in the database. binding is non-null only between
 * onCreateView and onDestroyView, and every `!!` use relies on that window.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.launch
import app.callbacks.ClickListener2
import app.callbacks.HomeBadgeObserver
import app.callbacks.HomeCounterObserver
import app.callbacks.HomeListCallback
import app.callbacks.HomeOptionsCoroutine
import app.callbacks.loadHomeData
import app.holder.sticker.GridSpacingDecoration
import app.util2.ListType
import app.util2.AppHelper.showShortToast
import listeners.ItemClickListener
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.PacksAdapter
import sticker.ly.data.PacksViewModel
import sticker.ly.data.PacksViewModelFactory
import sticker.ly.data.StickerPack
import sticker.ly.data.StickersViewModel
import sticker.ly.data.StickersViewModelFactory
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import viewmodels.HomeViewModel
import viewmodels.HomeViewModelFactory
import sticker.ly.databinding.HomeBinding2

class HomeFragment : Fragment(), ItemClickListener {

    /**
     * Built once with the fragment, so the same adapter and its data outlive each view recreation;
     * onViewCreated attaches it to whichever RecyclerView is current.
     */
    @JvmField val packsAdapter = PacksAdapter(this)
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned in onCreateView and reset to null in onDestroyView; reading it outside that window
     * throws at the `!!`.
     */
    @JvmField var binding: HomeBinding2? = null
    /**
     * The factory runs on first access and casts the host to HomeActivity, so hosting this
     * fragment in any other activity throws ClassCastException there.
     */
    private val homeViewModel: HomeViewModel by viewModels {
        HomeViewModelFactory((requireActivity() as HomeActivity).db.getDao())
    }
    /**
     * Lazy because requireContext() throws before the fragment is attached; the first access must
     * come after onAttach.
     */
    val dataBase by lazy {
        (StickersAppDatabase.getInstance(requireContext()))
    }
    /**
     * DEFAULT_FLAG is passed as its string form, "0".
     */
    private val stickersViewModel: StickersViewModel by viewModels {
        StickersViewModelFactory(dataBase.getDao()!!, DEFAULT_FLAG.toString())
    }
    private val packsViewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(dataBase.getDao()!!)
    }

    @JvmField var retainedCount1: Int = 0
    @JvmField var retainedCount2: Int = 0
    @JvmField var retainedCount3: Int = 0
    @JvmField var retainedCount4: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext()
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Bind the layout's views by hand; the first missing one aborts with its resource name
        var missingId = R.id.adss
        val adss = ViewBindings.findChildViewById<LinearLayout>(view, R.id.adss)
        if (adss != null) {
            // missingId is moved forward just before each lookup, so the exception names the first
            // absent view; e.g. if homeToolbar is missing, missingId holds R.id.homeToolbar when
            // the chain falls through.
            missingId = R.id.catsProgressBar
            val catsProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.catsProgressBar)
            if (catsProgressBar != null) {
                missingId = R.id.catsRecyclerView
                val catsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.catsRecyclerView)
                if (catsRecyclerView != null) {
                    missingId = R.id.favBtnText
                    // favBtnText is only required to exist; it is not passed into HomeBinding2.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.favBtnText) != null) {
                        missingId = R.id.fav_new_icon
                        val favNewIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.fav_new_icon)
                        if (favNewIcon != null) {
                            missingId = R.id.fav_section
                            val favSection = ViewBindings.findChildViewById<CardView>(view, R.id.fav_section)
                            if (favSection != null) {
                                missingId = R.id.homeToolbar
                                val homeToolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.homeToolbar)
                                if (homeToolbar != null) {
                                    missingId = R.id.main_app_bar
                                    val mainAppBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.main_app_bar)
                                    if (mainAppBar != null) {
                                        missingId = R.id.main_col
                                        val mainCol = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.main_col)
                                        if (mainCol != null) {
                                            missingId = R.id.starts_section
                                            val startsSection = ViewBindings.findChildViewById<CardView>(view, R.id.starts_section)
                                            if (startsSection != null) {
                                                // The root cast to CoordinatorLayout throws
                                                // ClassCastException if the layout's root is another
                                                // type.
                                                binding = HomeBinding2(
                                                    view as CoordinatorLayout, adss, catsProgressBar, catsRecyclerView,
                                                    favNewIcon, favSection, homeToolbar, mainAppBar, mainCol, startsSection
                                                )
                                                val root: View = binding!!.root
                                                val toolbar: Toolbar = binding!!.homeToolbar
                                                // The activity cast assumes an AppCompatActivity
                                                // host; once the toolbar is the support action bar,
                                                // the options menu from home_menu appears on it.
                                                toolbar.title = getString(R.string.app_name)
                                                (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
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
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The observers registered on this view's lifecycle owner are detached here, so the next
     * view's onViewCreated sees no active observer and registers fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        homeViewModel.packsLD.removeObservers(viewLifecycleOwner)
        homeViewModel.catsLD.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        // layoutManager is assigned only when a context is present; the next statement reads it,
        // and reading it unassigned throws UninitializedPropertyAccessException.
        if (context != null) {
            layoutManager = LinearLayoutManager(context)
        }
        binding!!.catsRecyclerView.layoutManager = layoutManager
        // Spacing comes from dimension resources in top, right, left order; a new decoration is
        // added for each new view.
        val itemDecoration = GridSpacingDecoration(
            resources.getDimensionPixelSize(R.dimen.item_spacing_top),
            resources.getDimensionPixelSize(R.dimen.item_spacing_right),
            resources.getDimensionPixelSize(R.dimen.item_spacing_left)
        )
        binding!!.catsRecyclerView.addItemDecoration(itemDecoration)
        val navController = findNavController()
        // Kind 1 is the click handler for the favourites card.
        binding!!.favSection.setOnClickListener(ClickListener2(this, 1))
        // (listeners.ClickListener's kind 2, not in the code: the second card has no click handler.)
        binding!!.catsRecyclerView.adapter = packsAdapter
        // The bar is made visible before loading starts; this method does not hide it again.
        binding!!.catsProgressBar.visibility = View.VISIBLE
        // Launched in the view's lifecycle scope, so the load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadHomeData()
        }

        // The guard skips registration while another observer of catsLD is active, so only one
        // HomeListCallback is registered at a time.
        if (!homeViewModel.catsLD.hasActiveObservers()) {
            homeViewModel.catsLD.observe(viewLifecycleOwner, HomeListCallback(this))
        }

        if (!packsViewModel.favPacksCount.hasActiveObservers()) {
            packsViewModel.favPacksCount.observe(viewLifecycleOwner, HomeBadgeObserver(this))
        }
        if (!stickersViewModel.favStickersCount.hasActiveObservers()) {
            stickersViewModel.favStickersCount.observe(viewLifecycleOwner, HomeCounterObserver(this))
        }
    }

    /**
     * -1 is RecyclerView.NO_POSITION, for example a row that was already removed; it and items
     * that are not StickerPack are ignored.
     */
    override fun onItemClick(position: Int, action: Actions) {
        if (position != -1) {
            val pack = packsAdapter.getItem(position)
            if (pack is StickerPack) {
                when (action) {
                    Actions.SELECT -> {
                        try {
                            val pack1 = packsAdapter.getItem(position)
                            val args = bundleOf("pack" to pack1)
                            // NavController.navigate throws IllegalArgumentException when the
                            // action is unknown from the current destination; here it is printed
                            // and swallowed, while SHARE and ADD_TO_WHATS let it propagate.
                            findNavController().navigate(R.id.action_global_packDetailsFragment, args, null)
                        }
                        catch (e:java.lang.Exception) {
                            e.printStackTrace()

                        }
                    }

                    Actions.SHARE -> {
                        val pack = packsAdapter.getItem(position) as StickerPack
                        val args = bundleOf("pack" to pack)
                        findNavController().navigate(R.id.action_global_packShareFragment, args, null)
                    }


                    Actions.ADD_TO_WHATS -> {
                        val pack = packsAdapter.getItem(position) as StickerPack
                        val args = bundleOf("pack" to pack)
                        findNavController().navigate(R.id.action_global_addToWhatsAppFragment, args, null)
                    }

                    // The try covers only launching the coroutine; an exception thrown by
                    // setFavorite inside the coroutine is not caught here.
                    Actions.FAV -> try {
                        val pack = packsAdapter.getItem(position) as StickerPack
                        viewLifecycleOwner.lifecycleScope.launch {
                            // The database is written first and the in-memory flag is flipped
                            // afterwards; e.g. isFavorite false stores true for pack.identifier,
                            // then sets pack.isFavorite to true.
                            dataBase.getDao()!!.setFavorite(!pack.isFavorite, pack.identifier)
                            pack.isFavorite = !pack.isFavorite
                            // Passing the pack as payload lets the adapter rebind the row
                            // partially instead of redrawing it whole.
                            packsAdapter.notifyItemChanged(position, pack) // Payload for changed items
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * listType is set twice and ends as ListType.CAT; the click listener is wired to this
     * fragment.
     */
    private fun initAdapter() {
        packsAdapter.listType = ListType.NEW
        packsAdapter.onItemClickListener = this@HomeFragment
        packsAdapter.listType = ListType.CAT
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
    }

    /**
     * Each branch acts on its item, but the method always returns super's result, which for
     * Fragment is false, whether or not the item was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cat_help -> {
                val target = GuideView.Builder(requireContext())
                    .setTitle("Guide Title Text")
                    .setContentText("Guide Description Text\n .....Guide Description Text\n .....Guide Description Text .....")
                    .setGravity(Gravity.auto)
                    .setDismissType(DismissType.anywhere)
                // The guide points at the favourites card and is dismissed by a touch anywhere on
                // screen.
                target.setTargetView(binding!!.favSection)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .build()
                    .show()
            }

            R.id.settingsItem ->
                findNavController().navigate(R.id.action_global_settingsFragment, null,null)

            R.id.update_packs -> {
                // The toast is skipped when the fragment has no context.
                context?.let { showShortToast(it,R.string.start_update) }
                // HomeOptionsCoroutine(null) is cast to a suspend block so it can be passed to
                // launch; it runs in the view's scope and is cancelled with the view.
                viewLifecycleOwner.lifecycleScope.launch(block = HomeOptionsCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)


       }
            else -> {

            }
        }
        return super.onOptionsItemSelected(item)
    }




    companion object {
        /**
         * Also passed as "0" to StickersViewModelFactory when stickersViewModel is first created.
         */
        const val DEFAULT_FLAG = 0

    }
}
