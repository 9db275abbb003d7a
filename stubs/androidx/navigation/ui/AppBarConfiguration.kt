// Stand-in for navigation-ui-ktx 2.3.5 (Google's Maven only; this build has navigation-ui):
// AppBarConfiguration(topLevelDestinationIds[, drawerLayout, fallback]) (fallback a lambda or an
// OnNavigateUpListener) and AppBarConfiguration(navGraph),
// built by navigation-ui's AppBarConfiguration.Builder.
@file:JvmName("AppBarConfigurationKt")

package androidx.navigation.ui

import androidx.customview.widget.Openable
import androidx.navigation.NavGraph

fun AppBarConfiguration(
    topLevelDestinationIds: Set<Int>,
    drawerLayout: Openable? = null,
    fallbackOnNavigateUpListener: () -> Boolean = { false }
): AppBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(drawerLayout)
    .setFallbackOnNavigateUpListener { fallbackOnNavigateUpListener() }.build()

// The constructor that the inline function above expands to, taking the listener itself (the
// SAM wrapper kotlinc makes of the lambda, or a class written as one).
fun AppBarConfiguration(
    topLevelDestinationIds: Set<Int>,
    drawerLayout: Openable?,
    fallbackOnNavigateUpListener: AppBarConfiguration.OnNavigateUpListener
): AppBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(drawerLayout)
    .setFallbackOnNavigateUpListener(fallbackOnNavigateUpListener).build()

/**
 * navigation-ui-ktx's navGraph form also takes an optional drawer layout and fallback listener;
 * this one takes the graph alone.
 */
fun AppBarConfiguration(navGraph: NavGraph): AppBarConfiguration = AppBarConfiguration.Builder(navGraph).build()
