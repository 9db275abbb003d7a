// Stand-in for navigation-fragment-ktx 2.3.5 (Google's Maven only; this build has navigation-fragment):
// Fragment.findNavController().
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
