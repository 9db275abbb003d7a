/*
 * Finds stickers tagged with any of a chosen emoji's emojis and shows them in a three-column grid.
 * Once the fragment is started, the init block queries two Firestore collections. It turns every
 * returned document into a Sticker through documentToSticker, merges them and submits them to the
 * adapter. onCreateView binds the views by hand, and onViewCreated wires the toolbar, the grid and
 * the adapter. The binding exists only between onCreateView and onDestroyView, so any code using
 * binding!! depends on that window.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import listeners.ItemClickListener

import app.callbacks.EmojiSpanSizeLookup
import app.callbacks.SearchByEmojiFragmentArgs
import app.callbacks.SearchItemClickListener

import app.holder.sticker.GridSpacingDecoration

import app.util2.ListType

import sticker.ly.databinding.SearchEmojiBinding

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

import java.util.Date

import viewmodels.StickerViewModel2

import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickersAdapter
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions


/**
 * Implements ItemClickListener so it can pass itself to StickersAdapter.
 */
class SearchByEmojiFragment : Fragment(), ItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! here assumes the view
     * currently exists.
     */
    private var binding: SearchEmojiBinding? = null

    private var layoutManager: GridLayoutManager? = null

    init {
        // Query both sticker collections once the fragment is started and merge the results
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted resumes only once the lifecycle reaches STARTED, which comes after
            // onCreateView, so binding is already set here.
            binding!!.progressBar.visibility = View.VISIBLE

            val args =
                viewModel
            val db = FirebaseFirestore.getInstance()
            // Each query matches documents whose emojis array shares at least one value with the
            // emoji's list. Each is capped at LIMIT, so at most 200 documents arrive.
            val task = db.collection("Stickers2")
                .whereArrayContainsAny("emojis", args.emoji.getEmojis())
                .limit(LIMIT).get()
            val task2 = db.collection("Stickers_v3")
                .whereArrayContainsAny("emojis", args.emoji.getEmojis())
                .limit(LIMIT).get()
            // whenAllSuccess yields results in list order, so Stickers_v3 documents are added
            // before Stickers2 ones.
            val list = ArrayList<Task<*>>()
            list.add(task2)
            list.add(task)
            // If either query fails, the combined task fails and reading it.result throws inside
            // the try, so the catch shows an empty list.
            Tasks.whenAllSuccess<Any>(list).addOnCompleteListener {
                try {
                    // mutableSetOf keeps insertion order and drops any sticker equal to one
                    // already added.
                    val result = mutableSetOf<Sticker>()
                    for (res in it.result) {
                        for (doc in (res as QuerySnapshot))
                            // If documentToSticker throws on any single document, for example one
                            // with no surl, the catch replaces the whole result with an empty
                            // list.
                            result.add(documentToSticker(doc))
                    }
                    adapter.submitList(result.toList())
                    // Uses binding? because the listener can fire after onDestroyView has cleared
                    // binding.
                    binding?.progressBar?.visibility = View.GONE

                } catch (ex: Exception) {
                    adapter.submitList(emptyList())

                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Despite its name, this holds the navigation arguments, read lazily from the fragment's
     * arguments; emoji supplies both the query values and the toolbar title.
     */
    private val viewModel by navArgs<SearchByEmojiFragmentArgs>()
    @JvmField val adapter = StickersAdapter(this)
    /**
     * Scoped to the host activity, so the same instance is shared with others that request it from
     * that activity.
     */
    val searchViewModel by activityViewModels<StickerViewModel2>()

    private val database by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search2, container, false)
        // missingId is updated before each lookup, so the exception names the first view not
        // found. If the toolbar lookup returns null, for example, the message names
        // searchEmojiToolbar.
        var missingId = R.id.no_packs_text
        val noPacksText = ViewBindings.findChildViewById<TextView>(view, R.id.no_packs_text)
        if (noPacksText != null) {
            missingId = R.id.searchEmojiRecyclerview
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.searchEmojiRecyclerview)
            if (recyclerView != null) {
                missingId = R.id.searchEmojiToolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.searchEmojiToolbar)
                if (toolbar != null) {
                    missingId = R.id.searchProgressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.searchProgressBar)
                    if (progressBar != null) {
                        // The cast requires the inflated root to be a ConstraintLayout; otherwise
                        // it throws ClassCastException.
                        binding = SearchEmojiBinding(
                            view as ConstraintLayout,
                            noPacksText,
                            recyclerView,
                            toolbar,
                            progressBar,
                            3
                        )
                        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
                        // Both branches return root, so the value of kind does not change the
                        // returned view.
                        return binding!!.run {
                            when (kind) {
                                2 -> root
                                else -> root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the query listener checks for this null
        // before touching the progress bar.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.onItemClickListener = SearchItemClickListener(this)
        // The TREND list type is set before the adapter is attached in the same method.
        adapter.listType = ListType.TREND
        binding!!.toolbar.title = viewModel.emoji.emojiValue

        if (context != null) {
            // Three columns, with each item's span decided per position by EmojiSpanSizeLookup.
            layoutManager = GridLayoutManager(
                context, 3
            )
            layoutManager!!.spanSizeLookup = EmojiSpanSizeLookup(this)
        }

        val navController = findNavController()
        // AppBarConfiguration built from the graph treats the graph's start destination as top
        // level. The toolbar therefore shows an Up arrow on this screen unless it is that start
        // destination.
        val appBarConfig = AppBarConfiguration(navController.graph)
        binding!!.toolbar.setupWithNavController(navController, appBarConfig)

        binding!!.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.item_spacing_top),
                resources.getDimensionPixelSize(R.dimen.item_spacing_right),
                resources.getDimensionPixelSize(R.dimen.item_spacing_left)
            )
        )
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setAdapter(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment contribute items to the options menu.
        setHasOptionsMenu(true)
    }

    override fun onItemClick(id: Int, actions: Actions) {
    }

    companion object {

        const val DEFAULT_INDEX = 0
        /** At most this many stickers from each collection (the number is not in the code: a choice). */
        const val LIMIT = 100L
        /**
         * Copies fields from a Firestore document into a new Sticker. Optional fields are read
         * only when present, but a missing surl throws, and so do several malformed values.
         */
        fun documentToSticker(doc: DocumentSnapshot): Sticker {
            val map = doc.data
            val path = "id"
            val value = doc.get(path)
            // A document with id 42 gives "42.webp"; if id is absent, the template prints null and
            // gives "null.webp".
            val id =
                "${
                    value?.let {
                        it
                    }
                }.webp"
            // An absent field becomes the text "null" through toString; a non-String value throws
            // ClassCastException.
            val packPath = (map?.get("pack_name") as String?).toString()
            val pack =
                (map?.get("pack") as String?).toString()

            val sticker = Sticker(
                0,
                id,
                packPath,
                pack,
                "",
                0L,
                0L,
                false,
                Date(),
                false,
                ArrayList()
            )

            // Only list_id is guarded: a value that is not a String is printed, and animated keeps
            // the value set by the constructor.
            try {
                if (doc.contains("list_id")) {
                    val type = doc.get(
                        "list_id",
                        String::class.java
                    )
                    sticker.animated = type == "animated"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (doc.contains("create_date")) {
                val createDate =
                    doc.getDate("create_date")
                // A create_date field that is present but holds null throws here.
                sticker.lastUpdateDate = createDate!!
            }

            if (doc.contains("emojis")) {
                val path = "emojis"
                val value = doc.get(path)
                val list = (value?.let {
                    it
                } as List<*>?)!!
                // A sticker keeps at most three emojis
                for (emoji in list) {
                    sticker.addEmoji(emoji as String)
                    // With five emojis, the loop adds three and then breaks once sticker.emojis
                    // reaches size 3.
                    if (sticker.emojis.size >= 3)
                        break
                }
            }

            // Throws if the document has no data at all, or if downloads is present but null.
            if (doc.data?.containsKey("downloads")!!) {
                val item = doc.getLong("downloads")
                sticker.downloads = item!!
            }

            // Required: a missing or null surl throws NullPointerException, which the caller's
            // catch turns into an empty result.
            val surl = (map?.get("surl") as String?)!!
            sticker.fileUri = surl

            return sticker
        }
        val LIST = listOf<Byte>(
            6,
            9,
            10,
            11,
            12,
            16,
            19,
            20,
            21,
            22,
            23,
            24,
            25,
            26,
            27,
            28
        ).map { it.toInt() }.toSet()
    }
}
