/*
 * Shows a bottom sheet for editing the name and author of the pack passed in the navigation
 * arguments. Both fields get the current name and publisher as hint and text, and the cursor moves
 * to the end of the name. Showing, the options button and the add action are handed to listener
 * classes built with this fragment and a number.
 */
package sticker.ly.frg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks.ActionClickListener
import app.callbacks.EditPackFragmentArgs
import app.callbacks.EditPackShowListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sticker.ly.databinding.FragmentNewPackBinding as EditPackBinding
import listeners.EditPackCloseClickListener
import sticker.ly.db.StickersAppDatabase

class EditPackFragment : BottomSheetDialogFragment() {
    companion object { const val initialFlags = 0 }

    private lateinit var binding: EditPackBinding

    val viewModel by navArgs<EditPackFragmentArgs>()

    /**
     * A plain Lazy, not a delegate, so callers read .value; requireContext inside means the first
     * read must come after attach.
     */
    val database = lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EditPackBinding.inflate(inflater, container, false)
        // The safe call skips the show listener when there is no dialog.
        dialog?.setOnShowListener(EditPackShowListener(this));
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setStatusBarColor(Color.TRANSPARENT)

        // Throws if the dialog or its window is missing.
        checkNotNull(checkNotNull(dialog).window).let { window ->

            window.attributes


            binding.stickerOptions.setOnClickListener(ActionClickListener(2, this@EditPackFragment))

            try {
                binding.packNameEditor.hint = viewModel.pack.name
                binding.authorEditor.hint = viewModel.pack.publisher
                binding.packNameEditor.setText(viewModel.pack.name)
                binding.authorEditor.setText(viewModel.pack.publisher)
            } catch (e: Exception) {
                // Any failure while reading the arguments or filling the fields closes the sheet.
                findNavController().navigateUp()
            }
            try {
                // Puts the cursor after the last character, so the name "Cats" gets selection 4;
                // errors here are ignored.
                if ((checkNotNull(binding.packNameEditor.text)).isNotEmpty()) {
                    binding.packNameEditor.setSelection(checkNotNull(binding.packNameEditor.text).length)
                }
            } catch (e: Exception) {


            }
            binding.addToWhatsapp.setOnClickListener(EditPackCloseClickListener(this, 4))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
