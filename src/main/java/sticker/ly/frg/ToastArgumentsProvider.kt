/*
 * Gives NavArgsLazy the fragment's arguments, throwing IllegalStateException when they are
 * missing.
 */
package sticker.ly.frg

import android.os.Bundle

import androidx.fragment.app.Fragment

class ToastArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
