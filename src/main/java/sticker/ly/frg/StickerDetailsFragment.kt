/*
 * Shows one sticker received through navigation arguments and runs the actions offered on it.
 * onCreateView builds the view binding by hand; onViewCreated loads the image with Glide, retrying
 * on the other CDN host, formats the download count, attaches button handlers and fills a
 * related-stickers grid from two Firestore collections that share an emoji with this sticker.
 * Adding to a pack runs saveStickerPackCoroutine on the IO dispatcher, then
 * addStickerPackToWhatsApp, which schedules a notification and hands AddToWhatsAppAction to
 * AppOpenAdManager.showAdIfAvailable. onActivityResult logs any returned result code and may show
 * a one-time success dialog. binding is non-null only between onCreateView and onDestroyView, so
 * the companion helpers that dereference it need a live view.
 */
package sticker.ly.frg

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import app.ads.AppOpenAdLoadCallback
import app.ads.AppOpenAdManager

import androidx.viewbinding.ViewBindings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleEventObserver as c0_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.AddToWhatsAppAction
import app.callbacks.StickerDetailsReadDataContinuation
import app.callbacks.StickerDetailsShareFile
import app.callbacks.ClickDispatcher
import app.callbacks.ClickHandler
import app.callbacks.FragmentClickListener
import app.home.ViewClickHandler
import app.callbacks.FragmentDestroyObserver
import app.callbacks.FragmentResumeObserver
import app.callbacks.FalseSupplierA as NavigateUpFallback
import app.callbacks.ResumeAddObserver
import app.callbacks.StickerCreatedDialogFragment
import app.callbacks.StickerDetailsFragmentArgs
import app.callbacks.StickerDetailsImageListener
import app.callbacks.StickerDetailsNoOpClickListener
import app.callbacks.StickerDetailsShowcaseCoroutine
import app.callbacks.StickerImageLoadListener
import app.callbacks.StickerSpanSizeLookup

import app.callbacks.ToggleFavoriteCoroutine

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import smartdevelop.ir.eram.showcaseviewlib.GuideView

import sticker.ly.databinding.FragmentStickerDetailsBinding

import app.callbacks.ActionTrendingFragmentToStickerDetailsFragment as StickerPassAction

import app.callbacks.stickerDetailsSaveCoroutine

import app.util2.AppHelper

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.HashSet
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listeners.ItemClickListener

import loader.StickerPackLoader

import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.GlideApp
import sticker.ly.data.SpacesItemDecoration2 as SpacesItemDecoration
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.data.StickerPass
import sticker.ly.data.StickersAdapter
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions


import utils.ScreenUtils

import viewmodels.StickerViewModel2

class StickerDetailsFragment : Fragment(), ItemClickListener {
    /**
     * `sticker.sticker` is the sticker on screen and `sticker.relatedStickers` is the trail of
     * stickers already opened; onItemClick extends the trail and the related list filters it out.
     */
    val sticker: StickerDetailsFragmentArgs by navArgs()

    /**
     * Shared by the related-stickers grid; its click listener is set to this fragment in
     * onViewCreated.
     */
    @JvmField val adapter = StickersAdapter(this)
    /**
     * Created on first access with requireContext(), so the first read of database must happen
     * while the fragment is attached, or it throws.
     */
    private val databaseLazy: StickersAppDatabase by lazy { StickersAppDatabase.getInstance(requireContext()) }
    val database: StickersAppDatabase get() = databaseLazy

