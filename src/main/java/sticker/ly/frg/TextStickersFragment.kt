package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.TextStickersFragmentArgs
import app.callbacks.TextStickersLoadListener
import app.callbacks.TextStickersShowProgressCoroutine
import clicks.EditPackCloseClickListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.google.firebase.firestore.FirebaseFirestore
import databinding.FragmentTextStickersBinding
import listeners.ItemClickListener
import n6.y_2
import sticker.ly.R
import sticker.ly.data.SpacesItemDecoration
import sticker.ly.data.TextStickersAdapter
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions
import t1.a0_2

/**
 * Grid of text stickers; tapping one navigates to the sticker preview, carrying the pack and
 * action from this fragment's navigation arguments.
 */
class TextStickersFragment : Fragment(),
    ItemClickListener {

    init {
        q_2.s {
            StickersAppDatabase.getInstance(c0())
        }
    }

    /**
     * Arguments are parsed on first access to value; a fragment with no arguments bundle throws at
     * that point.
     */
    private val viewModel = NavArgsLazy(TextStickersFragmentArgs::class,
        TextStickersArgumentsProvider(this))

    /**
     * Nullable because the view is released in M(); binding!! is only valid between onCreateView
     * and M().
     */
    private var binding: FragmentTextStickersBinding? = null
    private val adapter = TextStickersAdapter()
    private lateinit var layoutManager: GridLayoutManager
    override fun I(savedInstanceState: Bundle?) {
        super.I(savedInstanceState)
        h0()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTextStickersBinding.inflate(inflater, container, false)
        // The cast and !! require an AppCompatActivity host; any other host fails here.
        val activity = m() as AppCompatActivity?
        activity!!.setSupportActionBar(binding!!.trendingToolbar)
        return binding!!.root
    }

    override fun M() {
        super.M()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // stays alive, for example on the back stack.
        binding = null
    }

    override fun X(view: View) {
        adapter.setOnItemClickListener(this)

        binding!!.tryAgain.setOnClickListener(EditPackCloseClickListener(this, 9))


        if (p() != null) {
            layoutManager = GridLayoutManager(2)

        }

        val naveController = androidx.activity.p.m(this)
        // The start destination of the graph is the only top-level destination
        val appBarConfiguration = w1.a_2(
            hashSetOf(a0_2.a_2.a(naveController.i()).j),
            null
        ) { false }
        z4.a_2.p(binding!!.trendingToolbar, naveController, appBarConfiguration)

        binding!!.packDetailsRecyclerview.apply {
            layoutManager = this@TextStickersFragment.layoutManager
            addItemDecoration(SpacesItemDecoration(this@TextStickersFragment.v().getDimensionPixelSize(R.dimen.sticker_item_space)))
            adapter = this@TextStickersFragment.adapter
        }
        com.facebook.drawee.a_2.A(y_2.p(y()), null, 0, TextStickersShowProgressCoroutine(this, null), 3)

    }

    override fun onItemClick(position: Int, action: Actions) {
        // -1 means there is no valid adapter position, and getItem would fail on it.
        if (position == -1) return
        when (action) {
            Actions.PREVIEW_STICKER -> {
                val stickerCat = adapter.getItem(position)
                // Prefetch the sticker image to the disk cache before opening the preview
                if (Fresco.hasBeenInitialized()) {
                    Fresco.getImagePipeline()
                        .prefetchToDiskCache(ImageRequest.fromUri(stickerCat.getImageUri()), null)
                }
                val currentStickerPack = viewModel.value.currentStickerPack
                val action = viewModel.value.action
                val stickerPreviewDes = androidx.activity.p.h(action,
                    currentStickerPack,
                    stickerCat)
                androidx.activity.p.m(this).o(stickerPreviewDes)
            }
            // Same navigation as PREVIEW_STICKER, without the disk-cache prefetch.
            Actions.SEE_TEXTSTICKERS_PAGER -> {
                val stickerCat = adapter.getItem(position)
                val currentStickerPack = viewModel.value.currentStickerPack
                val action = viewModel.value.action
                val stickerPreviewDes = androidx.activity.p.h(action,
                    currentStickerPack,
                    stickerCat)
                androidx.activity.p.m(this).o(stickerPreviewDes)
            }
            else -> return
        }
    }

    companion object {
        /**
         * Reads the "TextStickers" collection ordered by "createDate". Results arrive
         * asynchronously in TextStickersLoadListener, so load returns before any data is loaded.
         */
        fun load(fragment: TextStickersFragment) {
            // Empty when load returns; only the listener fills it.
            val stickerList = ArrayList<Any?>()
            FirebaseFirestore.b().a("TextStickers")

                .c("createDate")
                .a().addOnCompleteListener(TextStickersLoadListener(stickerList, fragment))
        }
    }
}
