/*
 * Shows a full-screen list of sticker packs in which choosing one opens the add-sticker screen,
 * and keeps a companion routine that builds and stores a fresh pack. onCreateView inflates the
 * binding, makes the layout's toolbar the activity's action bar and connects it to the navigation
 * controller. onViewCreated wires the adapter, the new-pack button and a vertical layout manager,
 * then starts ChoosePackReadData on an IO coroutine tied to the view lifecycle. A selected pack
 * travels together with the incoming navigation arguments as a bundle through a global navigation
 * action.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity as c_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.ListType
import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics
import app.callbacks.ChoosePackFragmentArgs
import app.callbacks.ChoosePackReadData
import app.callbacks.ClickListener
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.createNewPackCoroutine2
import androidx.navigation.ui.AppBarConfiguration
import app.callbacks.TaggedLambdaWrapper
import androidx.navigation.ui.NavigationUI
import sticker.ly.databinding.FragmentChoosePackBinding
import app.callbacks.AddStickerToPackFragmentArgs as AddStickerAction
import app.callbacks.ChoosePackToNewPackArgs
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ItemClickListener
import loader.StickerPackLoader
import sticker.ly.R
import sticker.ly.data.PacksAdapter
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import androidx.navigation.NavArgsLazy as g_2

class ChoosePackFragment : Fragment(), ItemClickListener {

    companion object {
        const val defaultFlag = 0
        /**
         * Same construction as the bottom-sheet version, except that the animated flag comes from
         * the st argument and storage goes through createNewPackCoroutine2. Any exception,
         * including one thrown while saving on IO, is printed and swallowed.
         */
        suspend fun createNewPack(fragment: ChoosePackFragment) {
            try {
                val pack = StickerPack(
                    UUID.randomUUID().toString(),
                    fragment.getString(R.string.default_pack_name, 1),
                    fragment.getString(R.string.default_publisher),
                    "",
                    "https://stickers.network",
                    "https://stickers.network/PrivacyPolicy",
                    "https://stickers.network/PrivacyPolicy",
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
                    0,
                    0,
                    0,
                    Date(),
                    Date(),
                    ArrayList<String>(),
                    ArrayList<String>(),
                    "",
                    "",
                    "0",
                    true,
                    false,
                    "",
                    ""
                )
                pack.trayImageUrl =
                    StickerPackLoader.getStickerUri(pack.identifier, "tray.webp").toString()
                // When st is null, isAnimated keeps the value the constructor gave it.
                fragment.viewModel.st?.let { pack.isAnimated = it.animated }
                try {
                    Analytics.getInstance().log("createNewPack: ${pack.identifier}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stores the new pack off the main thread
                withContext(Dispatchers.IO) { createNewPackCoroutine2(fragment, pack) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The click listener and list type are set in onViewCreated, not at construction.
     */
    val packsAdapter = PacksAdapter(this@ChoosePackFragment)

    // Navigation arguments, read from the fragment's argument bundle
    val viewModel by g_2(ChoosePackFragmentArgs::class) {
        val fragment = this
        // Evaluated on first access to viewModel; a fragment without an argument bundle throws
        // IllegalStateException then.
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    var _binding: FragmentChoosePackBinding? = null
    /**
     * Non-null accessor that throws NullPointerException outside the onCreateView to onDestroyView
     * window.
     */
    val binding get() = _binding!!

    /**
     * Left unassigned when no context is available in onViewCreated, and reading it in that case
     * throws.
     */
    lateinit var layoutManager: LinearLayoutManager

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChoosePackBinding.inflate(
            inflater,
            container,
            false
        )

        // Set up toolbar with navigation
        val toolbar = binding.chooseToolbar
        (activity as c_2?)!!.setSupportActionBar(toolbar)
        // The toolbar has just become the support action bar, which requires the host activity to
        // be an AppCompatActivity; otherwise the cast fails.
        val navHostFragment = NavHostFragment.findNavController(this@ChoosePackFragment)
        // Only the graph's start destination is top-level, so every other destination shows an Up
        // arrow; null means there is no drawer.
        val appBarConfiguration = AppBarConfiguration(
            hashSetOf(navHostFragment.graph.startDestination),
            null,
            TaggedLambdaWrapper({ false }, 0)
        )
        toolbar.title = ""
        NavigationUI.setupWithNavController(toolbar, navHostFragment, appBarConfiguration)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view hierarchy so that binding is not used after the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        packsAdapter.onItemClickListener = this
        packsAdapter.listType = ListType.MY_CHOOSE

        binding.newPackButton.setOnClickListener(ClickListener(this, 0))

        if (context != null) {
            layoutManager = LinearLayoutManager(context)

            binding.itemsList.setLayoutManager(layoutManager)
        }

        // ChoosePackReadData is constructed inside an IO coroutine that is cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { ChoosePackReadData() }
    }

    override fun onItemClick(position: Int, action: Actions) {
        // Position -1 and non-StickerPack rows are skipped; only Actions.SELECT leads anywhere.
        if (position != -1) {
            if (packsAdapter.getItem(position) is StickerPack) {
                when (action) {
                    Actions.SELECT -> {
                        try {

                            // The argument object bundles the incoming action, the chosen pack, st
                            // and both URI arguments, so the add-sticker screen receives the
                            // context this screen was opened with. Unlike the bottom-sheet
                            // variant, nothing is written to the previous entry's saved state.
                            AddStickerAction(
                                viewModel.action,
                                packsAdapter.getItem(position) as StickerPack,
                                viewModel.st,
                                viewModel.stickerUri,
                                viewModel.stickersUris,
                            ).let {
                                // A failed navigation, for example from an unknown action, is
                                // caught below and only printed.
                                NavHostFragment.findNavController(this@ChoosePackFragment).navigate(
                                    R.id.action_global_addStickerToPackFragment, it.toBundle()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    @Suppress("PrivatePropertyName")
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * requireContext inside the lazy block means the first access through database must happen
     * while the fragment is attached.
     */
    @Suppress("PrivatePropertyName")
    val databaseLazy: Lazy<StickersAppDatabase> = lazy {
        StickersAppDatabase.getInstance(requireContext())
    }
    /**
     * Each read goes through the lazy holder, so the same database instance is returned after the
     * first access.
     */
    val database: StickersAppDatabase
        get() = databaseLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment add to the options menu of the action bar that was set up in
        // onCreateView.
        setHasOptionsMenu(true)
    }

}
