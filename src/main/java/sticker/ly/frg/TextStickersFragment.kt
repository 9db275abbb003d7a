/*
 * Shows text stickers in a two-column grid and navigates to the crop-result screen when a sticker
 * is tapped. Navigation arguments, parsed lazily, supply the pack and action that are forwarded
 * along with the chosen sticker. onCreateView inflates the binding and makes its toolbar the
 * action bar. onViewCreated then links that toolbar to the nav controller, attaches the adapter
 * and starts TextStickersShowProgressCoroutine on the view lifecycle. The companion load queries
 * Firestore and hands the pending result to TextStickersLoadListener together with the fragment.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.TextStickersFragmentArgs
import app.callbacks.TextStickersLoadListener
import app.callbacks.TextStickersShowProgressCoroutine
import listeners.EditPackCloseClickListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.google.firebase.firestore.FirebaseFirestore
import sticker.ly.databinding.FragmentTextStickersBinding
import listeners.ItemClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.data.SpacesItemDecoration2 as SpacesItemDecoration
import sticker.ly.data.TextSticker
import sticker.ly.data.TextStickersAdapter
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import app.callbacks.CropResultDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

class TextStickersFragment : Fragment(),
    ItemClickListener {

    init {
        lazy {
            StickersAppDatabase.getInstance(requireContext())
        }
    }

    /**
     * Parses TextStickersFragmentArgs from the arguments on the first read of value; if the
     * fragment has no arguments, the provider throws at that point.
     */
    private val viewModel = NavArgsLazy(TextStickersFragmentArgs::class,
        TextStickersArgumentsProvider(this))

    /**
     * Only non-null between onCreateView and onDestroyView, so the !! uses are valid only while
     * the view exists.
     */
    @JvmField var binding: FragmentTextStickersBinding? = null
    val adapter = TextStickersAdapter()
    /**
     * Assigned in onViewCreated before the RecyclerView is given it.
     */
    private lateinit var layoutManager: GridLayoutManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTextStickersBinding.inflate(inflater, container, false)
        // The host must be an AppCompatActivity, because the toolbar is installed as its support
        // action bar.
        val activity = getActivity() as AppCompatActivity?
        activity!!.setSupportActionBar(binding!!.trendingToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setOnItemClick(this)

        // The retry button is handed to EditPackCloseClickListener together with this fragment.
        binding!!.tryAgain.setOnClickListener(EditPackCloseClickListener(this, 9))


        if (context != null) {
            // Two columns per row.
            layoutManager = GridLayoutManager(context, 2)

        }

        val naveController = findNavController()
        // The start destination of the graph is the only top-level destination
        val appBarConfiguration = AppBarConfiguration(
            hashSetOf(naveController.graph.startDestination),
            null
        ) { false }
        // The fallback listener returns false, so an up action that the nav controller cannot
        // handle is reported as not handled.
        NavigationUI.setupWithNavController(binding!!.trendingToolbar, naveController, appBarConfiguration)

        // Inside apply, a bare layoutManager or adapter means the RecyclerView's property, so the
        // fragment's values must be qualified with this@TextStickersFragment.
        binding!!.packDetailsRecyclerview.apply {
            layoutManager = this@TextStickersFragment.layoutManager
            addItemDecoration(SpacesItemDecoration(this@TextStickersFragment.resources.getDimensionPixelSize(R.dimen.sticker_item_space)))
            adapter = this@TextStickersFragment.adapter
        }
        // Scoped to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = TextStickersShowProgressCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    }

    override fun onItemClick(position: Int, action: Actions) {
        // -1 is RecyclerView's no-position value, for example when a click arrives after its item
        // was removed.
        if (position == -1) return
        when (action) {
            Actions.SELECT -> {
                val stickerCat = adapter.getItem(position)
                // Prefetch the sticker image to the disk cache before opening the preview
                if (Fresco.hasBeenInitialized()) {
                    Fresco.getImagePipeline()
                        .prefetchToDiskCache(ImageRequest.fromUri(stickerCat.imageUri), null)
                }
                // Both values are passed through unchanged from this fragment's navigation
                // arguments.
                val currentStickerPack = viewModel.value.pack
                val action = viewModel.value.action
                val stickerPreviewDes = CropResultDirections(action, null,
                    currentStickerPack, null,
                    stickerCat)
                findNavController().navigate(stickerPreviewDes)
            }
            // Same navigation as SELECT, without the disk-cache prefetch.
            Actions.ADD_ITEM -> {
                val stickerCat = adapter.getItem(position)
                val currentStickerPack = viewModel.value.pack
                val action = viewModel.value.action
                val stickerPreviewDes = CropResultDirections(action, null,
                    currentStickerPack, null,
                    stickerCat)
                findNavController().navigate(stickerPreviewDes)
            }
            else -> return
        }
    }

    companion object {
        /**
         * The query runs asynchronously and returns at once. It sorts by createDate in ascending
         * order, and the empty list is filled by the listener when the result arrives.
         */
        fun load(fragment: TextStickersFragment) {
            val stickerList = ArrayList<TextSticker>()
            FirebaseFirestore.getInstance().collection("TextStickers")

                .orderBy("createDate")
                .get().addOnCompleteListener(TextStickersLoadListener(stickerList, fragment))
        }
    }
}
