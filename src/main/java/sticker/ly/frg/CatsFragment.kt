/*
 * Shows a three-column grid of categories from CatsViewModel and opens a packs paging screen when
 * a category is tapped. onCreateView checks the required child views, wraps them in CatsBinding
 * and makes the toolbar the action bar. onViewCreated then wires the adapters and buttons, loads
 * emojis off the main thread, may show a rating or invite dialog based on the open count and two
 * preferences, and starts observing and loading the category list. onCreate registers a two-step
 * back-press exit and turns on the options menu that onOptionsItemSelected handles.
 */
package sticker.ly.frg

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import listeners.ItemClickListener

import app.callbacks.FavHelpGuideListener

import app.callbacks.ActionCatsFragmentToPacksPagingFragment
import app.callbacks.CatsListSubmitter
import app.callbacks.ClickListener2
import app.callbacks.EmojiItemClickListener
import app.callbacks.FragmentClickListener2
import app.callbacks.NewStickerPickerFragmentArgs
import app.callbacks.SettingFragmentArgs

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson

import androidx.activity.result.contract.ActivityResultContracts

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.CatsAdapter
import sticker.ly.data.EmojiModel
import sticker.ly.data.EmojisTextAdapter
import sticker.ly.data.StickersItemDecoration
import sticker.ly.data.StickersPreferencesRepository
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions

import app.home.ShareAppClickListener
import app.home.InviteDismissListener
import app.home.CancelClickListener

import app.util2.AppHelper
import app.util2.ListType
import viewmodels.StickerViewModel2
import sticker.ly.databinding.CatsBinding
import viewmodels.CatsViewModel
import viewmodels.CatsViewModelFactory
import app.callbacks.EmojiLoader
import app.home.ExitDelayJob

/**
 * Receives category taps from catsAdapter through onItemClick, because the adapter is built with
 * this fragment and its listener is set to it in onViewCreated.
 */
