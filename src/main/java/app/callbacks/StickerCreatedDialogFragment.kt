/*
 * Shows a full-screen dialog confirming that a sticker was created. onCreateView inflates the
 * layout, checks that each required child view exists and builds the binding. onViewCreated then
 * loads the image named by the "img" argument with Glide and, if "text" is present, puts it in the
 * publisher text. When the first load fails, a second request tries the same path on the other
 * host, and if that also fails an error drawable is shown. onCreate sets the full-screen style
 * before any view is made.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import sticker.ly.R
import sticker.ly.data.GlideApp
import sticker.ly.databinding.DialogStickerCreated2Binding

class StickerCreatedDialogFragment : DialogFragment() {

    companion object {
        const val UNSET = 0
    }

    /**
     * Set in onCreateView and read with !! in onViewCreated, so it is only valid once the view has
     * been created.
     */
    private var binding: DialogStickerCreated2Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.dialog_sticker_created2, container, false
        )
        // The guideline lookups only check presence: the found view is discarded, but a missing
        // one still throws.
        val i = R.id.guideline
        checkViewExists(view, i)
        val i2 = R.id.guideline2
        checkViewExists(view, i2)
        val i3 = R.id.guideline3333
        checkViewExists(view, i3)
        val i4 = R.id.guideline33333
        checkViewExists(view, i4)
        val i5 = R.id.guideline44444
        checkViewExists(view, i5)
        val line = checkViewExists(view, R.id.line)
        checkViewExists(view, R.id.pack_name_text)
        val publisherText = checkViewExists(view, R.id.publisher_text) as TextView
        val i7 = R.id.stickerCreatedDialog
        checkViewExists(view, i7)
        val stickerFrame = checkViewExists(view, R.id.sticker_frame) as ImageView
        checkViewExists(view, R.id.well_done_anim)
        // Assumes the layout's root is a ConstraintLayout; any other root makes this cast throw.
        val root = view as ConstraintLayout
        this.binding = DialogStickerCreated2Binding(
            root,
            line,
            publisherText,
            stickerFrame
        )
        root.setOnClickListener(ClickListener(this, 2))
        return this.binding!!.root
    }

    // Looks the view up among the children of the inflated root; a missing one is fatal.
    private fun checkViewExists(view: View, viewId: Int): View {
        val found: View? = ViewBindings.findChildViewById(view, viewId)
        if (found == null) {
            val viewIdName = view.resources.getResourceName(viewId)
            val message =
                "Missing required view with ID: "
                    .plus(viewIdName)
            throw NullPointerException(message)
        }
        return found
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets a back press or a touch outside the dialog close it.
        isCancelable = true

        // Stays null when there are no arguments or no "img" key; the null checks below then skip
        // the host swap.
        var imageURL: String? = arguments?.getString("img")

        val request = GlideApp.with(this).load(Uri.parse(imageURL))
        val fallbackManager = Glide.with(this)
        // The error fallback loads the same image from the other host.
        if (imageURL != null) {
            // The check matches the bare host but the replacement needs the https prefix, so a URL
            // on the same host with a different scheme passes this check yet stays unchanged. A
            // URL on neither host keeps its value, and the fallback retries the same address.
            if (imageURL.contains("packhost.example")) {
                imageURL = imageURL.replace("https://packs.packhost.example", "https://mirror.cdnhost.example")
            } else if (imageURL.contains("mirror.cdnhost.example")) {
                imageURL = imageURL.replace("https://mirror.cdnhost.example", "https://packs.packhost.example")
            }
        }
        // The primary request was built before the swap and keeps the original URL; only the error
        // fallback uses the swapped one.
        val requestBuilder =
            request.error(
                fallbackManager
                    .load(imageURL)
                    .error(R.drawable.load_error)
            )
        requestBuilder.into(binding!!.stickerFrame)
        // Without a "text" argument the publisher text keeps its value from the layout.
        if (arguments?.containsKey("text") == true) {
            val readOnlyPack = arguments?.getString("text")
            binding!!.publisherText.text = readOnlyPack
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog and its view are created.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen3)
    }
}
