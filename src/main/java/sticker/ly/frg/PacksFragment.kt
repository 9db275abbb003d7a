/*
 * Shows a vertical list of sticker packs and reacts to taps on each card: open details, share, add
 * to WhatsApp, or toggle favorite. Loading starts from the constructor, which queues coroutines
 * that wait for STARTED, then show the progress bar and run ReadPacksData with the token from the
 * activity-scoped EmotionsListViewModel. onCreateView creates the binding, and onViewCreated wires
 * the adapter, layout manager, spacing, retry panel and a result listener for "download_tag". The
 * add-to-WhatsApp path checks on the IO dispatcher whether the pack is ready, then either launches
 * AddPackToWhatsAppCoroutine2 or shows a DownloadPackFragment under that same "download_tag". The
 * binding exists only between onCreateView and onDestroyView, so every use of it has to fall
 * inside that window.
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
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.AddPackToWhatsAppCoroutine2
import app.callbacks.DownloadPackFragment
import app.callbacks.PackDownloadedCheckCoroutine
import app.callbacks.PackResultListener
import app.callbacks.PacksFragmentArgs
import app.callbacks.ReadPacksData

import kotlinx.coroutines.CoroutineScope
import sticker.ly.databinding.FragmentPacksBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.holder.sticker.GridSpacingDecoration

import app.util2.AppHelper
import app.util2.ListType

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listeners.ItemClickListener

import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.PacksAdapter
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import app.holder.sticker.StickerPackCardHolder
import sticker.ly.util.Actions

import viewmodels.EmotionsListViewModel
import viewmodels.StickerViewModel2

/**
 * Acts as the adapter's ItemClickListener, so every card action arrives in onItemClick with the
 * adapter position and an Actions value.
 */
class PacksFragment : Fragment(), ItemClickListener {

