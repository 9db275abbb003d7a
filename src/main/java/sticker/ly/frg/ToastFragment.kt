package sticker.ly.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy

import app.callbacks.ToastFragmentArgs
import app.callbacks.ToastDismissTimer

import sticker.ly.databinding.FragmentToastBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import kotlinx.coroutines.Dispatchers

import sticker.ly.R

class ToastFragment : DialogFragment() {
    private val viewModel = NavArgsLazy(ToastFragmentArgs::class,
        ToastArgumentsProvider(this))
    @JvmField var binding: FragmentToastBinding? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentToastBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Each call is skipped if the dialog or its window is null.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
        // Flag 2 dims the content behind the dialog
        dialog?.window?.clearFlags(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // "00" marks a message that takes no format argument
        val text = if (viewModel.value.textStr == "00") {
            getString(viewModel.value.textInt)
        } else {
            // textRes must contain a format placeholder for argument.
            getString(viewModel.value.textInt, viewModel.value.textStr)
        }
        binding!!.textView.text = text
        // The dismiss countdown starts once the view is created and uses duration from the
        // arguments.
        ToastDismissTimer(this, viewModel.value.duration).start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scope is cancelled before the dialog's own dismiss handling runs.
        scope.cancel()
        super.onDismiss(dialog)
    }


}
