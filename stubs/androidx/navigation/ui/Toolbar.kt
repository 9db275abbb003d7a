// Stand-in for navigation-ui-ktx 2.3.5 (Google's Maven only; this build has navigation-ui):
// Toolbar.setupWithNavController(navController, configuration).
@file:JvmName("ToolbarKt")

package androidx.navigation.ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

fun Toolbar.setupWithNavController(navController: NavController, configuration: AppBarConfiguration) =
    NavigationUI.setupWithNavController(this, navController, configuration)
