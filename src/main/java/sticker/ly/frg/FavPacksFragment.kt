/*
 * Shows the user's favourite sticker packs in a vertical list and handles the actions raised from
 * each row. The fragment-scoped PacksViewModel supplies the favourites as LiveData, which
 * FavPacksListUpdater observes, and PacksAdapter reports row actions back through onItemClick.
 * Those actions can open the pack details or share screen, ask before removing a favourite, or add
 * the pack to WhatsApp. A pack is added straight away when StickerPackLoader can load it;
 * otherwise DownloadPackFragment is shown, and its result comes back through the "download_tag"
 * listener. Adding goes through HomeActivity's usage tracking and an app-open ad before
 * AddToWhatsAppAction runs.
 */
package sticker.ly.frg

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as w_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import app.holder.sticker.GridSpacingDecoration
import app.home.DialogButtonListener
import utils.ScreenUtils as GENERAL
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ItemClickListener
import androidx.activity.result.ActivityResultCallback as ActivityResultHandler
import kotlinx.coroutines.Dispatchers
import loader.StickerPackLoader
import app.ads.AppOpenAdManager
import app.callbacks.AddToWhatsAppAction
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.PacksAdapter
import sticker.ly.data.PacksViewModel
import sticker.ly.data.PacksViewModelFactory
import sticker.ly.data.StickerPack
import sticker.ly.databinding.FragmentFavPacksBinding
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import app.util2.ListType
import app.callbacks.DownloadPackFragment
import app.callbacks.FavPackResultHandler
import app.callbacks.FavPacksListUpdater
import app.callbacks.PackDetailsFragmentArgs
import viewmodels.StickerViewModel2

/**
 * Also acts as the adapter's click listener, so row actions arrive in onItemClick with the adapter
 * position and an Actions value.
 */
class FavPacksFragment : Fragment(), ItemClickListener {
    // argument package details
    private val args: PackDetailsFragmentArgs by navArgs()
    @JvmField var binding: FragmentFavPacksBinding? = null

    // view model
    private val stickerViewModel: StickerViewModel2 by activityViewModels()
    /**
     * Built when the fragment is constructed, with this fragment as its listener; onViewCreated
     * sets the listener again and sets the list type.
     */
    @JvmField val adapter: PacksAdapter = PacksAdapter(this)

