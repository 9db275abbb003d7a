package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.q_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.callbacks.BottomSheetShowListener
import app.callbacks.FragmentClickListener
import app.callbacks.NewPackFragmentArgs
import app.callbacks.NewPackViewCreated
import com.facebook.drawee.a_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.FragmentNewPackBinding
import app.home.ViewClickHandler
import scopes.CoroutineScopes
import sticker.ly.R
import sticker.ly.db.StickersAppDatabase
import t1.g_2

class NewPackFragment : BottomSheetDialogFragment() {
    /**
     * Backed by the fragment's arguments through ArgumentsProvider, which throws if none were set.
     */
    val viewModel: g_2<NewPackFragmentArgs> = g_2(NewPackFragmentArgs::class, ArgumentsProvider(this))

    lateinit var binding: FragmentNewPackBinding

    /**
     * Opened on first access, not when the fragment is constructed.
     */
    val database = lazy {
        sticker.ly.db.StickersAppDatabase.getInstance(c0())
    }

    override fun K(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_pack, container, false)
        // Every child view is required; the id of the first missing one is reported.
        var missingId = R.id.add_to_whatsapp
        // Each lookup that fails leaves the run block with missingId still naming that view. Views
        // the binding never uses are looked up too, so a layout missing any of them fails here
        // rather than later.
        run {
            val addToWhatsapp = q_2.l(R.id.add_to_whatsapp, view) as MaterialButton? ?: return@run
            missingId = R.id.author_editor
            val authorEditor = q_2.l(R.id.author_editor, view) as TextInputEditText? ?: return@run
            missingId = R.id.authorName
            q_2.l(R.id.authorName, view) as TextInputLayout? ?: return@run
            missingId = R.id.authorTitle
            q_2.l(R.id.authorTitle, view) as TextView? ?: return@run
            missingId = R.id.guideline4
            q_2.l(R.id.guideline4, view) as Guideline? ?: return@run
            missingId = R.id.guideline40
            q_2.l(R.id.guideline40, view) as Guideline? ?: return@run
            missingId = R.id.packName
            q_2.l(R.id.packName, view) as TextInputLayout? ?: return@run
            missingId = R.id.pack_name_editor
            val packNameEditor = q_2.l(R.id.pack_name_editor, view) as TextInputEditText? ?: return@run
            missingId = R.id.packTitle
            q_2.l(R.id.packTitle, view) as TextView? ?: return@run
            missingId = R.id.sticker_options
            val stickerOptions = q_2.l(R.id.sticker_options, view) as ImageView? ?: return@run
            missingId = R.id.textView2
            q_2.l(R.id.textView2, view) as TextView? ?: return@run
            // The binding keeps only the four views this fragment touches after inflation.
            val bnd = FragmentNewPackBinding(
                view as ConstraintLayout, addToWhatsapp, authorEditor, packNameEditor, stickerOptions
            )
            binding = bnd
            L0?.setOnShowListener(BottomSheetShowListener(this))
            return binding.root
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun I(bundle: Bundle?) {
        super.I(bundle)
    }

    override fun X(view: View) {
        // A colour int of 0 is fully transparent, so the status bar shows what lies beneath it.
        L0?.window?.setStatusBarColor(NO_FLAGS)
        binding.stickerOptions.setOnClickListener(ViewClickHandler(this, 4))
        a_2.A(CoroutineScopes.lifecycleScope(y()), null, 0, NewPackViewCreated(this, null), 3)
        binding.addToWhatsapp.setOnClickListener(FragmentClickListener(2, this))
    }

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun getViewModel(fragment: NewPackFragment): NewPackFragmentArgs = fragment.viewModel.value
    }

    /**
     * Fails loudly on a missing arguments Bundle, so no empty Bundle stands in for it.
     */
    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