class CatsFragment : Fragment(), ItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so views are not held after the view
     * is torn down.
     */
    private var _binding: CatsBinding? = null
    /**
     * Built by a factory from the host's database DAO, so the host must be a HomeActivity or the
     * cast throws on first access.
     */
    private val catsViewModel: CatsViewModel by viewModels {
        CatsViewModelFactory((requireActivity() as HomeActivity).db.getDao())
    }
    /**
     * Scoped to the activity, so every fragment using activityViewModels in the same host gets
     * this same instance.
     */
    private val sharedViewModel: StickerViewModel2 by activityViewModels()

    lateinit var layoutManager: GridLayoutManager
    /**
     * Set only by the help menu item, so onPause checks isInitialized before touching it.
     */
    lateinit var mGuideView: GuideView
    val catsAdapter: CatsAdapter = CatsAdapter(this)
    val emojisTextAdapter = EmojisTextAdapter()
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: CatsBinding get() = _binding!!

    /**
     * Lazy, so the animator is inflated only on first use, when requireContext can succeed.
     */
    private val emoShow by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.emo_show) as AnimatorSet
    }
    private val scale by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.scale) as AnimatorSet
    }
    /**
     * Lazy, so requireContext is not called while the fragment is being constructed.
     */
    private val stickersDb by lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, which the Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Context is null only when the fragment is detached, and then the open is not tracked.
        context?.let {
            AppHelper.trackOpen(it)
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_cats, container, false)

        // Fails with the resource name of the first required child view that is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that are not kept, such as cats_title and main_col, are still looked up, so a
        // layout missing any of them fails here instead of later.
        val catsProgressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.catsProgressBar)
            ?: missingView(R.id.catsProgressBar)
        val catsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.catsRecyclerView)
            ?: missingView(R.id.catsRecyclerView)
        ViewBindings.findChildViewById<TextView>(view, R.id.cats_title)
            ?: missingView(R.id.cats_title)
        ViewBindings.findChildViewById<TextView>(view, R.id.emotions_title)
            ?: missingView(R.id.emotions_title)
        val favButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.favButton)
            ?: missingView(R.id.favButton)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineuy)
            ?: missingView(R.id.guidelineuy)
        val homeToolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.homeToolbar)
            ?: missingView(R.id.homeToolbar)
        val mainAppBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.main_app_bar)
            ?: missingView(R.id.main_app_bar)
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.main_col)
            ?: missingView(R.id.main_col)
        val myPacksButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.myPacksButton)
            ?: missingView(R.id.myPacksButton)
        val searchRecyclerview = ViewBindings.findChildViewById<RecyclerView>(view, R.id.searchRecyclerview)
            ?: missingView(R.id.searchRecyclerview)

        // The layout root must be a CoordinatorLayout, otherwise this cast throws
        // ClassCastException.
        _binding = CatsBinding(
            view as CoordinatorLayout,
            catsProgressBar,
            catsRecyclerView,
            favButton,
            homeToolbar,
            mainAppBar,
            myPacksButton,
            searchRecyclerview
        )
        // The title is cleared before the toolbar becomes the support action bar. The menu from
        // onCreateOptionsMenu then appears in this toolbar, and the host must be an
        // AppCompatActivity.
        binding.homeToolbar.title = ""
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding.homeToolbar)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Runs after super, so the binding is dropped only once the base class has finished
        // destroying the view.
        catsViewModel.catsList.removeObservers(requireActivity())
    }

    /**
     * Returns true for every item, including ids not matched below, so the tap is always reported
     * as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.settingsItem -> {
                // Navigates only while this fragment is the current destination. If another
                // destination is on top, the tap goes back up instead of navigating from the wrong
                // place.
                if (findNavController().currentDestination?.id == R.id.catsFragment) {
                    findNavController().navigate(
                        R.id.action_global_settingsFragment,
                        SettingFragmentArgs(true, false).toBundle(),
                        null
                    )
                } else
                    findNavController().navigateUp()
            }
            R.id.new_sticker -> {
                // Opens the picker with NEW_FROM_HOME and a null second argument, using the same
                // destination guard as settings.
                if (findNavController().currentDestination?.id == R.id.catsFragment) {
                    findNavController().navigate(
                        R.id.action_global_newStickerPickerFragment,
                        NewStickerPickerFragmentArgs(Actions.NEW_FROM_HOME, null).toBundle(),
                        null
                    )
                } else
                    findNavController().navigateUp()
            }

            // Unlike the other items, this navigation has no current-destination guard.
            R.id.search_item -> {
                findNavController().navigate(R.id.action_global_searchFragment, null, null)
            }
            R.id.cat_help -> {
                if (findNavController().currentDestination?.id == R.id.catsFragment) {
                    // Scrolls to the top and expands the app bar so the favourites button is on
                    // screen before the guide points at it.
                    binding.catsRecyclerView.scrollToPosition(0)
                    binding.mainAppBar.setExpanded(true)
                    // The guide dismisses on a touch anywhere, positions itself automatically and
                    // reports to FavHelpGuideListener.
                    mGuideView = GuideView.Builder(requireContext())
                        .setTitle(getString(R.string.help_title_fav_section))
                        .setContentText(getString(R.string.help_text_fav_section))
                        .setGravity(Gravity.auto)
                        .setDismissType(DismissType.anywhere)
                        .setTargetView(binding.favButton)
                        .setGuideListener(FavHelpGuideListener(this))
                        .build()
                    mGuideView.show()
                } else
                    findNavController().navigateUp()
            }

            R.id.ads -> {
                // Started only when an installed activity can handle the intent, and any exception
                // is swallowed so the tap cannot crash the screen.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.otherapp"))
                try {
                    val currentActivity = activity
                    if (currentActivity != null && browserIntent.resolveActivity(currentActivity.packageManager) != null) {
                        startActivity(browserIntent)
                    }
                } catch (e: Exception) {
                }
            }

        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Detaches the guide from the window's decor view so it does not stay over the next screen
        // after pausing.
        if (::mGuideView.isInitialized)
            ((context as Activity?)!!.window.decorView as ViewGroup).removeView(mGuideView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Tied to this fragment's lifecycle, so the callback is active only while the fragment
            // is started. For example, with backPressCount 0, the first press sets it to 1, fades
            // in the exit hint and launches ExitDelayJob. Any press while the count is non-zero
            // finishes the activity. The count lives on HomeActivity, so it outlasts this
            // fragment.
            it.onBackPressedDispatcher.addCallback(this) {
                val homeActivity = requireActivity() as HomeActivity
                var backPressCount = homeActivity.backPressCount
                if (backPressCount == 0) {
                    backPressCount++
                    homeActivity.backPressCount = backPressCount
                    homeActivity.binding.exitHint.animate().alpha(1f).start()
                    homeActivity.lifecycleScope.launch {
                        ExitDelayJob(homeActivity).run()
                    }
                } else
                    homeActivity.finish()
            }
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)

        context?.let {
            StickersPreferencesRepository(AppHelper.getDataStore(it))
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Supplies the ids that onOptionsItemSelected matches: settingsItem, new_sticker,
        // search_item, cat_help and ads.
        inflater.inflate(R.menu.cats_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handler is set before the emojis are loaded, so items are clickable as soon as
        // they appear.
        emojisTextAdapter.setOnItemClick(EmojiItemClickListener(this))
        // Runs on the IO dispatcher in the view's scope, so loading is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            EmojiLoader(this@CatsFragment).loadEmojis()
        }
        binding.myPacksButton.setOnClickListener(FragmentClickListener2(0, this))

        // Tags the favourites button with 0 and the packs button with 0 in swapped argument order,
        // matching each listener's constructor.
        binding.favButton.setOnClickListener(ClickListener2(this, 0))

        catsAdapter.onItemClickListener = this
        // Marks the shared adapter as showing categories, and the packs button starts in the
        // selected state.
        catsAdapter.listType = ListType.CAT
        binding.myPacksButton.isSelected = true

        val ctx = context
        if (ctx != null) {

            // Three columns, for example nine categories fill three rows.
            layoutManager = GridLayoutManager(ctx, 3)

            // Shows the rating dialog from the third open onward while vIsRateUsShown is false.
            // For example, an open count of 3 with the flag unset shows it.
            if (AppHelper.getOpenCount(ctx) >= 3 && !PreferenceManager.getDefaultSharedPreferences(ctx)
                    .getBoolean("vIsRateUsShown",
                        false)) {
                (activity as HomeActivity).showRatingDialog()

            }

            // Shows the invite dialog only once the rating flag is set, from the fifth open, and
            // while vIsInviteShown is false. For example, a count of 5 with the rating flag true
            // and the invite flag false shows it.
            if (AppHelper.getOpenCount(ctx) >= 5 &&
                PreferenceManager.getDefaultSharedPreferences(ctx)
                    .getBoolean("vIsRateUsShown",
                        false) && !PreferenceManager.getDefaultSharedPreferences(ctx)
                    .getBoolean("vIsInviteShown",
                        false)
            ) {
                (activity as HomeActivity).let {

                    MaterialAlertDialogBuilder(
                        it,
                        R.style.App_MaterialAlertDialog
                    ).setIcon(R.drawable.account_group)
                        .setMessage(R.string.shareapp_friend_content)
                        .setTitle(R.string.share_app)
                        .setPositiveButton(
                            R.string.shareapp_now,
                            ShareAppClickListener(it)
                        )
                        .setOnDismissListener(
                            InviteDismissListener(it)
                        )
                        .setNegativeButton(
                            R.string.no_thanks,
                            CancelClickListener()
                        ).create()
                        .show()
                }

            }

        }

        binding.catsRecyclerView.layoutManager = layoutManager
        // Added on each new view, and each view starts fresh, so decorations do not stack across
        // view recreations.
        binding.catsRecyclerView.addItemDecoration(StickersItemDecoration(resources.getDimensionPixelSize(R.dimen.item_spacing_left)))
        binding.catsRecyclerView.adapter = catsAdapter
        // Registers only if nothing observes the list, and the observer is bound to the view's
        // lifecycle, so updates stop when the view is destroyed.
        if (!catsViewModel.catsList.hasObservers())
            catsViewModel.catsList.observe(
                viewLifecycleOwner,
                Observer(CatsListSubmitter(this))
            )
        // Started after the observer is attached, so the loaded list reaches CatsListSubmitter.
        viewLifecycleOwner.lifecycleScope.launch {

            catsViewModel.loadCatsList()
        }

    }

    override fun onItemClick(position: Int, actions: Actions) {

        // -1 equals RecyclerView.NO_POSITION, so taps on items without a valid adapter position
        // are ignored.
        if (position != -1) {
            try {
                // If another destination is current, the tap only goes back up and nothing opens.
                // Any exception from this check is ignored and handling continues.
                if (findNavController().currentDestination?.id != R.id.catsFragment) {
                    findNavController().navigateUp()
                    return
                }
            } catch (e: Exception) {
            }
            // Requires the list to be loaded and the position to be in range, otherwise this
            // throws.
            val packList = catsViewModel.catsList.value!![position]
            // A category with a null title yields no action, so tapping it does nothing.
            val action = packList.title?.let { title ->
                ActionCatsFragmentToPacksPagingFragment(packList.Id, title)
            }
            if (action != null) {
                try {
                    // A navigation failure is printed and otherwise ignored.
                    findNavController().navigate(action)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Parses the raw emoji JSON with Gson and returns null on any exception. If readEmojiJson
     * returns null, the builder holds the text "null", which Gson also turns into null.
     */
    fun readEmojiModel(): EmojiModel? {
        val builder = StringBuilder()
        return try {
            builder.append(readEmojiJson())
            Gson().fromJson(builder.toString(), EmojiModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads the raw resource as UTF-8 in 1024-character chunks into a StringWriter. Read errors
     * are swallowed, so the text gathered so far is still returned, and the stream is closed in
     * finally.
     */
    fun readEmojiJson(): String? {
        val inputStream = requireContext().resources.openRawResource(R.raw.emoji_model)
        val writer: Writer = StringWriter()
        val buffer = CharArray(1024)
        return try {
            try {
                val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                while (true) {
                    val read = reader.read(buffer)
                    // read returns -1 at end of stream. Otherwise only the first read characters
                    // of the buffer are valid and get written.
                    if (read == -1) {
                        break
                    }
                    writer.write(buffer, 0, read)
                }
            } catch (e: Exception) {
            } finally {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Returned even when reading stopped early, which gives partial or empty text instead
            // of null.
            writer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

}
