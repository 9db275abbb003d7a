/*
 * Shows a grid of emoji images grouped under category titles and reports the tapped emoji to a
 * listener. When the view is created, the parallel title and drawable tables are flattened into
 * one list, with each title followed by its emojis. That list goes to the adapter and a six-column
 * grid. A click looks up the adapter item at that position and passes its image value as a string
 * to the listener, if one is set.
 */
package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.EmojiSelectionCallback
import listeners.ItemClickListener
import sticker.ly.R
import sticker.ly.data.EmojiImage
import sticker.ly.data.EmojisAdapter
import sticker.ly.data.EmojisTitle
import sticker.ly.data.RecyclerItem
import sticker.ly.util.Actions

class EmojisFragment : Fragment(), ItemClickListener {

    /**
     * Both views stay null until onViewCreated looks them up in the inflated layout.
     */
    var progressBar: ProgressBar? = null
    var emojisList: RecyclerView? = null

    /**
     * Flat list of titles and emoji images in display order, rebuilt on every onViewCreated.
     */
    @JvmField val items = ArrayList<RecyclerItem>()
    private val adapter = EmojisAdapter()

    /**
     * Set by the host; while it is null, clicks are ignored.
     */
    @JvmField var emojiListener: EmojiSelectionCallback? = null

    /**
     * Each value indexes both categoryTitles and categoryEmojis, so all three arrays must keep the
     * same order, and no index may exceed the last entry of the other two.
     */
    private val categoryIndexes = intArrayOf(0, 1, 2, 3, 4, 5)
    private val categoryTitles = intArrayOf(
        R.string.people_lbl, R.string.emotion_lbl,
        R.string.celebration_lbl, R.string.nature_lbl,
        R.string.activity_lbl, R.string.food_lbl,
    )
    /**
     * One row of drawable ids per category: 42 for the first, 14 for each of the other five, so
     * 112 emojis in all.
     */
    private val categoryEmojis = arrayOf(
        intArrayOf(
            R.drawable.people_emoji_000, R.drawable.people_emoji_001, R.drawable.people_emoji_002,
            R.drawable.people_emoji_003, R.drawable.people_emoji_004, R.drawable.people_emoji_005,
            R.drawable.people_emoji_006, R.drawable.people_emoji_007, R.drawable.people_emoji_008,
            R.drawable.people_emoji_009, R.drawable.people_emoji_010, R.drawable.people_emoji_011,
            R.drawable.people_emoji_012, R.drawable.people_emoji_013, R.drawable.people_emoji_014,
            R.drawable.people_emoji_015, R.drawable.people_emoji_016, R.drawable.people_emoji_017,
            R.drawable.people_emoji_018, R.drawable.people_emoji_019, R.drawable.people_emoji_020,
            R.drawable.people_emoji_021, R.drawable.people_emoji_022, R.drawable.people_emoji_023,
            R.drawable.people_emoji_024, R.drawable.people_emoji_025, R.drawable.people_emoji_026,
            R.drawable.people_emoji_027, R.drawable.people_emoji_028, R.drawable.people_emoji_029,
            R.drawable.people_emoji_030, R.drawable.people_emoji_031, R.drawable.people_emoji_032,
            R.drawable.people_emoji_033, R.drawable.people_emoji_034, R.drawable.people_emoji_035,
            R.drawable.people_emoji_036, R.drawable.people_emoji_037, R.drawable.people_emoji_038,
            R.drawable.people_emoji_039, R.drawable.people_emoji_040, R.drawable.people_emoji_041
        ),
        intArrayOf(
            R.drawable.emotion_emoji_000, R.drawable.emotion_emoji_001,
            R.drawable.emotion_emoji_002, R.drawable.emotion_emoji_003,
            R.drawable.emotion_emoji_004, R.drawable.emotion_emoji_005,
            R.drawable.emotion_emoji_006, R.drawable.emotion_emoji_007,
            R.drawable.emotion_emoji_008, R.drawable.emotion_emoji_009,
            R.drawable.emotion_emoji_010, R.drawable.emotion_emoji_011,
            R.drawable.emotion_emoji_012, R.drawable.emotion_emoji_013
        ),
        intArrayOf(
            R.drawable.celebration_emoji_000, R.drawable.celebration_emoji_001,
            R.drawable.celebration_emoji_002, R.drawable.celebration_emoji_003,
            R.drawable.celebration_emoji_004, R.drawable.celebration_emoji_005,
            R.drawable.celebration_emoji_006, R.drawable.celebration_emoji_007,
            R.drawable.celebration_emoji_008, R.drawable.celebration_emoji_009,
            R.drawable.celebration_emoji_010, R.drawable.celebration_emoji_011,
            R.drawable.celebration_emoji_012, R.drawable.celebration_emoji_013
        ),
        intArrayOf(
            R.drawable.nature_emoji_000, R.drawable.nature_emoji_001,
            R.drawable.nature_emoji_002, R.drawable.nature_emoji_003,
            R.drawable.nature_emoji_004, R.drawable.nature_emoji_005,
            R.drawable.nature_emoji_006, R.drawable.nature_emoji_007,
            R.drawable.nature_emoji_008, R.drawable.nature_emoji_009,
            R.drawable.nature_emoji_010, R.drawable.nature_emoji_011,
            R.drawable.nature_emoji_012, R.drawable.nature_emoji_013
        ),
        intArrayOf(
            R.drawable.activity_emoji_000, R.drawable.activity_emoji_001,
            R.drawable.activity_emoji_002, R.drawable.activity_emoji_003,
            R.drawable.activity_emoji_004, R.drawable.activity_emoji_005,
            R.drawable.activity_emoji_006, R.drawable.activity_emoji_007,
            R.drawable.activity_emoji_008, R.drawable.activity_emoji_009,
            R.drawable.activity_emoji_010, R.drawable.activity_emoji_011,
            R.drawable.activity_emoji_012, R.drawable.activity_emoji_013
        ),
        intArrayOf(
            R.drawable.food_emoji_000, R.drawable.food_emoji_001, R.drawable.food_emoji_002,
            R.drawable.food_emoji_003, R.drawable.food_emoji_004, R.drawable.food_emoji_005,
            R.drawable.food_emoji_006, R.drawable.food_emoji_007, R.drawable.food_emoji_008,
            R.drawable.food_emoji_009, R.drawable.food_emoji_010, R.drawable.food_emoji_011,
            R.drawable.food_emoji_012, R.drawable.food_emoji_013
        ),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }


    /**
     * Builds the data and the grid after the layout from onCreateView exists; the ids looked up
     * here must be present in that layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.stickers_emojis_progress)
        emojisList = view.findViewById(R.id.emojis_list)

        // onViewCreated runs again each time the view is recreated, so without this clear the
        // categories would be appended a second time.
        items.clear()
        // Produces 118 items: index 0 is the first title, 1 to 42 its emojis, and 43 the second
        // title.
        for (category in categoryIndexes) {
            items.add(EmojisTitle(categoryTitles[category]))

            for (emoji in categoryEmojis[category]) {
                items.add(EmojiImage(emoji))
            }
        }

        // The lookup receives this fragment and sets how many of the six columns each position
        // spans.
        val lookup = EmojiSpanSizeLookup2(this)
        val layoutManager = GridLayoutManager(requireContext(), 6)
        layoutManager.spanSizeLookup = lookup

        // The click listener is attached before the list is submitted, so items are clickable from
        // their first display.
        adapter.setOnItemClick(this)
        adapter.submitList(items)

        emojisList?.apply {
            this.layoutManager = layoutManager
            this.adapter = this@EmojisFragment.adapter
        }
        // The list is built on the main thread before this line, so the progress bar is hidden
        // only once the grid has its adapter.
        progressBar?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_emojis_list, container, false)
    }

    /**
     * The position is resolved through the adapter, so it refers to the list that was last
     * submitted.
     */
    override fun onItemClick(position: Int, action: Actions) {
        emojiListener?.let {
            val selectedEmoji = adapter.getItem(position)
            // Only EmojiImage items are expected at a clicked position; the image value is passed
            // on in its toString form.
            it.onSelected((selectedEmoji as EmojiImage).image.toString())
        }
    }
}
