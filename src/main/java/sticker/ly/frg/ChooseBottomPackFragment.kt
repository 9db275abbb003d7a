/*
 * Shows a bottom-sheet list of sticker packs so the user can pick one, and keeps a companion
 * routine that builds and stores a fresh pack. onViewCreated wires the adapter's click listener
 * and list mode, hooks up the new-pack button, attaches a vertical layout manager and starts
 * reading pack data on an IO coroutine tied to the view lifecycle. Picking a StickerPack row
 * writes it into the previous back-stack entry's saved state under "pack" and closes the sheet.
 * The view binding is valid only between onCreateView and onDestroyView.
 */
package sticker.ly.frg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.ListType
import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics
import sticker.ly.databinding.FragmentBottomChoosePackBinding
import app.callbacks.ChooseBottomPackArgs
import app.callbacks.ClickHandler2
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.createNewPackCoroutine
import app.callbacks.ReadPackDataCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as c_2
import app.callbacks.AddStickerToPackFragmentArgs as AddStickerAction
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

class ChooseBottomPackFragment : c_2(), ItemClickListener {

    companion object {
        const val defaultFlag = 0
        /**
         * Builds a StickerPack with a random UUID identifier, the default name formatted with 1,
         * the default publisher, creation and update dates set to now and empty string lists, then
         * saves it through createNewPackCoroutine on the IO dispatcher. Any exception is printed
         * and not rethrown, so a caller cannot tell whether the pack was stored.
         */
        suspend fun createNewPack(fragment: ChooseBottomPackFragment) {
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
                // The tray URL is derived from the new identifier, so it can only be set after the
                // pack object exists.
                pack.trayImageUrl = StickerPackLoader.getStickerUri(pack.identifier, "tray.webp").toString()
                // The sticker argument is nullable; when it is null, isAnimated keeps the value
                // the constructor gave it.
                fragment.viewModel.sticker?.let { pack.isAnimated = it.animated }
                try {
                    // Logging is wrapped on its own so that a crash-reporting failure does not
                    // stop the pack from being saved.
                    Analytics.getInstance().log("createNewPack: ${pack.identifier}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stores the new pack off the main thread
                withContext(Dispatchers.IO) { createNewPackCoroutine(fragment, pack) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Created along with the fragment; its click listener and list type are only set later, in
     * onViewCreated.
     */
    val packsAdapter = PacksAdapter(this@ChooseBottomPackFragment)

    // Navigation arguments, read from the fragment's argument bundle
    val viewModel by g_2(ChooseBottomPackArgs::class) {
        val fragment = this
        // The bundle is read on first access to viewModel, and a fragment without arguments throws
        // IllegalStateException at that point.
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }


    var _binding: FragmentBottomChoosePackBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Assigned only when a context is present; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: LinearLayoutManager

    @Suppress("PrivatePropertyName")
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)


    /**
     * Opened lazily because requireContext throws until the fragment is attached; the first access
     * must come after attachment.
     */
    @Suppress("PrivatePropertyName")
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomChoosePackBinding.inflate(
            inflater, container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog may be null, in which case the status bar colour is left alone.
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        packsAdapter.onItemClickListener = this
        packsAdapter.listType = ListType.MY_CHOOSE

        binding.newPackButton.setOnClickListener(ClickHandler2(this, 0))

        if (context != null) {
            layoutManager = LinearLayoutManager(context)

            binding.itemsList.setLayoutManager(layoutManager)
        }

        // The read runs on IO and is cancelled when the view lifecycle ends, so it cannot outlive
        // the binding it belongs with.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { ReadPackDataCoroutine(this@ChooseBottomPackFragment).read() }
    }

    override fun onItemClick(position: Int, action: Actions) {
        // Position -1 and rows whose item is not a StickerPack are ignored, and only
        // Actions.SELECT is handled.
        if (position != -1) {
            if (packsAdapter.getItem(position) is StickerPack) {
                when (action) {
                    Actions.SELECT -> {
                        try {
                            val item = packsAdapter.getItem(position)

                            // Hands the chosen pack back to the previous screen
                            NavHostFragment.findNavController(this@ChooseBottomPackFragment)
                                .previousBackStackEntry
                                ?.savedStateHandle
                                ?.set(
                                    "pack",
                                    item as StickerPack
                                )

                            // The result is stored before the sheet is dismissed, so the previous
                            // entry already holds "pack" when it becomes active again.
                            dismiss()
                            AddStickerAction(
                                viewModel.action,
                                item as StickerPack,
                                viewModel.sticker,
                                viewModel.stickerUri,
                                viewModel.stickersUris
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

}
