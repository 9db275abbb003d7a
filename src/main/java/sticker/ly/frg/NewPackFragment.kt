/*
 * Shows a bottom-sheet dialog for creating a sticker pack. It inflates the layout by hand and
 * checks that every expected child view exists before wrapping a few of them in a binding.
 * onCreateView must run before onViewCreated, because onViewCreated reads the lateinit binding to
 * attach click handlers and start a coroutine. Navigation arguments and the database instance are
 * both resolved lazily, so neither reads arguments or context until first used.
 */
package sticker.ly.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.callbacks.BottomSheetShowListener
import app.callbacks.CreatePackJob
import app.callbacks.FragmentClickListener
import app.callbacks.NewPackFragmentArgs
import app.callbacks.NewPackViewCreated
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import sticker.ly.databinding.FragmentNewPackBinding
import app.home.ViewClickHandler
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import sticker.ly.R
import sticker.ly.db.StickersAppDatabase
import androidx.navigation.NavArgsLazy as g_2

class NewPackFragment : BottomSheetDialogFragment() {
    /**
     * Reading value pulls the bundle through ArgumentsProvider, so it throws if the fragment was
     * created without arguments.
     */
    val viewModel: g_2<NewPackFragmentArgs> = g_2(NewPackFragmentArgs::class, ArgumentsProvider(this))

    lateinit var binding: FragmentNewPackBinding

    /**
     * The first access calls requireContext, which throws unless the fragment is attached at that
     * moment.
     */
    val database = lazy {
        sticker.ly.db.StickersAppDatabase.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_pack, container, false)
        // Every child view is required; the id of the first missing one is reported.
        var missingId = R.id.add_to_whatsapp
        // Each lookup either succeeds or leaves run early with missingId still naming the failing
        // view. Only a full pass returns from onCreateView. For example, a missing packName leaves
        // missingId at R.id.packName, and its resource name goes into the exception below.
        run {
            val addToWhatsapp = ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_to_whatsapp) ?: return@run
            missingId = R.id.author_editor
            val authorEditor = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.author_editor) ?: return@run
            missingId = R.id.authorName
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.authorName) ?: return@run
            missingId = R.id.authorTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.authorTitle) ?: return@run
            missingId = R.id.guideline4
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline4) ?: return@run
            missingId = R.id.guideline40
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline40) ?: return@run
            missingId = R.id.packName
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.packName) ?: return@run
            missingId = R.id.pack_name_editor
            val packNameEditor = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.pack_name_editor) ?: return@run
            missingId = R.id.packTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.packTitle) ?: return@run
            missingId = R.id.sticker_options
            val stickerOptions = ViewBindings.findChildViewById<ImageView>(view, R.id.sticker_options) ?: return@run
            missingId = R.id.textView2
            ViewBindings.findChildViewById<TextView>(view, R.id.textView2) ?: return@run
            // Eleven views are checked, but the binding keeps only the root and four of them. The
            // cast throws ClassCastException if the layout root is not a ConstraintLayout.
            val bnd = FragmentNewPackBinding(
                view as ConstraintLayout, addToWhatsapp, authorEditor, packNameEditor, stickerOptions
            )
            binding = bnd
            // dialog is null when the fragment is not shown as a dialog, and then no show listener
            // is installed.
            dialog?.setOnShowListener(BottomSheetShowListener(this))
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setStatusBarColor(NO_FLAGS)
        binding.stickerOptions.setOnClickListener(ViewClickHandler(this, 4))
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch { NewPackViewCreated(this@NewPackFragment)() }
        binding.addToWhatsapp.setOnClickListener(FragmentClickListener(2, this))
    }

    companion object {
        const val NO_FLAGS = 0
        const val STATE_KEY = 0

        /**
         * Forces the lazy arguments, so it carries the same missing-arguments failure. JvmStatic
         * exposes it as a static method to Java callers.
         */
        @JvmStatic
        fun getViewModel(fragment: NewPackFragment): NewPackFragmentArgs = fragment.viewModel.value
    }

    /**
     * Acts as the bundle supplier for the lazy arguments and throws IllegalStateException naming
     * the fragment when its arguments are null.
     */
    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