    /**
     * Lazy because requireContext() throws before the fragment is attached, so the database may
     * only be touched after attachment.
     */
    private val database by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /**
     * Scoped to this fragment rather than the activity; the factory passes the DAO and fails with
     * a NullPointerException if getDao() returns null.
     */
    private val viewModel: PacksViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            PacksViewModelFactory(database.getDao()!!)
        }
    )

    // layout Manager
    private lateinit var layoutManager: LinearLayoutManager
    private val resultCallback = ActivityResultHandler<androidx.activity.result.ActivityResult> { }
    /**
     * Registered in a property initializer, so it happens during construction, which the Activity
     * Result API requires before the fragment reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        w_2(),
        resultCallback
    )


    companion object { const val DEFAULT_RESULT = 0 }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment add items to the options menu of the toolbar set up in onCreateView.
        setHasOptionsMenu(true)
    }


    /**
     * Logs the returned result code to Crashlytics and, when attached, to Analytics under
     * ADD_TO_WHATSAPP; any result other than DEFAULT_RESULT stops right after logging.
     */
    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        try {

            try {
                // Crashlytics is wrapped separately so a logging failure cannot stop the Analytics
                // event from being sent.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $result")

            } catch (e: Exception) {
                e.printStackTrace()
            }
            val c = context
            if (c != null) {
                FirebaseAnalytics.getInstance(c).logEvent("ADD_TO_WHATSAPP") {
                    param("item_id", "sticker.ly $result")
                }

            }
            if (result != DEFAULT_RESULT) return


            if (data != null) {

                try {

                    // Retrieve additional data from the Intent if needed
                    val extras = data.extras
                    extras?.keySet()?.forEach { key ->
                        // Access data using the key (optional)
                        extras.get(key)?.toString()
                    }
                    data.getStringExtra("validation_error")



                } catch (e: Exception) {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavPacksBinding.inflate(inflater, container, false)
        // Assumes the host is an AppCompatActivity; a null or other host makes this throw.
        val appCompatActivity = (activity as AppCompatActivity?)!!
        appCompatActivity.setSupportActionBar(binding!!.favPacksToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view so it is not held after the view is destroyed; code that
        // runs later checks it for null.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // setup adapter
        adapter.onItemClickListener = this

        adapter.listType = ListType.FAV

        // recycler layout manager
        if (context != null) layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // nav controller
        val navController = findNavController()
        // initialize the appbarconfiguration
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        // display the toolbar back - button
        binding!!.favPacksToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.recyclerview.layoutManager = layoutManager
        binding!!.recyclerview.addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.item_spacing_top),resources.getDimensionPixelSize(R.dimen.item_spacing_right),resources.getDimensionPixelSize(R.dimen.item_spacing_left)))
        binding!!.recyclerview.adapter = adapter
        val liveData = viewModel.favPacks
        // Prevents a second observer on the same LiveData; onItemClick removes the observers
        // before opening details, so returning to this view registers one again.
        if (!liveData.hasActiveObservers()) {
            liveData.observe(viewLifecycleOwner, Observer(FavPacksListUpdater(this)))
        }

        // The key matches the tag used when DownloadPackFragment is shown, so its result is
        // handled by FavPackResultHandler.
        setFragmentResultListener("download_tag", FavPackResultHandler(this))

    }

    override fun onItemClick(position: Int, action: Actions) {
        // Clicks on a row that is no longer bound report NO_POSITION and are ignored, as are rows
        // that do not hold a StickerPack.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = adapter.getItem(position)
        if (item !is StickerPack) return

        // Ordinal 0 opens details, 2 opens sharing, 7 asks to remove the favourite, 10 adds to
        // WhatsApp; other ordinals do nothing.
        when (action.ordinal) {
            0 -> {
                try {
                    val packs = viewModel.favPacks.value
                    // Takes the pack from the view model's list at the adapter position, so both
                    // must hold the same packs in the same order; a null list throws and is caught
                    // below.
                    val pack = packs!![position]

                    val args = bundleOf("pack" to pack)
                    val navController = findNavController()
                    navController.navigate(R.id.action_global_packDetailsFragment, args, null)

                    // Removes the observers before leaving, so onViewCreated can attach a fresh
                    // one when the user comes back.
                    viewModel.favPacks.removeObservers(viewLifecycleOwner)

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
            2 -> {
                val pack = adapter.getItem(position) as StickerPack

                val args = bundleOf("pack" to pack)
                val navController = findNavController()
                navController.navigate(R.id.action_global_packShareFragment, args, null)
            }
            7 -> {
                try {
                    removeFavConfirm(position)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            10 -> {
                val stickerPack = adapter.getItem(position) as StickerPack
                val screen = "ADD_TO_WHATS ${stickerPack.identifier}"
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(screen)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Launched on the view's lifecycle scope, so the availability check is cancelled
                // if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    if (isPackAvailable(stickerPack))
                        addPackToWhatsApp(stickerPack)
                    else {
                        // Shown with the same tag as the result key registered in onViewCreated.
                        val downloadFragment = DownloadPackFragment(stickerPack)
                        downloadFragment.show(parentFragmentManager, "download_tag")
                    }
                }

            }
        }
    }

    private suspend fun isPackAvailable(pack: StickerPack): Boolean {
        // Returns false when the fragment is detached, which sends the caller to the download
        // path.
        val context: Context = this.context ?: return false

        // Loading reads pack data, so it runs on the IO dispatcher; a non-null result counts as
        // available.
        return withContext(Dispatchers.IO) {
            StickerPackLoader.loadStickerPack(context, pack.identifier) != null
        }
    }

    /**
     * Clears the favourite flag on the pack object and saves it through the DAO on the IO
     * dispatcher.
     */
    suspend fun removeFavPack(pack: StickerPack) {
        withContext(Dispatchers.IO) {
            pack.isFavorite = false
            database.getDao()!!.updatePack(pack)
        }

    }

    fun addPackToWhatsApp(pack: StickerPack) {
        try {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Does nothing when the fragment is detached; otherwise the host is cast to
            // HomeActivity to record the pack use.
            val activity = activity
            if (activity != null) {
                (activity as HomeActivity).trackPackUse(pack)

                viewLifecycleOwner.lifecycleScope.launch {
                    // AddToWhatsAppAction receives this fragment and the pack and is handed to the
                    // ad manager together with the activity.
                    AppOpenAdManager.showAdIfAvailable(activity, AddToWhatsAppAction(this@FavPacksFragment, pack))
                }
            }

        } catch (exception: ActivityNotFoundException) {
        }
    }

    fun showErrorToast(position: Int, timeout: Long) {

        // Theme 0 lets the builder use the context's default dialog theme.
        val alertDialog: AlertDialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        // Removes the dimmed background so the dialog looks like a toast above the list.
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val width = GENERAL.getScreenWidth() / 3
        val layoutInflater: LayoutInflater = this.layoutInflater
        val layout = layoutInflater.inflate(R.layout.toast_dialog, null)
        val t2: TextView = layout.findViewById(R.id.t2)
        t2.setText(R.string.error_downloading_pack)
        alertDialog.setView(layout)

        alertDialog.setCancelable(true)

        alertDialog.show()

        // the toast will be visible for 3.5 seconds and on finish it hides automatically

        object : CountDownTimer(3500, 1000) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                try {
                    // Dismisses only while the view binding exists, so a timer that outlives the
                    // view does not touch a dialog of a destroyed view.
                    if (binding != null)
                        alertDialog.dismiss()
                }catch (e:Exception){
                }
            }

        }.start()

    }

    // asks the user to confirm before the pack is removed from the favourites
    fun removeFavConfirm( position:Int) {
        // No dialog is built while the fragment is detached, so the confirmation silently does
        // nothing then.
        val builder = if (activity == null) null else MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
        // The pack is read now, so removal acts on the pack shown when the dialog opened, even if
        // the list changes meanwhile.
        val pack = adapter.getItem(position) as StickerPack

        if (builder != null) {
            builder.setMessage(R.string.remove_pack_fav)
            builder.setPositiveButton(R.string.action_remove) { _, _ ->
                lifecycleScope.launch {
                    // Runs in the fragment's own lifecycle scope rather than the view's, so the
                    // update still runs if the view is destroyed after confirming.
                    removeFavPack(pack)
                }
            }
            builder.setNegativeButton(R.string.cancel, DialogButtonListener(1))
        }

        if (builder != null) {

            val dialog = builder.create()
            dialog.show()

        }
    }
}
