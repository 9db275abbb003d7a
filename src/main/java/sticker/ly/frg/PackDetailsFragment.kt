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

import androidx.activity.q_2
import androidx.appcompat.app.b_2
import androidx.appcompat.app.c_2
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.c1_2
import androidx.fragment.app.p
import androidx.lifecycle.m1_2
import androidx.lifecycle.t_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bk.ItemClickListener

import app.callbacks.ActivityViewModelFactory
import app.callbacks.ActivityViewModelStore
import app.callbacks.AddStickerPackToWhatsAppCoroutine
import app.callbacks.ClickHandler2
import app.callbacks.ClickListener
import app.callbacks.FalseSupplierA
import app.callbacks.FunctionKeyWrapper2
import app.callbacks.IsPackDownloadedCoroutine
import app.callbacks.PackDetailsFragmentArgs
import app.callbacks.PackDetailsResultHandler
import app.callbacks.PackDetailsSpanSizeLookup
import app.callbacks.ReadLocalPackDataCoroutine
import app.callbacks.ReadPackDataCoroutine2
import app.callbacks.UpdatePackFavCoroutine

import com.applovin.exoplayer2.h.m0_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics

import df.CoroutineUtils

import fa.DialogBuilder

import java.util.Date

import kotlinx.coroutines.launch

import l3.EventParams

import m0.Bundles

import app.util2.Prefs

import n6.CoroutineScopes

import ok.EmotionsListViewModel
import ok.PacksViewModel
import ok.PacksViewModelFactory
import ok.StickerViewModel2

import p1.ViewModelExtras

import eventloop.DispatcherHub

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

import t1.ArgumentsLazy
import t1.NavigationGraph

import uj.ActionPackStickerDetails

import w1.AppBarSettings

import xb.CrashLog

import yj.PackResultContract

import z4.ToolbarNavigation

import zj.PackDetailsFragmentBinding

/**
 * Shows one sticker pack in a grid and reports sticker taps back through ItemClickListener. The
 * pack itself always comes from the navigation arguments in args.
 */
class PackDetailsFragment : p(), ItemClickListener {

    private var binding: PackDetailsFragmentBinding? = null
    private var layoutManager: GridLayoutManager? = null
    private var favMenuItem: MenuItem? = null
    private val scaleAnimator by lazy {
        AnimatorInflater.loadAnimator(c0(), R.animator.scale_add3) as AnimatorSet
    }
    /**
     * Both detailsViewModel and stickersViewModel are created from the activity's store and
     * factory, so they are shared with the host activity and outlive this fragment.
     */
    private val detailsViewModel by c1_2.f(this, StickerViewModel2::class,
        { ActivityViewModelStore.of(this, "requireActivity().viewModelStore") },
        { b0().j() }, { ActivityViewModelFactory.of(this, "requireActivity().defaultViewModelProviderFactory")
        })

    init {
        // Before loading, the add button and toolbar are disabled and the progress bar is shown.
        // binding!! throws if this runs while no view is bound. A downloaded pack is read locally;
        // otherwise the pack is loaded by stickersViewModel.packId.
        CoroutineScopes.lifecycleScope(this).e {
            binding!!.addToWhatsappButton2.isEnabled = false
            binding!!.packsDetailsToolbar.isEnabled = false
            binding!!.packsDetailsProgressBar?.visibility = View.VISIBLE
            if (isPackDownloaded()) {
                com.facebook.drawee.a_2.A(CoroutineScopes.lifecycleScope(this@PackDetailsFragment), null, 0,
                    ReadLocalPackDataCoroutine(this@PackDetailsFragment, null), 3)
            } else {
                loadPack(stickersViewModel.packId)
                m()
            }
        }
        CoroutineScopes.lifecycleScope(this).e { }
    }

