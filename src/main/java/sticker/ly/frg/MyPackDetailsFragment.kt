/*
 * Shows the stickers of one user-owned pack in a three-column grid and routes taps and menu
 * choices to other navigation destinations. The pack identifier from the navigation arguments keys
 * a view model built over the app database's DAO. The pack LiveData drives the header through
 * TrayPreviewBinder, while the adapter reports taps back through onItemClick. The binding created
 * in onCreateView is read with !! in onViewCreated and the click and menu handlers, and is cleared
 * in onDestroyView, so those reads hold only while the view exists. Results from the external add
 * activity are logged to Crashlytics and Firebase Analytics.
 */
package sticker.ly.frg

import android.app.Activity
import android.content.Intent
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

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import listeners.ItemClickListener

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics

import sticker.ly.databinding.MyPackBinding

import app.util2.AppHelper
import app.util2.ListType

import kotlinx.coroutines.launch

import listeners.EditorListener

import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics

import app.callbacks.ActionMyPackDetailsToEditPack
import app.callbacks.MyPackDetailsFragmentArgs
import app.callbacks.MyPackDetailsOffsetListener
import app.callbacks.MyPackDialogListener
import app.callbacks.MyPackSpanSizeLookup
import app.callbacks.MyPackToStickerDetailsAction
import app.callbacks.NewStickerPickerFragmentArgs
import app.callbacks.PackDialogClickListener
import app.callbacks.StickerCreatedDialogFragment

import sticker.ly.R
import sticker.ly.data.SpacesItemDecoration2 as SpacesItemDecoration
import sticker.ly.data.Sticker
import sticker.ly.data.StickersAdapter
import sticker.ly.data.StickersViewModel
import sticker.ly.data.StickersViewModelFactory
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions

class MyPackDetailsFragment : Fragment(),
    ItemClickListener {

    /**
     * Created once per fragment instance rather than per view, so the same adapter is reattached
     * to each new RecyclerView when the view is recreated.
     */
    @JvmField val adapter = StickersAdapter(this)
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class assumes
     * it runs inside that window.
     */
    @JvmField var binding: MyPackBinding? = null
    val navArgs: MyPackDetailsFragmentArgs by navArgs()
    private lateinit var layoutManager: GridLayoutManager

    /**
     * Lazy because requireContext throws while the fragment is detached; the first access must
     * come after attach, which the view model factory below guarantees by reading it only on first
     * use.
     */
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * The factory receives the DAO and the identifier of the pack passed in the navigation
     * arguments, so this view model serves exactly one pack.
     */
    val viewModel by viewModels<StickersViewModel>(factoryProducer = {
        StickersViewModelFactory(database.getDao(), navArgs.pack.identifier)
    })

    private var lastClickedId: Long = 0

    /**
     * Registration sits in the initializer because the Activity Result API accepts registrations
     * only before the fragment reaches the CREATED state.
     */
    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Shows a one-time dialog with the image of the item at position 1. It runs only when
         * animateFirstItem is set, newItems is at most 1 and the loaded pack is not animated. For
         * example, newItems = 1 passes, while newItems = 2 returns without showing anything. Any
         * exception, such as a failed cast, is printed and swallowed.
         */
        @JvmStatic fun MyPackDetailsFragment.showStickersCreatedDialog() {
            try {
                if (navArgs.animateFirstItem && navArgs.newItems <= 1) {
                    if (viewModel.pack.value?.isAnimated == true) {
                        return
                    }
                    // The preference is written before the dialog is built. A second call
                    // therefore returns here even if the first call failed after this point. With
                    // no context, both this step and the dialog step are skipped.
                    context?.let { //ShowCase only once
                        if (AppHelper.getBooleanPref(it, "IS_SHOW_STICKERS_CREATED", false)) return
                        AppHelper.setBooleanPref(it, "IS_SHOW_STICKERS_CREATED", true)
                    }
                    context?.let {
                        // If position 1 does not hold a Sticker, this cast throws and the catch
                        // below ends the method.
                        val sticker = adapter.getItem(1) as Sticker
                        binding?.addToWaHelp?.visibility = View.VISIBLE
                        val sticketCreatedDialogFragment = StickerCreatedDialogFragment()
                        val bundle = Bundle()
                        // The dialog fragment reads the image to show from the "img" argument,
                        // which holds the sticker's fileUri.
                        bundle.putString("img", sticker.fileUri)
                        sticketCreatedDialogFragment.arguments = bundle
                        sticketCreatedDialogFragment.show(parentFragmentManager, "Stic")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Logs every result code, then keeps going only for a cancelled result that carries an Intent.
     * The analytics item id embeds the code, so RESULT_OK (-1) is logged as "sticker.ly -1".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataBrr: Intent?) {
        try {
            try {
                // Wrapped on its own so that a Crashlytics failure does not stop the analytics
                // event below.
                Analytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // When the fragment is detached, context is null and the analytics event is skipped.
            context?.let { c ->
                FirebaseAnalytics.getInstance(c).logEvent(
                    "ADD_TO_WHATSAPP",
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to "sticker.ly $resultCode"
                    )
                )
            }
            // Only a cancelled result carries validation details
            if (resultCode != Activity.RESULT_CANCELED || dataBrr == null) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            dataBrr?.let { data ->
                data.extras?.let { extras ->
                    extras.keySet().forEach {
                        val value = extras[it]
                        value?.toString()
                    }
                }
                data.getStringExtra("validation_error")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the binding by hand, one lookup per view id. missingId always holds the id most
     * recently looked up. If R.id.tryAgain is absent, its lookup returns null, the block returns
     * null and the exception names tryAgain. Some views are only checked for presence and are not
     * passed to MyPackBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_details, container, false)
        // Id of the required child view looked up last; reported when it is missing
        var missingId = 0
        fun <T : View> required(id: Int): T? {
            missingId = id
            return ViewBindings.findChildViewById<T>(view, id)
        }
        val newBinding = run bind@{
            val addToWaHelp = required<View>(R.id.addToWaHelp) ?: return@bind null
            val addToWhatsappButton2 = required<MaterialButton>(R.id.add_to_whatsapp_button2) ?: return@bind null
            required<LinearLayout>(R.id.adss) ?: return@bind null
            val animateIcon = required<ImageView>(R.id.animate_icon) ?: return@bind null
            required<Guideline>(R.id.guideline3) ?: return@bind null
            val itemIcon = required<ImageView>(R.id.item_icon) ?: return@bind null
            val itemText = required<TextView>(R.id.item_text) ?: return@bind null
            required<TextView>(R.id.item_text2) ?: return@bind null
            val itemTitle = required<TextView>(R.id.item_title) ?: return@bind null
            val mainAppBar = required<AppBarLayout>(R.id.main_app_bar) ?: return@bind null
            required<CollapsingToolbarLayout>(R.id.main_col) ?: return@bind null
            val recyclerView = required<RecyclerView>(R.id.myPackDetailsRecyclerview) ?: return@bind null
            val progressBar = required<ProgressBar>(R.id.myPacksDetailsProgressBar) ?: return@bind null
            val toolbar = required<Toolbar>(R.id.packsDetailsToolbar) ?: return@bind null
            required<TextView>(R.id.sticker_pack_list_item_dot) ?: return@bind null
            required<MaterialButton>(R.id.tryAgain) ?: return@bind null
            required<LinearLayout>(R.id.tryAgainPanel) ?: return@bind null
            // The root of fragment_my_details must be a CoordinatorLayout; otherwise this cast
            // throws.
            MyPackBinding(
                view as CoordinatorLayout, addToWaHelp, addToWhatsappButton2, animateIcon, itemIcon,
                itemText, itemTitle, mainAppBar, recyclerView, progressBar, toolbar
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        binding = newBinding
        newBinding.packsDetailsToolbar.title = ""
        (activity as AppCompatActivity?)!!.setSupportActionBar(newBinding.packsDetailsToolbar)
        return binding!!.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The inflated menu supplies the delete_item and update_item ids handled in
        // onOptionsItemSelected.
        return inflater.inflate(R.menu.my_pack_details_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.listType = ListType.MY_MAIN
        adapter.onItemClickListener = this
        binding!!.addToWhatsappButton2.setIconResource(R.drawable.whatsapp)
        binding!!.addToWhatsappButton2.text = getString(R.string.add_to_whatsapp)
        context?.let {
            // Three spans per row; MyPackSpanSizeLookup decides how many columns each position
            // takes. The layout manager and the spacing decoration are both skipped when no
            // context is available.
            layoutManager = GridLayoutManager(it, 3)
            layoutManager.spanSizeLookup = MyPackSpanSizeLookup(this)
            binding!!.myPackDetailsRecyclerview.layoutManager = layoutManager

            val itemDecoration =
                SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.sticker_item_space))
            binding!!.myPackDetailsRecyclerview.addItemDecoration(itemDecoration)
        }
        // The guard keeps a second observer from being added. onDestroyView removes the observers,
        // so a recreated view registers again.
        if (!viewModel.pack.hasObservers()) {
            viewModel.pack.observe(viewLifecycleOwner) { TrayPreviewBinder(this).invoke(it) }
        }

        binding!!.mainAppBar.addOnOffsetChangedListener(
            MyPackDetailsOffsetListener(
                this
            )
        )
        // AppBarConfiguration built from the whole graph treats only the graph's start destination
        // as top level, so the toolbar shows an Up button on this screen.
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val toolbar = binding!!.packsDetailsToolbar
        toolbar.title = ""
        NavigationUI.setupWithNavController(
            toolbar,
            navController,
            appBarConfiguration,
        )

        binding!!.addToWhatsappButton2.setOnClickListener(EditorListener(this, 2))
    }

    /**
     * viewLifecycleOwner is still readable here, so observers tied to the destroyed view are
     * removed explicitly. That lets the hasObservers check in onViewCreated pass for the next
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        val owner = viewLifecycleOwner
        viewModel.getMyStickers().removeObservers(owner)
        viewModel.pack.removeObservers(owner)
    }

    /**
     * A tap that arrives while another destination is current pops the back stack instead of
     * navigating again. Taps are then ignored until the pack has loaded, and for position -1,
     * RecyclerView's "no position" value. Only Sticker items reach the action switch.
     */
    override fun onItemClick(i: Int, action: Actions) {
        val currentDestination = findNavController().currentDestination
        if (currentDestination == null || currentDestination.id != R.id.myPackDetailsFragment) {
            findNavController().popBackStack()
            return
        }
        val pack = viewModel.pack.value
        if (pack == null || i == -1) {
            return
        }
        val item = adapter.getItem(i)
        if (item is Sticker) {
            when (action) {
                Actions.ADD_ITEM -> {
                    // Opens the picker in NEW_FROM_MY_PACK mode for the current pack; the bundle
                    // carries both arguments.
                    val args = NewStickerPickerFragmentArgs(Actions.NEW_FROM_MY_PACK, pack)
                    try {
                        Analytics.getInstance().log("ADD_ITEM")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    findNavController().navigate(R.id.action_global_newStickerPickerFragment, args.toBundle())
                }
                Actions.SELECT -> {
                    val arrr: Sticker = adapter.getItem(i) as Sticker
                    try {
                        Analytics.getInstance().log("SELECT MY STICKER: $i")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Passes both the tapped sticker and its pack to the sticker details
                    // destination.
                    findNavController().navigate(
                        MyPackToStickerDetailsAction(
                            arrr, pack
                        )
                    )


                }

                Actions.FAV -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val item = adapter.getItem(i) as Sticker
                        item.isFavorite
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Returns false for every item, including delete and update, so the normal menu processing
     * continues after this method.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_item -> {
                // The dialog is built only while an activity is attached. Deleting is delegated to
                // MyPackDialogListener, which receives this fragment, and cancelling to
                // PackDialogClickListener.
                val da: AlertDialog? = activity?.let {
                    val b = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
                    b.setMessage(R.string.delete_pack_confirm)
                    b.setPositiveButton(
                        R.string.action_delete, MyPackDialogListener(this)
                    )
                    b.setNegativeButton(R.string.cancel, PackDialogClickListener(0))
                    b.create()
                }
                da?.show()
            }
            R.id.update_item -> {
                // Navigates to the edit screen only once the pack value has loaded; before that,
                // choosing the item does nothing.
                val p = viewModel.pack.value
                (if (p == null) null else ActionMyPackDetailsToEditPack(
                    p
                ))?.let { findNavController().navigate(it) }
            }
        }
        return false
    }
}
