/*
 * Shows a dialog that lists sticker packs and, when one is tapped, opens the add-sticker screen
 * with the copy-or-move action and sticker taken from this dialog's navigation arguments.
 * onCreateView builds the binding by hand, throwing if any required child is missing.
 * onViewCreated then wires the adapter, picks the title from the action, attaches a vertical list
 * and starts CopyMoveReadDataLambda in the view's lifecycle scope. The adapter reports taps back
 * through onItemClick because the fragment is its listener. Dismissing the dialog cancels the IO
 * coroutine scope.
 */
package sticker.ly.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import sticker.ly.databinding.CopyMoveStickerBinding
import app.callbacks.ClickDispatcher
import app.callbacks.CopyMoveStickerFragmentArgs
import app.callbacks.CopyMoveReadDataLambda
import app.callbacks.AddStickerToPackFragmentArgs as AddStickerAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import listeners.ItemClickListener
import app.util2.ListType
import sticker.ly.data.PacksAdapter
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.util.Actions

class CopyMoveStickerFragment : DialogFragment(), ItemClickListener {
    /**
     * The fragment is given to the adapter at construction, and onViewCreated assigns it again as
     * the item click listener.
     */
    val adapter = PacksAdapter(this)
    /**
     * Holds navigation arguments, not a view model: action chooses the title and is forwarded on
     * tap, and st is forwarded as the sticker.
     */
    val viewModel: CopyMoveStickerFragmentArgs by navArgs()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var stickerPacks: List<StickerPack>

    /**
     * Stays null until onCreateView runs, and onViewCreated dereferences it with !!, so the view
     * must be created first.
     */
    var binding: CopyMoveStickerBinding? = null
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Independent of the view lifecycle; once cancelled in onDismiss it cannot launch new
     * coroutines.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Lazy, so requireContext runs on first access only, which must happen while the fragment is
     * attached.
     */
    val database: StickersAppDatabase by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(sticker.ly.R.layout.fragment_copy_move_sticker, container, false)
        // Reports the first required child that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Only checked for presence; the binding takes textView5 as its title instead.
        ViewBindings.findChildViewById<TextView>(view, sticker.ly.R.id.frg_coll_title)
            ?: missing(sticker.ly.R.id.frg_coll_title)
        val guideline = ViewBindings.findChildViewById<Guideline>(view, sticker.ly.R.id.guideline2)
            ?: missing(sticker.ly.R.id.guideline2)
        val itemsList = ViewBindings.findChildViewById<RecyclerView>(view, sticker.ly.R.id.items_list)
            ?: missing(sticker.ly.R.id.items_list)
        val progressPanel = ViewBindings.findChildViewById<LinearLayout>(view, sticker.ly.R.id.progress_panel)
            ?: missing(sticker.ly.R.id.progress_panel)
        val progressText = ViewBindings.findChildViewById<TextView>(view, sticker.ly.R.id.progress_text)
            ?: missing(sticker.ly.R.id.progress_text)
        val title = ViewBindings.findChildViewById<TextView>(view, sticker.ly.R.id.textView5)
            ?: missing(sticker.ly.R.id.textView5)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = CopyMoveStickerBinding(root, guideline, itemsList, progressPanel, progressText, title)
        return root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog and its window exist by then; dialog is null when the
        // fragment is not shown as a dialog.
        dialog?.window?.setBackgroundDrawableResource(sticker.ly.R.drawable.rouned_shape3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            (root as ConstraintLayout).setOnClickListener(ClickDispatcher(this@CopyMoveStickerFragment, 0))
            this@CopyMoveStickerFragment.adapter.onItemClickListener = this@CopyMoveStickerFragment
            adapter.listType = ListType.MY_CHOOSE
            (title as TextView).setText(
                if (viewModel.action == Actions.MOVE)
                    sticker.ly.R.string.move_to_title
                else sticker.ly.R.string.copy_to_title
            )
            // Requires an attached activity: layoutManager is assigned only inside this block and
            // is read right after it.
            activity?.let { activity ->
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false).apply {
                    // Lets two items be prefetched when this list is nested inside another
                    // scrolling RecyclerView.
                    initialPrefetchItemCount = 2
                }
            }
            (binding!!.itemsList as RecyclerView).layoutManager = layoutManager
            findNavController()
            (binding!!.itemsList as RecyclerView).adapter = adapter

            // Runs on the main dispatcher and is cancelled when the view is destroyed, not when
            // the dialog is dismissed.
            viewLifecycleOwner.lifecycleScope.launch {
                CopyMoveReadDataLambda(this@CopyMoveStickerFragment)()
            }

        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        // -1 is RecyclerView.NO_POSITION, for example when the item was removed before the tap was
        // delivered.
        if (position == -1) return
        // Items that are not a StickerPack are ignored.
        with(adapter.getItem(position)) {
            when (this) {
                is StickerPack -> {
                    // reacts only to the first declared Actions constant
                    when (action.ordinal) {
                        0 -> {
                            try {
                                // Passes the requested action unchanged, the tapped pack as
                                // target, the sticker from st and two nulls.
                                val action = AddStickerAction(viewModel.action, this, viewModel.st, null, null)

                                // Uses a global action, so it works from any destination; any
                                // exception is printed and the dialog stays open.
                                findNavController().navigate(sticker.ly.R.id.action_global_addStickerToPackFragment, action.toBundle())
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scope is cancelled before the dialog is torn down.
        coroutineScope.cancel()
        super.onDismiss(dialog)
    }
}