    companion object {
        const val initialValue = 0

        /**
         * Returns false without checking anything when the fragment is detached (no context);
         * otherwise it runs PackDownloadedCheckCoroutine on Dispatchers.IO and returns its
         * Boolean.
         */
        private suspend fun checkPackReady(pack: StickerPack, fragment: PacksFragment): Boolean {
            val context = fragment.context ?: return false
            return withContext(Dispatchers.IO, PackDownloadedCheckCoroutine(context, null, pack) as suspend CoroutineScope.() -> Boolean)
        }

        /**
         * Logs the launch to Crashlytics, records the pack use on the host and starts the add
         * flow; the host must be a HomeActivity for the cast below to succeed.
         */
        fun showAddToWhatsApp(pack: StickerPack, fragment: PacksFragment) {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (_: ActivityNotFoundException) {
                    return
                }
            }

            try {
                fragment.activity?.let { activity ->
                    val stickerActivity = activity as HomeActivity
                    stickerActivity.trackPackUse(pack)
                    // Runs in the view's lifecycle scope, so the add coroutine is cancelled if the
                    // view is destroyed before it finishes.
                    fragment.viewLifecycleOwner.lifecycleScope
                        .launch(block = AddPackToWhatsAppCoroutine2(activity, pack, fragment, null) as suspend CoroutineScope.() -> Unit)
                }
            } catch (_: ActivityNotFoundException) {
            }
        }
    }

    /**
     * These blocks are registered on the fragment's own lifecycleScope and suspend until STARTED,
     * when onCreateView has already set the binding; they run once per fragment instance, so a
     * view recreated from the back stack does not reload by this path.
     */
    init {
        lifecycleScope.launchWhenStarted {
            if (activity != null) {
                // Hides the list and the retry panel and shows the progress bar until
                // ReadPacksData updates the views.
                binding.recyclerview.visibility = View.GONE
                binding.progressBar4.visibility = View.VISIBLE
                binding.packsTryAgainPanel.visibility = View.GONE
            }
        }
        lifecycleScope.launchWhenStarted {
            val lang = packsViewModel.token
            // The token is read once at start and passed as the language argument; the retry panel
            // reads it again on each tap.
            lifecycleScope.launch { ReadPacksData(this@PacksFragment, lang).readData() }
        }
    }

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * in the same activity.
     */
    val packsViewModel: EmotionsListViewModel by activityViewModels()
    val downloadViewModel: StickerViewModel2 by activityViewModels()
    /**
     * Navigation arguments; only listTitle is used, as the toolbar title.
     */
    val toolbarViewModel: PacksFragmentArgs by navArgs()

    /**
     * Assigned in onViewCreated and read by the help menu item to find the first visible card.
     */
    lateinit var layoutManager: LinearLayoutManager
    private var _binding: FragmentPacksBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Created with the fragment, not the view, so it outlives a recreated RecyclerView and keeps
     * its items.
     */
    val adapter = PacksAdapter(this)
    /**
     * Lazy, so the first access must happen while the fragment is attached, or requireContext
     * throws.
     */
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * Set only when the help guide is shown; onPause checks isInitialized before removing it.
     */
    lateinit var mGuideView: GuideView

    /**
     * Logs the result code to Crashlytics and sends an ADD_TO_WHATSAPP analytics event whose
     * ITEM_ID is "sticker.ly " plus the code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            context?.let { c ->
                val instance = FirebaseAnalytics.getInstance(c)
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "sticker.ly $resultCode")
                instance.logEvent("ADD_TO_WHATSAPP", bundle)
            }
            // Continues only when the result is RESULT_CANCELED with data; for example RESULT_OK
            // (-1) returns here, and so does a cancel with no intent.
            if (resultCode != Activity.RESULT_CANCELED || data == null) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            val extras = data.extras
            if (extras != null) {
                for (key in extras.keySet()) {
                    extras.get(key)?.toString()
                }
            }
            data.getStringExtra("validation_error")
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPacksBinding.inflate(inflater, container, false)
        val toolbar: Toolbar = binding.packsToolbar
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        return binding.root
    }

    /**
     * Returns true for every item id; only help_item does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help_item -> try {
                val v = layoutManager.findFirstVisibleItemPosition()

                // With an empty list the position is NO_POSITION, the holder is null and the cast
                // throws, so the catch below makes the help item do nothing.
                val vh = binding.recyclerview.findViewHolderForAdapterPosition(v) as StickerPackCardHolder
                mGuideView =
                    GuideView.Builder(requireContext()).setTitle(getString(R.string.add_to_wa_help_title))
                        .setContentText(getString(R.string.add_to_wa_help_text))
                        .setGravity(Gravity.auto).setDismissType(DismissType.anywhere)
                        .setTargetView(vh.addButton).setContentTextSize(12)
                        .setTitleTextSize(14).setGuideListener {
                            // Runs when the guide is dismissed, by a tap anywhere given
                            // DismissType.anywhere, and plays the add animation on the highlighted
                            // button.
                            val myAnimation: Animation =
                                AnimationUtils.loadAnimation(requireContext(), R.anim.stickpack_add)
                            myAnimation.duration = 300
                            myAnimation.repeatCount = 0
                            // fillAfter keeps the button in the animation's final state after the
                            // 300 ms single run.
                            myAnimation.fillAfter = true
                            vh.addButton.startAnimation(myAnimation)
                        }.build()
                mGuideView.show()
            } catch (_: Exception) {
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views; showErrorToast's timer
        // checks this field before dismissing.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Removes the guide from the activity's decor view so it does not stay on screen after the
        // fragment pauses.
        if (this::mGuideView.isInitialized) {
            val rootView = (context as Activity?)!!.window.decorView as ViewGroup
            rootView.removeView(mGuideView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to be called, which adds the help item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The retry panel reruns the load with the current token each time it is tapped.
        binding.packsTryAgainPanel.setOnClickListener {
            lifecycleScope.launch { ReadPacksData(this@PacksFragment, packsViewModel.token).readData() }
        }

        adapter.onItemClickListener = this
        adapter.listType = ListType.CAT
        if (context != null) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val toolbar: Toolbar = binding.packsToolbar
        toolbar.title = toolbarViewModel.listTitle
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        binding.recyclerview.setHasFixedSize(true)
        binding.recyclerview.layoutManager = layoutManager

        // The three spacing dimensions are passed to GridSpacingDecoration in this order; the
        // decoration is added to a new RecyclerView each time the view is created, so it is not
        // stacked.
        val largePadding: Int =
            resources.getDimensionPixelSize(R.dimen.item_spacing_top)
        val smallPadding: Int =
            resources.getDimensionPixelSize(R.dimen.item_spacing_right)
        val verticalpadding: Int =
            resources.getDimensionPixelSize(R.dimen.item_spacing_left)
        binding.recyclerview.addItemDecoration(
            GridSpacingDecoration(
                largePadding,
                smallPadding,
                verticalpadding
            )
        )
        binding.recyclerview.adapter = adapter

        //start observing result messages
        setFragmentResultListener("download_tag", PackResultListener(this))
    }

    /**
     * Ignores stale positions and items that are not StickerPack before dispatching on the action.
     */
    override fun onItemClick(position: Int, action: Actions) {
        if (position == RecyclerView.NO_POSITION) return

        val sticker = adapter.getItem(position)
        if (sticker !is StickerPack) return

        when (action) {
            Actions.SELECT -> {
                var query = ""
                var action = R.id.action_global_packDetailsFragment

                try {
                    // Logs "SELECT " plus the identifier to Crashlytics, then opens the details
                    // screen with the pack under the "pack" key.
                    query += "SELECT "
                    query += sticker.identifier
                    try {
                        val fa = FirebaseCrashlytics.getInstance()
                        fa.log(query)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val bundle = bundleOf("pack" to sticker)

                    findNavController().navigate(action, bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Actions.SHARE -> {
                val sticker = adapter.getItem(position) as StickerPack
                val bundle = bundleOf("pack" to sticker)
                // Passes the pack under the same "pack" key to the share screen.
                findNavController().navigate(R.id.action_global_packShareFragment, bundle)
            }
            Actions.ADD_TO_WHATS -> {
                // Schedules a WhatsApp notification whenever the add action is tapped, before the
                // readiness check.
                context?.let { AppHelper.scheduleWaNotification(it) }

                val sticker = adapter.getItem(position) as StickerPack
                val queryToCheck = StringBuilder()
                queryToCheck.append("ADD_TO_WHATS ")
                queryToCheck.append(sticker.identifier)
                try {
                    val fab = FirebaseCrashlytics.getInstance()
                    fab.log(queryToCheck.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewLifecycleOwner.lifecycleScope
                    .launch {
                        if (checkPackReady(sticker, this@PacksFragment)) {
                            showAddToWhatsApp(sticker, this@PacksFragment)
                        } else {
                            // Uses the "download_tag" tag, the same key the result listener from
                            // onViewCreated observes, so PackResultListener receives the download
                            // outcome.
                            DownloadPackFragment(sticker).show(this@PacksFragment.parentFragmentManager, "download_tag")
                        }
                    }
            }
            Actions.FAV -> {
                try {
                    val sticker = adapter.getItem(position) as StickerPack
                    viewLifecycleOwner.lifecycleScope
                        .launch {
                            // The flag is flipped in memory first. A pack that was not a favourite
                            // becomes one, gets lastUpdateDate set to now and is saved through
                            // saveAllPacks; otherwise updatePack writes the cleared flag.
                            sticker.isFavorite = !(sticker.isFavorite)
                            withContext(Dispatchers.IO) {
                                if (sticker.isFavorite) {
                                    sticker.lastUpdateDate = Date()
                                    database.getDao()!!.saveAllPacks(listOf(sticker))
                                } else {
                                    database.getDao()!!.updatePack(sticker)
                                }
                            }
                            sticker.isFavorite
                            // Passes the pack as the payload so only that card is rebound.
                            adapter.notifyItemChanged(position, sticker)

                            if (sticker.isFavorite) {
                                // Refreshes the shared download view model only when a pack
                                // becomes a favourite, not when one is removed.
                                downloadViewModel.refresh()
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Shows a dialog with the pack download error message, no dimming and a custom background,
     * then closes it after 3500 ms through a CountDownTimer whose once-per-second ticks do
     * nothing.
     */
    fun showErrorToast(code: Int, id_pack: Long) {
        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.create().apply {
            window?.let {
                it.setBackgroundDrawableResource(R.drawable.toast_shape5)
                it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            setView(
                layoutInflater.inflate(
                    R.layout.toast_dialog,
                    null
                ).apply {
                    findViewById<TextView>(R.id.t2).setText(R.string.error_downloading_pack)
                })
            setCancelable(true)
            show()
            object : CountDownTimer(3500, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    try {
                        // only dismiss while the fragment view still exists
                        if (_binding != null) {
                            this@apply.dismiss()
                        }
                    } catch (_: Exception) {
                    }
                }
            }.start()
        }
    }

    /**
     * R.id.help_item from this menu is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.packs_menu, menu)
    }
}
