// Stand-in for navigation-ui-ktx 2.3.5 (Google's Maven only; this build has navigation-ui):
// AppBarConfiguration(topLevelDestinationIds), built by navigation-ui's AppBarConfiguration.Builder.
@file:JvmName("AppBarConfigurationKt")

package androidx.navigation.ui

fun AppBarConfiguration(topLevelDestinationIds: Set<Int>): AppBarConfiguration =
    AppBarConfiguration.Builder(topLevelDestinationIds).build()
