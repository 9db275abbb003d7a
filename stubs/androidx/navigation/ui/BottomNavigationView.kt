// Stand-in for navigation-ui-ktx 2.3.5 (Google's Maven only; this build has navigation-ui):
// BottomNavigationView.setupWithNavController(navController).
@file:JvmName("BottomNavigationViewKt")

package androidx.navigation.ui

import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setupWithNavController(navController: NavController) =
    NavigationUI.setupWithNavController(this, navController)
