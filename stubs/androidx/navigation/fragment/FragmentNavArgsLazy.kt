// Stand-in for navigation-fragment-ktx 2.3.5 (Google's Maven only; this build has navigation-fragment):
// Fragment.navArgs(), the fragment's arguments read through navigation-common's NavArgsLazy.
@file:JvmName("FragmentNavArgsLazyKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> =
    NavArgsLazy(Args::class) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
