/*
 * Shows the favourites screen, with one panel leading to favourite stickers and one to favourite
 * packs, each labelled with a live count. onCreateView inflates the layout, finds each required
 * child view and builds FavCatsBinding by hand, then makes the toolbar the activity's action bar.
 * onViewCreated connects the toolbar to navigation, sets the panel click handlers and watches
 * counts from two ViewModels that share one database DAO. The binding exists only between
 * onCreateView and onDestroyView, so every binding!! access must happen within that window.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.callbacks.SettingFragmentArgs
import sticker.ly.databinding.FavCatsBinding
import sticker.ly.R
import sticker.ly.data.PacksViewModel
import sticker.ly.data.PacksViewModelFactory
import sticker.ly.data.StickersViewModel
import sticker.ly.data.StickersViewModelFactory
import sticker.ly.db.StickersAppDatabase

class FavCatsFragment : Fragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment does not hold
     * on to destroyed views.
     */
    private var binding: FavCatsBinding? = null

    /**
     * Lazy because requireContext works only once the fragment is attached; the first access comes
     * when a ViewModel is first read in onViewCreated.
     */
    private val database by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /**
     * Both ViewModels are scoped to this fragment and built from the same DAO; the !! throws if
     * the database returns no DAO.
     */
    private val stickersViewModel: StickersViewModel by viewModels {
        StickersViewModelFactory(database.getDao()!!, "0")
    }
    private val packsViewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(database.getDao()!!)
    }

     private var stickersCounter: Int  = 0
     private var packsCounter : Int  = 0




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        val view = inflater.inflate(R.layout.fragment_fav_cats, container, false)

        // Each lookup either returns the view or throws through missing, whose Nothing return type
        // makes every result non-null, so the binding is never built with a null child.
        val favCatsLine = view.findViewById<View>(R.id.fav_cats_line)
                ?: view.missing(R.id.fav_cats_line)

        val favCatsToolbar = view.findViewById<Toolbar>(R.id.fav_cats_toolbar) ?: view.missing(R.id.fav_cats_toolbar)


        val favPacksCount = view.findViewById<TextView>(R.id.fav_packs_count) ?: view.missing(R.id.fav_packs_count)

        val favPacksPanel = view.findViewById<ConstraintLayout>(R.id.fav_packs_panel) ?: view.missing(R.id.fav_packs_panel)

        val favPacksTitle = view.findViewById<TextView>(R.id.fav_packs_title) ?: view.missing(R.id.fav_packs_title)

        val favStickerCount = view.findViewById<TextView>(R.id.fav_stickers_count) ?: view.missing(R.id.fav_stickers_count)

        val favStickerLine = view.findViewById<View>(R.id.fav_stickers_line) ?: view.missing(R.id.fav_stickers_line)

        val favStickersPanel = view.findViewById<ConstraintLayout>(R.id.fav_stickers_panel) ?: view.missing(R.id.fav_stickers_panel)

        val favStickersTitle = view.findViewById<TextView>(R.id.fav_stickers_title) ?: view.missing(R.id.fav_stickers_title)

        val noRecordsText = view.findViewById<TextView>(R.id.no_records_text) ?: view.missing(R.id.no_records_text)

        val progressBarCatsFav = view.findViewById<ProgressBar>(R.id.progressBar_CatsFav) ?: view.missing(R.id.progressBar_CatsFav)

        val trayIcon = view.findViewById<ImageView>(R.id.trayIcon) ?: view.missing(R.id.trayIcon)
        val trayIcon2 = view.findViewById<ImageView>(R.id.trayIcon2) ?: view.missing(R.id.trayIcon2)




        // Arguments are positional and must follow the constructor order of FavCatsBinding.
        binding = FavCatsBinding(
            view as ConstraintLayout,
            favCatsLine,
            favCatsToolbar,
            favPacksCount,
            favPacksPanel,
            favStickerCount,
            favStickerLine,
            favStickersPanel,
            noRecordsText,
            progressBarCatsFav,
            trayIcon,
            trayIcon2,

        )

        (activity as AppCompatActivity?)!!.setSupportActionBar(favCatsToolbar)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }



    /**
     * Opens settings through the global action with the argument bundle, yet still returns the
     * superclass result rather than true for the handled item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        //Settings
        if (item.itemId == R.id.settingsItem) {
            val args = SettingFragmentArgs(true, false)
            findNavController().navigate(R.id.action_global_settingsFragment, args.toBundle(), null)
        }

        return super.onOptionsItemSelected(item)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        val navController = findNavController()
        // Treats the graph's start destination as the top level, so the toolbar shows an Up arrow
        // on any other destination.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.favCatsToolbar.setupWithNavController(navController, appBarConfiguration)



        binding!!.favStickersPanel.setOnClickListener{
            val action = FavCatsFragmentDirections.toStickersFragment()
            findNavController().navigate(action)
        }
        binding!!.favPacksPanel.setOnClickListener{
            val action = FavCatsFragmentDirections.toPacksFragment()
            findNavController().navigate(action)
        }
        // Observers follow viewLifecycleOwner, so they stop before onDestroyView sets binding to
        // null; a count of 3 is shown as (3).
        packsViewModel.favPacksCount.observe(viewLifecycleOwner) {
            binding!!.favPacksCount.text = "($it)"
        }

        stickersViewModel.favStickersCount.observe(viewLifecycleOwner) {
            binding!!.favStickersCount.text = "($it)"
        }


    }


    companion object {

        const val  DEFAULT_VALUE = 0

        // Swaps a URL between the primary host and the mirror host
        @JvmStatic
        fun swapCdnHost(sa: FavCatsFragment, url: String) : String{

            // The primary host is checked first, so a URL holding both hosts has only the primary
            // one replaced; a URL with neither host comes back unchanged.
            return if (url.contains("cdn-main.example"))
                url.replace("https://files.cdn-main.example", "https://cdn-mirror.example")
            else if (url.contains("cdn-mirror.example"))
                url.replace("https://cdn-mirror.example", "https://files.cdn-main.example")
            else
                url


        }

    }



}

// Fails the same way a view binding does when a required child view is absent
private fun View.missing(id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