    /**
     * Non-null only between onCreateView and onDestroyView; the toast timer and showProgressDialog
     * test it to see whether the view still exists.
     */
    @JvmField var binding: FragmentStickerDetailsBinding? = null
    /**
     * Assigned in onViewCreated when a context is present, before the grid is given it.
     */
    lateinit var layoutManager2: GridLayoutManager
    /**
     * Applied only to the primary image request; the fallback request on the other host is built
     * without these options.
     */
    val requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.IMMEDIATE)
    /**
     * Scoped to the activity, so the refresh after a favourite toggle reaches every screen sharing
     * this model.
     */
    val viewModel: StickerViewModel2 by activityViewModels()

    /**
     * Both observers are replaced each time a new view reaches STARTED; destinationListener is the
     * one attached to the back-stack entry's lifecycle.
     */
    @JvmField var destinationListener: c0_2? = null
    @JvmField var backStackListener: c0_2? = null
    /**
     * Built once per fragment instance by showProgressDialog, which checks isInitialized before
     * creating it.
     */
    lateinit var progressDialog: AlertDialog
    /**
     * May stay unset; onPause checks isInitialized before removing it from the window.
     */
    lateinit var mGuideView: GuideView

    init {
        // The Activity Result API needs registration before the fragment is created, which the
        // constructor satisfies; the callback does nothing.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        // Once for each view: the observers below are removed with the view (FragmentDestroyObserver).
        viewLifecycleOwnerLiveData.observe(this) { it?.lifecycleScope?.launchWhenStarted {
            // Runs only once the view lifecycle is STARTED, when the NavController and this
            // destination's back-stack entry exist.
            val nC = findNavController()
            val destinationId = R.id.stickerDetailsFragment
            // getBackStackEntry throws IllegalArgumentException if this destination is not on the
            // back stack.
            val backStackEntry = nC.getBackStackEntry(destinationId)

            destinationListener = ResumeAddObserver(backStackEntry, this@StickerDetailsFragment)

            backStackListener = FragmentResumeObserver(backStackEntry, this@StickerDetailsFragment)

            backStackEntry.lifecycle.addObserver(destinationListener!!)
            viewLifecycleOwner.lifecycle.addObserver(FragmentDestroyObserver(backStackEntry, this@StickerDetailsFragment))
        } }
    }

    /**
     * Counts a use, records the result code in Crashlytics and Analytics, and for RESULT_OK may
     * show a one-time success dialog. The outer catch prints any exception, so a failure never
     * propagates to the host.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            context?.let { AppHelper.incrementUseCount(it) }
            try {
                // Wrapped on its own so a Crashlytics failure does not skip the Analytics event
                // below.
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: $resultCode")

            } catch (ig: java.lang.Exception) {
                ig.printStackTrace()
            }

            context?.let {
                val mFireBaseAnalytics = FirebaseAnalytics.getInstance(it)
                val bundle = ParametersBuilder()
                // The code goes into the item id, so RESULT_OK (-1) is logged as "sticker.ly -1"
                // and RESULT_CANCELED (0) as "sticker.ly 0".
                bundle.param("item_id", "sticker.ly $resultCode")
                mFireBaseAnalytics.logEvent("ADD_TO_WHATSAPP", bundle.bundle as Bundle)
            }

            // On cancel, every extra is read and the "validation_error" extra is fetched; any
            // exception while reading them is ignored.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null)
                    try {
                        val stringBuilder = StringBuilder()
                        data.extras?.let {
                            for (key in it.keySet()) {
                                val result = it[key]
                                stringBuilder.append(result?.toString())
                            }
                        }
                        val validationError = data.getStringExtra("validation_error")
                    } catch (e: Exception) {
                    }
            }
            // The success dialog appears only for an OK result, until "vIsAddStickerShown" is
            // stored.
            var isAddStickerShown = false
            // Defaults to false, so with no context the flag counts as unset.
            context?.let {
                isAddStickerShown = PreferenceManager.getDefaultSharedPreferences(it).getBoolean("vIsAddStickerShown", false)
            }
            // Example: first OK result → dialog shown and flag stored; a later OK result reads
            // true and shows nothing; a canceled result never shows it.
            if (!isAddStickerShown && resultCode == Activity.RESULT_OK) {
                val stickerDialog = StickerCreatedDialogFragment()
                val bundle = Bundle()
                // The dialog receives the sticker's image URI as "img" and the success message as
                // "text".
                bundle.putString("img", sticker.sticker.fileUri)
                bundle.putString("text", getString(R.string.success_add_sticker_to_whatsapp))
                stickerDialog.arguments = bundle
                stickerDialog.show(parentFragmentManager, "Stic")
                // The dialog is already showing; if the context is gone here, the flag is not
                // stored and the dialog can appear again on a later OK result.
                val prefsContext = context ?: return
                try {
                    // apply() writes asynchronously; a failure to get an editor is ignored.
                    PreferenceManager.getDefaultSharedPreferences(prefsContext).edit().putBoolean("vIsAddStickerShown", true).apply()
                }
                catch (e: Exception) {
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment contribute to the options menu of the toolbar set as action bar in
        // onCreateView.
        setHasOptionsMenu(true)
    }

    /**
     * Builds FragmentStickerDetailsBinding by hand: each lookup first records its id in missingId,
     * and the first null result leaves the run block through return@run, reaching the throw below.
     * Example: if R.id.guideline is absent, missingId still holds R.id.guideline and the exception
     * names that resource. On success the function returns from inside run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_sticker_details, container, false)
        // Each required view is looked up in turn; the first one that is missing is reported below.
        var missingId = R.id.add_to_whatsapp_button3
        run {
            // A view found with another type throws ClassCastException from the `as T?` cast; only
            // an absent view gives null.
            val addButtonView = ViewBindings.findChildViewById<View>(rootView, R.id.add_to_whatsapp_button3) as MaterialButton? ?: return@run
            missingId = R.id.adss
            // This view, the guidelines, imageView3, the app bar parts and the progress views are
            // looked up only to confirm they exist; they are not passed to the binding.
            val linlin = ViewBindings.findChildViewById<View>(rootView, R.id.adss) as LinearLayout? ?: return@run
            missingId = R.id.edit_button
            val editButtonView = ViewBindings.findChildViewById<View>(rootView, R.id.edit_button) as MaterialButton? ?: return@run
            missingId = R.id.guideline
            val guideLine = ViewBindings.findChildViewById<View>(rootView, R.id.guideline) as Guideline? ?: return@run
            missingId = R.id.guideline2
            val myguideline2 = ViewBindings.findChildViewById<View>(rootView, R.id.guideline2) as Guideline? ?: return@run
            missingId = R.id.guideline3
            val myguideline3 = ViewBindings.findChildViewById<View>(rootView, R.id.guideline3) as Guideline? ?: return@run
            missingId = R.id.guideline4
            val myguideline4 = ViewBindings.findChildViewById<View>(rootView, R.id.guideline4) as Guideline? ?: return@run
            missingId = R.id.imageView3
            val imageViews = ViewBindings.findChildViewById<View>(rootView, R.id.imageView3) as ImageView? ?: return@run
            missingId = R.id.like_button
            val likeButtonView = ViewBindings.findChildViewById<View>(rootView, R.id.like_button) as MaterialButton? ?: return@run
            missingId = R.id.line
            val lineSeparator = ViewBindings.findChildViewById<View>(rootView, R.id.line) as View? ?: return@run
            missingId = R.id.main_app_bar
            val mainAppBar = ViewBindings.findChildViewById<View>(rootView, R.id.main_app_bar) as AppBarLayout? ?: return@run
            missingId = R.id.main_col
            val mainCol = ViewBindings.findChildViewById<View>(rootView, R.id.main_col) as CollapsingToolbarLayout? ?: return@run
            missingId = R.id.progress_panel
            val progressPanel = ViewBindings.findChildViewById<View>(rootView, R.id.progress_panel) as LinearLayout? ?: return@run
            missingId = R.id.progress_text
            val progressTextView = ViewBindings.findChildViewById<View>(rootView, R.id.progress_text) as TextView? ?: return@run
            missingId = R.id.relatedStickersRecyclerview
            val relatedStickersRecyclerView =
                ViewBindings.findChildViewById<View>(rootView, R.id.relatedStickersRecyclerview) as RecyclerView? ?: return@run
            missingId = R.id.related_stickers_title
            val relatedStickersTitleTextView =
                ViewBindings.findChildViewById<View>(rootView, R.id.related_stickers_title) as TextView? ?: return@run
            missingId = R.id.save_button
            val saveButtonView = ViewBindings.findChildViewById<View>(rootView, R.id.save_button) as MaterialButton? ?: return@run
            missingId = R.id.share_button2
            val shareButtonView = ViewBindings.findChildViewById<View>(rootView, R.id.share_button2) as MaterialButton? ?: return@run
            missingId = R.id.stickerDetailsToolbar
            val toolbarSticker = ViewBindings.findChildViewById<View>(rootView, R.id.stickerDetailsToolbar) as Toolbar? ?: return@run

            missingId = R.id.sticker_frame
            val stickerFrameView = ViewBindings.findChildViewById<View>(rootView, R.id.sticker_frame) as ImageView? ?: return@run
            missingId = R.id.sticker_info
            val stickerInfoTextView = ViewBindings.findChildViewById<View>(rootView, R.id.sticker_info) as TextView? ?: return@run
            missingId = R.id.sticker_views
            val stickerViewsTextView = ViewBindings.findChildViewById<View>(rootView, R.id.sticker_views) as TextView? ?: return@run
            missingId = R.id.stickersDetailsProgressBar
            val stickersDetailsProgressBar =
                ViewBindings.findChildViewById<View>(rootView, R.id.stickersDetailsProgressBar) as ProgressBar? ?: return@run

            // Arguments are positional, so their order must match the binding constructor's
            // parameters.
            binding = FragmentStickerDetailsBinding(
                rootView as CoordinatorLayout,
                addButtonView,
                editButtonView,
                likeButtonView,
                lineSeparator,
                relatedStickersRecyclerView,
                relatedStickersTitleTextView,
                saveButtonView,
                shareButtonView,
                toolbarSticker,
                stickerFrameView,
                stickerInfoTextView,
                stickerViewsTextView
            )
            toolbarSticker.title = ""
            // The host must be an AppCompatActivity; setSupportActionBar makes this toolbar the
            // action bar that the options menu uses.
            val mActivity: AppCompatActivity = activity as AppCompatActivity
            mActivity.setSupportActionBar(toolbarSticker)

            // Non-local return from onCreateView; run is inline, so this skips the throw below.
            return binding!!.root
        }
        // Reached only when a lookup above returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; code that runs later checks binding for null before touching
        // views.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The guide view is attached to the activity's decor view, outside the fragment's layout,
        // so it must be detached here to leave the window with the fragment.
        if (::mGuideView.isInitialized) {
            val decorView = (context as Activity?)!!.window.decorView as ViewGroup
            decorView.removeView(mGuideView)
        }
    }

    /**
     * Preloads an app-open ad, then sets up toolbar, image, counts, click handlers, the related
     * grid and the showcase, in that order. binding is assumed non-null because onCreateView
     * either set it or threw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let {
            val mAdRequest = AdRequest.Builder().build()
            try {
                // Loads only when AppOpenAdManager holds no ad; AppOpenAdLoadCallback receives the
                // result, and a thrown exception is ignored.
                if (AppOpenAdManager.ad == null) {
                    AppOpenAd.load(
                        it,
                        it.getString(R.string.inst_admob_id),
                        mAdRequest,
                        AppOpenAdLoadCallback(
                            it
                        )
                    )
                }
            }
            catch (ig: java.lang.Exception) {
            }
        }

        val nC = findNavController()
        val b: FragmentStickerDetailsBinding = binding!!
        // For text views using marquee ellipsizing, the selected state is what makes the text
        // scroll.
        b.saveButton.setSelected(true)
        b.editButton.setSelected(true)
        b.likeButton.setSelected(true)
        b.shareButton2.setSelected(true)
        b.stickerInfo.setSelected(true)
        adapter.onItemClickListener = this
        // Only the graph's start destination counts as top level, so on this screen the toolbar
        // shows an Up arrow.
        val destinationIds = HashSet<Int>()
        destinationIds.add(nC.graph.startDestination)
        // NavigateUpFallback is the listener AppBarConfiguration calls when navigateUp cannot go
        // up within the graph.
        val configuration = AppBarConfiguration(
            destinationIds, null,
            NavigateUpFallback.INSTANCE
        )
        val mHeaderToolbar = b.stickerDetailsToolbar
        mHeaderToolbar.setTitle("")
        NavigationUI.setupWithNavController(mHeaderToolbar, nC, configuration)
        // With no emojis the title is hidden but keeps its space, and the related query further
        // down is skipped.
        if (sticker.sticker.emojis.isEmpty()) {
            binding!!.relatedStickersTitle.visibility = View.INVISIBLE
        }
        if (context != null) {

            // Three columns; StickerSpanSizeLookup decides how many columns each item takes.
            layoutManager2 = GridLayoutManager(
                context, 3
            ).apply {
                spanSizeLookup = StickerSpanSizeLookup(this@StickerDetailsFragment)
            }
        }
        sticker.sticker.fileUri
        // Animated stickers keep only the like and add buttons among the actions.
        if (sticker.sticker.animated){
            binding!!.saveButton.visibility=View.GONE
            binding!!.editButton.visibility=View.GONE
            binding!!.shareButton2.visibility=View.GONE
        }
        // Tries the sticker URL with requestOptions and StickerDetailsImageListener; on failure
        // Glide runs the error request on swapCdnHost's URL, and if that fails too shows
        // load_error. A URL on neither host comes back unchanged, so the retry fetches the same
        // address.
        GlideApp.with(
            this
        )
            .load(sticker.sticker.fileUri)
            .addListener(StickerDetailsImageListener(this))
            .apply(requestOptions)
            .error(
                Glide.with(this)
                    .load(swapCdnHost(sticker.sticker.fileUri))
                    .addListener(StickerImageLoadListener(this))
                    .error(R.drawable.load_error)
            )
            .into(binding!!.stickerFrame)
        binding!!.stickerInfo.text= sticker.sticker.packName
        // sticker_views text stays when the count is NO_ERROR (0) or below; larger counts are
        // replaced below.
        var s = getString(
            R.string.sticker_views, sticker.sticker.downloads)
        binding!!.stickerViews.text = s
        if (sticker.sticker.downloads>NO_ERROR) {
            // Example: 2,500,000 → 2.5 via count_share_m; 1,000,000 itself is not above the limit
            // and falls to the thousands branch as 1000.0.
            if (sticker.sticker.downloads > 1000000){
                var s1 = (sticker.sticker.downloads.toFloat()/1000000)
                s = getString(
                    R.string.count_share_m,
                    s1
                )

                binding!!.stickerViews.text = s
            }
            else if (sticker.sticker.downloads <=1000)
                // Counts 1 to 1000 are shown unchanged through count_share.
                binding!!.stickerViews.text = getString(
                    R.string.count_share,
                    sticker.sticker.downloads
                )
            else {
                // Example: 45,300 → 45.3 via count_share_k.
                var s1 = (sticker.sticker.downloads.toFloat()/1000)
                s = getString(
                    R.string.count_share_k,
                    s1
                )
                binding!!.stickerViews.text = s
            }
        }

        // Each handler receives this fragment; the integer argument is interpreted by that handler
        // class.
        binding!!.stickerFrame.setOnClickListener(StickerDetailsNoOpClickListener())
        binding!!.editButton.setOnClickListener(ClickDispatcher(this,4))
        binding!!.saveButton.setOnClickListener(ViewClickHandler(this,5))
        binding!!.shareButton2.setOnClickListener(FragmentClickListener(4,this))
        binding!!.addToWhatsappButton3.setOnClickListener(ClickHandler(this,4))
        binding!!.stickerInfo.setOnClickListener(StickerDetailsNoOpClickListener())
        // Runs in the view's lifecycle scope, so the toggle is cancelled if the view is destroyed
        // first.
        binding!!.likeButton.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { ToggleFavoriteCoroutine(this@StickerDetailsFragment)() } }

        binding!!.relatedStickersRecyclerview.layoutManager = layoutManager2
        val itemDecoration = SpacesItemDecoration(
            resources
                .getDimensionPixelSize(R.dimen.sticker_item_space)
        )
        binding!!.relatedStickersRecyclerview.addItemDecoration(itemDecoration)
        binding!!.relatedStickersRecyclerview.adapter = adapter
        // Related stickers: those of both collections that share an emoji with this one, less the
        // ones already seen on the way here (the trail in the arguments) and this one.
        if (sticker.sticker.emojis.isNotEmpty()) {
            // Pairs of (fileName, packId). Example: trail [(a, p1)] on the screen for (b, p2)
            // gives seen = [(a, p1), (b, p2)], so neither appears in the grid.
            val seen = sticker.relatedStickers.orEmpty().map { it.fileName to it.packId } + (sticker.sticker.fileName to sticker.sticker.packId)
            // One query per collection, each matching any of this sticker's emojis and capped at
            // SearchByEmojiFragment.LIMIT documents.
            val queries = listOf("Stickers_v3", "Stickers2").map {
                FirebaseFirestore.getInstance().collection(it).whereArrayContainsAny("emojis", sticker.sticker.emojis).limit(SearchByEmojiFragment.LIMIT).get()
            }
            // The listener runs only when both queries succeed; if either fails, no list is
            // submitted. Results are merged, converted, stripped of seen stickers, and
            // deduplicated by Sticker equality.
            Tasks.whenAllSuccess<QuerySnapshot>(queries).addOnSuccessListener { results ->
                adapter.submitList(results.flatMap { it.toList() }.map { SearchByEmojiFragment.documentToSticker(it) }
                    .filter { (it.fileName to it.packId) !in seen }.distinct())
            }
        }

        // Runs the showcase on the main thread in the view's scope, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.Main) {
            StickerDetailsShowcaseCoroutine(this@StickerDetailsFragment).invokeSuspend()
        }

    }

    /**
     * Ignores position -1 (no adapter position) and items that are not Sticker instances. SELECT
     * opens this screen for the tapped sticker; FAV flips its favourite flag and stores it.
     */
    override fun onItemClick(position: Int, actions: Actions) {

        if (position !=-1)
        if (adapter.getItem(position) is Sticker)  {
            when(actions) {
                Actions.SELECT -> {
                    // The trail passed on is the current trail plus the tapped sticker. Example:
                    // trail [A], tap Y → the next screen shows Y with trail [A, Y].
                    val fragmentStickers = adapter.getItem(position) as Sticker
                    val arrayList = ArrayList<StickerPass>()
                    sticker.relatedStickers?.let { arrayList.addAll(it) }
                    arrayList.add(StickerPass(fragmentStickers.fileName, fragmentStickers.packId))
                    val array = arrayList.toTypedArray()
                    val action = StickerPassAction(
                        fragmentStickers,
                        array
                    )
                    // The action class is reused for navigation from this screen, so the graph
                    // must define it for this destination too.
                    findNavController().navigate(action)
                }

                Actions.FAV -> {
                    viewLifecycleOwner.lifecycleScope.launch {

                        val fragmentStickers = adapter.getItem(position) as Sticker
                        // The item is read again inside the coroutine at the position captured at
                        // click time, then its flag is inverted.
                        fragmentStickers.isFavorite = !fragmentStickers.isFavorite
                        // Throws ClassCastException if the host activity is not HomeActivity.
                        val repository = (requireActivity() as HomeActivity).let { database.getDao()!! }
                        repository.insertSticker(fragmentStickers)
                        // The sticker is passed as the change payload, so the adapter can update
                        // just that row.
                        adapter.notifyItemChanged(position, fragmentStickers)
                        viewModel.refresh()

                    }
                }
                else -> {

                }
            }
        }
    }
    /**
     * Logs the launch, then, if an activity is attached, schedules a notification and passes
     * AddToWhatsAppAction to showAdIfAvailable. The catch covers only code run directly here;
     * anything thrown inside the launched coroutine does not reach it.
     */
    fun addStickerPackToWhatsApp(stickerPack: StickerPack) {
        try {
            try {
                FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch")

            } catch (ig: java.lang.Exception) {
                ig.printStackTrace()
            }
            // With no host activity nothing is launched and no message is shown.
            val actContext = activity
            if (actContext != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    context?.let { AppHelper.scheduleWaNotification(it) }
                    AppOpenAdManager.showAdIfAvailable(
                        actContext,
                        AddToWhatsAppAction(this@StickerDetailsFragment, stickerPack)
                    )

                }

            }
        } catch (e: ActivityNotFoundException) {
            try {
                showToast(
                    R.string.alert_no_whatsapp,
                    3500
                )
            } catch (ig: java.lang.Exception) {
            }
        }
    }

    /**
     * Maps a URL on one of the two CDN hosts to the same path on the other. The tests are
     * substring checks on the domain, but replace needs the exact host prefix, so a matching URL
     * with another prefix comes back unchanged.
     */
    fun swapCdnHost(url: String): String {
        val newUrl: String
        val newCdn: String
        val currentCdn: String

        if (url.contains("site.example")) {
            // If the URL contains the primary domain, set primary and secondary CDNs.
            currentCdn = "https://cdn.site.example"
            newCdn = "https://mirror.example"
            newUrl = url.replace(currentCdn, newCdn)
        } else if (url.contains("mirror.example")) {
            // If the URL contains the secondary CDN, swap it with the primary CDN.
            currentCdn = "https://mirror.example"
            newCdn = "https://cdn.site.example"
            newUrl = url.replace(currentCdn, newCdn)
        } else {
            // If the URL doesn't match either CDN, return it as-is.
            return url
        }

        return newUrl
    }

    /**
     * Inserts an image row named fileName with type image/webp into external MediaStore images,
     * copies the file into it in 1 KB chunks and returns its URI. On any failure the row is
     * deleted before rethrowing, so no empty entry remains.
     */
    @Throws(IOException::class)
    fun saveToMediaStore(context: Context, sourceFile: File, fileName: String): Uri {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/webp")
        }

        val resolver = context.contentResolver
        // insert returns null when the row cannot be created, which becomes an IOException before
        // any data is written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IOException("Failed to create new MediaStore record.")

        try {
            // A null stream also throws inside the try, so the row is removed in that case too.
            resolver.openOutputStream(uri)?.use { outputStream ->
                FileInputStream(sourceFile).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of file, which ends the loop.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            } ?: throw IOException("Failed to open output stream.")
            return uri
        } catch (e: Throwable) {
            context.contentResolver.delete(uri, null, null)
            throw e
        }
    }

    /**
     * Shows stringId in a dialog styled like a toast and dismisses it after milliT ms, e.g. 3500 →
     * about 3.5 seconds. requireContext() throws if the fragment is detached.
     */
    fun showToast(stringId: Int, milliT: Long) {
        val mAlertDialog = MaterialAlertDialogBuilder(
         requireContext(), 0
        ).create()
        mAlertDialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        mAlertDialog.window?.clearFlags(2)
        val screenSize: Int = ScreenUtils.getScreenWidth() / 3
        val inflater = layoutInflater
        val myWrapper: View = inflater.inflate(R.layout.toast_dialog, null)
        val descriptionTextView =
            myWrapper.findViewById<View>(R.id.t2) as TextView
        descriptionTextView.setText(stringId)
        mAlertDialog.setView(myWrapper)
        mAlertDialog.setCancelable(true)
        mAlertDialog.show()
        // Ticks every second but only onFinish acts.
        object : CountDownTimer(milliT, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                try {
                    // If the view was destroyed meanwhile, dismiss is skipped.
                    if (binding!=null)
                        mAlertDialog.dismiss()

                } catch (ignored: Exception) {
                }
            }
        }.start()
    }
    companion object {
        /**
         * Threshold for showing a formatted download count: only counts above it replace the
         * sticker_views text.
         */
        const val NO_ERROR = 0
        const val INIT_FLAG = 0
        /**
         * Asks the activity, not the fragment, for the permissions, so the outcome goes to the
         * activity's onRequestPermissionsResult with request code 10. On API Q and up only write
         * access is requested; below that, write and read.
         */
        @JvmStatic fun requestStoragePermission(fragment: StickerDetailsFragment) {
            val permissions: Array<String>
            val requestCode = 10
            val mFragment = fragment
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ActivityCompat.requestPermissions(mFragment.requireActivity(), permissions, requestCode)
            } else {
                permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                ActivityCompat.requestPermissions(mFragment.requireActivity(), permissions, requestCode)
            }
        }
        /**
         * Below API M permissions are granted at install, so the result is true; from M on, both
         * write and read must be granted (0 means granted).
         */
        @JvmStatic fun hasStoragePermission(fragment: StickerDetailsFragment): Boolean {
            val permissionCheckWrite: Int
            val permissionCheckRead: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionCheckWrite = ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)

                permissionCheckRead =
                    ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                return !(permissionCheckWrite != 0 || permissionCheckRead != 0)
            }
            return true
        }

        /**
         * Overwrites destFile with sourceFile in 1 KB chunks; use closes both streams even when a
         * read or write throws. The fragment argument is not used.
         */
        @Throws(IOException::class)
        @JvmStatic fun copyFile(fragment: StickerDetailsFragment, sourceFile: File, destFile: File) {
            destFile.absolutePath
            FileInputStream(sourceFile).use { inputStream ->
                FileOutputStream(destFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            }
        }

        /**
         * Builds a new pack with a random UUID identifier and default name and publisher, then
         * follows the same save-then-add path as addToWhatsAppCoroutine. Any exception, including
         * a failed string lookup, is printed instead of propagated.
         */
        suspend fun createNewPackAndSave(fragment: StickerDetailsFragment) {
            try {
                val identifier = UUID.randomUUID().toString()
                val name = fragment.getString(R.string.default_pack_name, 1)
                val publisher = fragment.getString(R.string.default_publisher)
                // Arguments are positional, so their order must match StickerPack's constructor.
                val stickerPack = StickerPack(
                    identifier,
                    name,
                    publisher,
                    "",
                    "https://site.example",
                    "https://site.example/PrivacyPolicy",
                    "https://site.example/PrivacyPolicy",
                    "1",
                    false,
                    "-",
                    "tray.webp",
                    "https://play.google.com/store/apps/details?id=sticker.ly",
                    "",
                    true,
                    false,
                    false,
                    "",
                    0L,
                    0L,
                    0L,
                    Date(),
                    Date(),
                    ArrayList(),
                    ArrayList(),
                    "",
                    "",
                    "0",
                    true,
                    false,
                    "",
                    ""
                )
                // The tray URI is derived from the new identifier and the "tray.webp" file name
                // given to the constructor.
                stickerPack.trayImageUrl = StickerPackLoader.getStickerUri(
                    stickerPack.identifier,
                    "tray.webp").toString()
                // The pack takes the animated flag from the sticker being added.
                stickerPack.isAnimated= fragment.sticker.sticker.animated
                try {
                    FirebaseCrashlytics.getInstance().log("createNewPack: "+stickerPack.identifier)

                } catch (ig: java.lang.Exception) {
                    ig.printStackTrace()
                }
                // Returns quietly if the fragment is detached before saving.
                val context = fragment.context ?: return
                val res = withContext(Dispatchers.IO) {
                    fragment.saveStickerPackCoroutine(stickerPack, context)
                }
                if (res) {
                    fragment.addStickerPackToWhatsApp(stickerPack)
                } else {
                    fragment.showToast(R.string.error_saving_file, 3500)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Switches the like button between liked (fixed colour, heart icon, "liked" text) and not
         * liked (theme icon colour, outline icon, "like" text). binding must be non-null, or this
         * throws.
         */
        fun updateLikeButton(fragment: StickerDetailsFragment, isLiked: Boolean) {
            val addButton = fragment.binding!!
            if (isLiked) {
                addButton.likeButton.iconTint = ColorStateList.valueOf(-0x10000)
                fragment.binding!!.likeButton.setIconResource(R.drawable.heart)
                addButton.likeButton.text = fragment.getString(R.string.liked)
            } else {
                addButton.likeButton.iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.iconColor
                    )
                )
                fragment.binding!!.likeButton.setIconResource(R.drawable.twotone_favorite)
                addButton.likeButton.text = fragment.getString(R.string.like)
            }
        }
        /**
         * Shows a fixed-size, non-cancelable progress dialog, but only while the view and context
         * exist. The dialog is built on the first call and reused afterwards.
         */
        fun showProgressDialog(fragment: StickerDetailsFragment) {
            if (fragment.binding != null) {

                fragment.context?.let {
                    if (!fragment::progressDialog.isInitialized) {
                        val builder = MaterialAlertDialogBuilder(it,0)
                        val mCustomLayout = LayoutInflater.from(it).inflate(R.layout.progress_dialog, null)
                        builder.setCancelable(false)
                        builder.setView(mCustomLayout)
                        fragment.progressDialog = builder.create()
                        val window=
                            fragment.progressDialog.window
                        window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
                        fragment.progressDialog.window?.clearFlags(2)
                        // Width and height both use progress_size, so the dialog window is square.
                        val screenSize: Int = fragment.resources.getDimensionPixelSize(R.dimen.progress_size)
                        fragment.progressDialog.window?.setLayout(screenSize, screenSize)
                    }

                    fragment.progressDialog.show()
                }
            }
        }
    }
}
