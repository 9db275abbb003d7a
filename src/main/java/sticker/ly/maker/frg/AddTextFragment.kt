/*
 * Shows a full-screen dialog with one text field and cancel and done buttons, for entering or
 * editing a piece of text. onCreate sets the dialog style and onCreateView builds the binding by
 * finding the three required child views. onViewCreated relies on that binding being set: it
 * attaches the click and text listeners, fills the field from the navigation arguments and raises
 * the soft keyboard.
 */
package sticker.ly.maker.frg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks.FragmentClickListener3
import androidx.core.content.ContextCompat
import sticker.ly.databinding.AddTextBinding
import sticker.ly.maker.models.ColorModel
import sticker.ly.maker.models.ColorType
import sticker.ly.maker.models.EditorTextStyle
import app.editor.AddTextFragmentArgs
import app.editor.AddTextWatcher
import listeners.EditPackCloseClickListener
import sticker.ly.R
import sticker.ly.maker.models.TextEditViewModel
import sticker.ly.maker.models.TextStyleViewModel

class AddTextFragment : DialogFragment() {
    companion object { const val DEFAULT_VALUE = 0 }

    val navArgs by navArgs<AddTextFragmentArgs>()
    /**
     * Set only in onCreateView, and only once all three child views are found. onViewCreated reads
     * it with !!, so it must run after a successful onCreateView.
     */
    @JvmField var binding: AddTextBinding? = null

    /**
     * Both view models are scoped to the host activity, so their state is shared with other
     * fragments of that activity and outlives this dialog.
     */
    private val editViewModel by activityViewModels<TextEditViewModel>()
    val textStyleViewModel by activityViewModels<TextStyleViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the full-screen theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_text, container, false)
        // Look up each required child; the last id tried names the missing one
        var missingId = R.id.addTextEditor
        val addTextEditor = ViewBindings.findChildViewById<EditText>(view, R.id.addTextEditor)
        if (addTextEditor != null) {
            missingId = R.id.cancelBtn
            val cancelBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.cancelBtn)
            if (cancelBtn != null) {
                missingId = R.id.doneBtn
                val doneBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.doneBtn)
                if (doneBtn != null) {
                    val root = view as ConstraintLayout
                    this.binding = AddTextBinding(root, addTextEditor, cancelBtn, doneBtn)
                    return root
                }
            }
        }
        // missingId still holds the id of the first lookup that returned null. For example, if
        // only the done button is absent, the exception names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding!!.cancelBtn.setOnClickListener(EditPackCloseClickListener(this,10))
        binding!!.addTextEditor.addTextChangedListener(AddTextWatcher(this))
        binding!!.doneBtn.setOnClickListener(FragmentClickListener3(5,this))

        try {
            // The field is filled only when edTextStyle is given; a null value leaves it empty.
            // Any exception during this step is silently ignored.
            if (navArgs.edTextStyle != null){
                binding!!.addTextEditor.setText(navArgs.edTextStyle?.text)
                binding!!.addTextEditor.requestFocus()
                // Puts the cursor after the last character, so "Hi" gives selection 2. Empty text
                // is skipped.
                if (binding!!.addTextEditor.text.isNotEmpty())
                    binding!!.addTextEditor.setSelection(binding!!.addTextEditor.text.length)
            }

        }catch (e:Exception){}

        try {
            binding!!.addTextEditor.apply {

                // Focus is requested again whether or not text was filled in. The keyboard is
                // shown only if focus is granted and the fragment still has a context.
                if (requestFocus()){

                    this@AddTextFragment.context?.let {
                        (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }catch (e:Exception){
            // If this fails, the keyboard is simply not shown; the error is logged, not rethrown.
            e.printStackTrace()
        }


    }

}
