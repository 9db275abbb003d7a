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

import databinding.FragmentToastBinding

import n6.n_2

import eventloop.k0_2

import sticker.ly.R

class ToastFragment : DialogFragment() {
    private val viewModel = NavArgsLazy(ToastFragmentArgs::class,
        ToastArgumentsProvider(this))
    private var binding: FragmentToastBinding? = null
    private val scope = n_2.d(k0_2.b)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentToastBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun V() {
        super.V()
        // Each call is skipped if L0 or its window is null.
        L0?.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
        // Flag 2 dims the content behind the dialog
        L0?.window?.clearFlags(2)
    }

    override fun X(view: View) {
        // "00" marks a message that takes no format argument
        val text = if (viewModel.value.argument == "00") {
            getString(viewModel.value.textRes)
        } else {
            // textRes must contain a format placeholder for argument.
            getString(viewModel.value.textRes, viewModel.value.argument)
        }
        binding!!.textView.text = text
        // The dismiss countdown starts once the view is created and uses duration from the
        // arguments.
        ToastDismissTimer(this, viewModel.value.duration).start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scope is handed to n_2.l before the dialog's own dismiss handling runs.
        n_2.l(scope)
        super.onDismiss(dialog)
    }


}