    /**
     * Reading args.value throws IllegalStateException when the fragment has no arguments. Every
     * pack lookup in this class goes through it.
     */
    private val args = ArgumentsLazy(
        PackDetailsFragmentArgs::class) {
        this.h ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val stickersAdapter = PackStickersAdapter(this)
    private val database by lazy {
        StickersAppDatabase.getInstance(c0())
    }

    init {
        val contract = PackResultContract()
        a0(m0_2(this), contract)
        CoroutineUtils.prepare()
    }

    private val repository by lazy {
        PacksRepository(
            DispatcherHub.io
            , c0())
    }
    private val stickersViewModel by c1_2.f(this, EmotionsListViewModel::class,
        { ActivityViewModelStore.of(this, "requireActivity().viewModelStore") },
        { b0().j() }, { ActivityViewModelFactory.of(this, "requireActivity().defaultViewModelProviderFactory")
        })

    init {
        // Unlike the two models above, PacksViewModel uses this fragment as its owner, so its
        // scope ends with the fragment. The owner is resolved lazily without locking.
        val factoryProducer = { PacksViewModelFactory(repository) }
        val ownerProducer = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() as m1_2 }
        c1_2.f(this, PacksViewModel::class,
            { c1_2.a(owner).o() },
            { (c1_2.a(owner) as? t_2)?.j() ?: ViewModelExtras.Empty },
            factoryProducer)
    }

    override fun J(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pack_details_menu, menu)

        favMenuItem = menu.findItem(R.id.fav_item)

