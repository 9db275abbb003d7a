/*
 * Bottom sheet that offers to export the pack passed in its navigation arguments to Telegram or
 * WhatsApp. onCreateView binds the layout's views by hand and throws if one is missing.
 * onViewCreated makes the dialog's status bar transparent and wires the two buttons. The Telegram
 * button hands the pack's identifier and name to ClickListener, while the WhatsApp button
 * navigates to another destination with the whole pack under the key "pack".
 */
package sticker.ly.frg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import app.callbacks.PackSheetArgs as ModalBottomSheetDialogFragmentArgs
import share.ClickListener
import sticker.ly.databinding.FragmentExportBinding
import sticker.ly.R

class ModalBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Parsed lazily from the fragment's arguments by navArgs and read inside the click handlers,
     * so parsing happens at the first click.
     */
    private val args by navArgs<ModalBottomSheetDialogFragmentArgs>()
    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment lifecycle always
     * calls after it.
     */
    private lateinit var binding: FragmentExportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_export, container, false)
        // Look up the layout's views; the id of the first missing one is reported
        var missingId = R.id.add_to_telegram
        val addToTelegram = view.findViewById<MaterialButton>(missingId)
        if (addToTelegram != null) {
            missingId = R.id.add_to_whatsapp
            val addToWhatsapp = view.findViewById<MaterialButton>(missingId)
            if (addToWhatsapp != null) {
                missingId = R.id.guideline4
                val guideline = view.findViewById<Guideline>(missingId)
                if (guideline != null) {
                    missingId = R.id.textView2
                    val textView = view.findViewById<TextView>(missingId)
                    if (textView != null) {
                        // The layout's root must be a ConstraintLayout for this cast to succeed.
                        val root = view as ConstraintLayout
                        binding = FragmentExportBinding(root, addToTelegram, addToWhatsapp, guideline, textView)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ?. calls skip both steps when there is no dialog or window yet.
        this.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.dialog?.window?.statusBarColor = Color.TRANSPARENT

        binding.addToTelegram.setOnClickListener {
            ClickListener.getTelegramAction(requireContext(), args.pack.identifier,args.pack.name)
        }
        binding.addToWhatsapp.setOnClickListener {
            // The add-to-WhatsApp screen takes the same pack.
            androidx.navigation.fragment.NavHostFragment.findNavController(this)
                .navigate(R.id.action_global_addToWhatsAppFragment, androidx.core.os.bundleOf("pack" to args.pack))
        }

    }
}
