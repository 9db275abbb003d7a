/*
 * Shows an editor toolbar of four buttons for photo, draw, emoji and text, and adds an options
 * menu to the host. onCreateView finds the buttons plus a guideline and builds the binding from
 * them. onViewCreated marks the buttons selected, animates them into place and attaches click
 * handlers. onDestroyView drops the binding, so the binding is only valid between onCreateView and
 * onDestroyView.
 */
package sticker.ly.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import sticker.ly.databinding.EditorBarBinding
import app.editor.EditorBarClickListener
import app.editor.EditorBarFragmentArgs
import sticker.ly.R
import sticker.ly.data.StickersAdapter

class EditorBarFragment : Fragment() {
    companion object { const val DEFAULT_ID = 0 }
    private val navArgs by navArgs<EditorBarFragmentArgs>()
    private val stickerPackAdapter = StickersAdapter(this)
    private var binding: EditorBarBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu below would not be called for this fragment.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_editor_bar, container, false)
        // Look up each required child; the last id tried names the missing one
        var missingId = R.id.add_photo_btn
        val addPhotoBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_photo_btn)
        if (addPhotoBtn != null) {
            missingId = R.id.ed_btn_draw
            val edBtnDraw = ViewBindings.findChildViewById<MaterialButton>(view, R.id.ed_btn_draw)
            if (edBtnDraw != null) {
                missingId = R.id.ed_btn_emoji
                val edBtnEmoji = ViewBindings.findChildViewById<MaterialButton>(view, R.id.ed_btn_emoji)
                if (edBtnEmoji != null) {
                    missingId = R.id.ed_btn_text
                    val edBtnText = ViewBindings.findChildViewById<MaterialButton>(view, R.id.ed_btn_text)
                    if (edBtnText != null) {
                        // The guideline must exist for the layout to be accepted, but it is not
                        // kept in the binding.
                        missingId = R.id.guideline_500
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_500) != null) {
                            val root = view as ConstraintLayout
                            this.binding = EditorBarBinding(root, addPhotoBtn, edBtnDraw, edBtnEmoji, edBtnText)
                            return root
                        }
                    }
                }
            }
        }
        // missingId names the first view in lookup order that could not be found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references while the fragment itself may live on. Any binding!! access
        // after this and before the next onCreateView would throw.
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pack_details_menu, menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves every menu item unhandled here, so the selection passes on to
        // other handlers.
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All four buttons start in the selected state.
        binding!!.addPhotoBtn.isSelected = true
        binding!!.edBtnDraw.isSelected = true
        binding!!.edBtnEmoji.isSelected = true
        binding!!.edBtnText.isSelected = true

        // Each button moves to translationY 0 after the same 600 ms delay, with durations of 600,
        // 500, 400 and 650 ms. So emoji settles at 1000 ms, photo at 1100, text at 1200 and draw
        // at 1250. The interpolator pulls back briefly, then overshoots and settles at zero.
        binding!!.edBtnText.animate().translationY(0f).setDuration(600).setStartDelay(600).setInterpolator(AnticipateOvershootInterpolator()).start()
        binding!!.addPhotoBtn.animate().translationY(0f).setDuration(500).setStartDelay(600).setInterpolator(AnticipateOvershootInterpolator()).start()
        binding!!.edBtnEmoji.animate().translationY(0f).setDuration(400).setStartDelay(600).setInterpolator(AnticipateOvershootInterpolator()).start()
        binding!!.edBtnDraw.animate().translationY(0f).setDuration(650).setStartDelay(600).setInterpolator(AnticipateOvershootInterpolator()).start()

        // Only the draw and text buttons get a click handler here, each with its own
        // EditorBarClickListener instance.
        binding!!.edBtnDraw.setOnClickListener(EditorBarClickListener())
        binding!!.edBtnText.setOnClickListener(EditorBarClickListener())
    }

}