        // The icon reflects the favorite flag from the arguments at menu creation: heart when
        // favorite, two-tone otherwise.
        favMenuItem!!.setIcon(
            if (args.value.pack.isFavorite()) R.drawable.heart else R.drawable.twotone_favorite
        )

    }

    override fun K(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        // Each required view is looked up by ID. A missing one throws NullPointerException
        // carrying the resource name, so layout mismatches fail here rather than later.
        val view: View = inflater.inflate(R.layout.fragment_home2, container, false)

        // Error for a required view that is missing from the inflated layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".concat(view.resources.getResourceName(id)))

        val addToWhatsAppButton = q_2.l<MaterialButton>(R.id.add_to_whatsapp_button2, view)
            ?: throw missingView(R.id.add_to_whatsapp_button2)
        val adss = q_2.l<LinearLayout>(R.id.adss, view)
            ?: throw missingView(R.id.adss)
        val animateIcon = q_2.l<ImageView>(R.id.animate_icon, view)
            ?: throw missingView(R.id.animate_icon)
        val guideline3 = q_2.l<Guideline>(R.id.guideline3, view)
            ?: throw missingView(R.id.guideline3)
        val imageView314 = q_2.l<ImageView>(R.id.imageView314, view)
            ?: throw missingView(R.id.imageView314)
        val itemIcon = q_2.l<ImageView>(R.id.item_icon, view)
            ?: throw missingView(R.id.item_icon)
        val itemText = q_2.l<TextView>(R.id.item_text, view)
            ?: throw missingView(R.id.item_text)
        val itemText2 = q_2.l<TextView>(R.id.item_text2, view)
            ?: throw missingView(R.id.item_text2)
        val itemTitle = q_2.l<TextView>(R.id.item_title, view)
            ?: throw missingView(R.id.item_title)
        val mainAppBar = q_2.l<AppBarLayout>(R.id.main_app_bar, view)
            ?: throw missingView(R.id.main_app_bar)
        val mainCol = q_2.l<CollapsingToolbarLayout>(R.id.main_col, view)
            ?: throw missingView(R.id.main_col)
        val packDetailRv = q_2.l<RecyclerView>(R.id.packDetailsRecyclerview, view)
            ?: throw missingView(R.id.packDetailsRecyclerview)
        val pb = q_2.l<CircularProgressIndicator>(R.id.packsDetailsProgressBar, view)
            ?: throw missingView(R.id.packsDetailsProgressBar)
        val toolbar = q_2.l<Toolbar>(R.id.packsDetailsToolbar, view)
            ?: throw missingView(R.id.packsDetailsToolbar)
        val stickerPackListItemDot = q_2.l<TextView>(R.id.sticker_pack_list_item_dot, view)
            ?: throw missingView(R.id.sticker_pack_list_item_dot)
        val tryAgain = q_2.l<MaterialButton>(R.id.tryAgain, view)
            ?: throw missingView(R.id.tryAgain)
        val tryAgainPanel = q_2.l<LinearLayout>(R.id.tryAgainPanel, view)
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

        // The title is cleared before the toolbar is handed on; the pack name is shown in
        // itemTitle instead.
        toolbar.setTitle("")
        (m() as c_2?)?.K(toolbar)
        return binding!!.root
    }

    override fun M() {
        super.M()
        // From here on there is no view, so delayed work must check binding for null, as
        // DismissToastTimer does.
        binding = null
    }

    /**
     * A failure in crash logging is only printed and never stops the launch.
     * ActivityNotFoundException shows a 3.5 s toast, and any failure of that toast is swallowed.
     */
    fun addToWhatsApp() {
            try {
                try {
                    CrashLog.getInstance().log("addToWhatsAppContent: launch")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val activity = m()
                if (activity != null) {
                    (activity as HomeActivity).setCurrentPack(args.value.pack)
                    com.facebook.drawee.a_2.A(CoroutineScopes.lifecycleScope(this), null, 0,
                        AddStickerPackToWhatsAppCoroutine(activity, this, null), 3)
                }
            } catch (e: ActivityNotFoundException) {
                try {
                    showToast(R.string.alert_no_whatsapp, 3500)
                } catch (e2: Exception) {

                }

            }

    }

    suspend fun isPackDownloaded(): Boolean {
        // With no context this returns false, so the caller takes the remote-load path.
        val context = p() ?: return false
        return com.facebook.drawee.a_2.P(DispatcherHub.io,
            IsPackDownloadedCoroutine(context, this, null)) as Boolean
    }

    fun loadPack(packId: String) {
        com.facebook.drawee.a_2.A(CoroutineScopes.lifecycleScope(y()), null, 0,
            ReadPackDataCoroutine2(this, packId, null), 3)
    }

    /**
     * Logs the result and sends an ADD_TO_WHATSAPP event whose item_id is "sticker.ly " plus the
     * code. For example, resultCode -1 gives "sticker.ly -1". Any exception in this first part is
     * printed and ends the handler.
     */
    override fun G(requestCode: Int, resultCode: Int, intent: Intent?) {

        try {
            try {
                CrashLog.getInstance().log("addToWhatsAppContent result: $resultCode")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val c = p()
            if (c != null) {
                val c_firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(c)
                val params = EventParams(4)
                params.param("item_id", "sticker.ly $resultCode")
                c_firebaseAnalytics.a(params.bundle as Bundle, "ADD_TO_WHATSAPP")
            }

            p()?.let { Prefs.init(it) }

            // 0 is Activity.RESULT_CANCELED. Every other code, including RESULT_OK (-1), opens the
            // share screen with the pack.
            if (resultCode != 0) {
                val a_bundle = Bundles.of(
                    "pack" to args.value.pack
                )
                androidx.activity.p.m(this).navigate(R.id.action_global_packShareFragment, a_bundle, null)
                return
            }
            if (intent == null) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // intent is non-null here because a null intent returned above. Exceptions in this block
        // are swallowed.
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

    override fun Q(item: MenuItem) {
        val itemId = item.itemId
        // Only the favorite and share items are handled; other menu IDs do nothing.
        if (itemId != R.id.fav_item) {
            if (itemId == R.id.share_pack_item) {
                val a_bundle = Bundles.of(
                    "pack" to args.value.pack
                )
                androidx.activity.p.m(this).navigate(R.id.action_global_packShareFragment, a_bundle, null)
            }
        } else {
            try {
                // The scale animation plays only when an unfavorited pack is being favorited. An
                // animation failure is ignored so the favorite update below still runs.
                if (!args.value.pack.isFavorite()) {
                    scaleAnimator.setTarget(binding!!.root.findViewById<View>(R.id.fav_item))
                    scaleAnimator.start()
                }
            } catch (e: Exception) {
            }
            com.facebook.drawee.a_2.A(CoroutineScopes.lifecycleScope(y()), null, 0,
                UpdatePackFavCoroutine(this, null), 3)
        }
    }

    override fun X(view: View) {
        val adapter = stickersAdapter
        adapter.setOnItemClickListener(this)

				binding!!.itemTitle.text = args.value.pack.getName()
				
				binding!!.itemText.text = v().getString(R.string.count_stickers, args.value.pack.getStickersCount())

        // Grid setup is skipped when p() returns null. The grid has three columns, with per-item
        // spans supplied by PackDetailsSpanSizeLookup.
        if (p() != null) {
            layoutManager =
                GridLayoutManager(3).also {
                    it.K = PackDetailsSpanSizeLookup(this)
                }
            binding!!.packDetailsRecyclerview.setLayoutManager(layoutManager!!)

            val r = v().getDimensionPixelSize(R.dimen.item_spacing_left)

            binding!!.packDetailsRecyclerview.g(StickersItemDecoration(r))
            binding!!.packDetailsRecyclerview.setAdapter(adapter)
        }
        val navController = androidx.activity.p.m(this)
        val navGraph = navController.graph
        // Only the graph's start destination is passed as a top-level destination.
        val a_2 = AppBarSettings(
            hashSetOf(NavigationGraph.findStartDestination(navGraph).id),
            null,
            FunctionKeyWrapper2(FalseSupplierA, 1)
        )
        binding!!.packsDetailsToolbar.setTitle("")
        ToolbarNavigation.setup(binding!!.packsDetailsToolbar, navController, a_2)

        binding!!.tryAgainPanel.setOnClickListener(ClickHandler2(this, 1))
        val value = ClickListener(this, 1)

        binding!!.addToWhatsappButton2.setOnClickListener(value)

        androidx.activity.p.v(this, "download_tag", PackDetailsResultHandler(this)
        )
    }

    override fun I(savedInstanceState: Bundle?) {
        super.I(savedInstanceState)
        h0()
    }

    /**
     * Shows a dialog styled as a toast, with no dimming behind it. It is dismissed after time
     * milliseconds by DismissToastTimer.
     */
    fun showToast(message: Int, time: Long) {
        val dialog = DialogBuilder(c0(), 0).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val inflater = q()
        val dialogView: View = inflater.inflate(R.layout.toast_dialog, null)

        dialogView.findViewById<TextView>(R.id.t2)!!.setText(message)
        dialog.g(dialogView)
        dialog.setCancelable(true)
        dialog.show()

        DismissToastTimer(time, this, dialog).start()
    }

    /**
     * onFinish dismisses the dialog only while the fragment still has a view (binding non-null),
     * and ignores any exception. The 1000 ms ticks do nothing.
     */
    class DismissToastTimer(time: Long,
        private val fragment: PackDetailsFragment,
        private val dialog: b_2) : CountDownTimer(time, 1000) {

        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            try {
                if (fragment.binding != null)
                    dialog.dismiss()
            } catch (ignored: Exception) {
            }
        }
    }

    fun packDetailsArgs(): PackDetailsFragmentArgs {
        return (this.args.value)
    }

    override fun onItemClick(i: Int, actions: Actions) {
        // NO_POSITION arrives for a tap on an item whose adapter position is no longer valid, so
        // it is ignored.
        if (i != RecyclerView.NO_POSITION) {
            val stickersAdapter = stickersAdapter
            val item = stickersAdapter.getItem(i)
            // Only StickerInfo items react, and only to STORE_TO_DISK; every other action is
            // ignored.
            if (item is StickerInfo) {
                when (actions) {
                    Actions.STORE_TO_DISK -> {
                        val item = stickersAdapter.getItem(i) as StickerInfo
                        // The Sticker is built from the tapped item and the pack's name and
                        // identifier, stamped with the current time.
                        val stickerx1 = Sticker(
                            1, item.getFileName(),
                            args.value.pack.getName(),
                            args.value.pack.getIdentifier(),
                            item.getResourceUrl(),
                            0L,
                            item.getViewCount(),
                            item.getAnimated(),
                            Date(),
                            false,
                            emptyList()
                        )
                        CoroutineScopes.lifecycleScope(y()).launch {

                            val filename1 = item.getFileName()
                            val identifier = args.value.pack.getIdentifier()
                            // Exactly one StickerPass is sent, for the tapped file in this pack.
                            val stickerPass: Array<StickerPass> =
                                arrayOf(
                                    StickerPass(filename1, identifier))

                            val actionPackStickerDetails = ActionPackStickerDetails(
                                stickerx1, stickerPass)
                            androidx.activity.p.m(this@PackDetailsFragment).navigate(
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
