/*
 * Returns at once, doing nothing and never suspending.
 */
package app.callbacks

internal suspend fun placeholderCollector() {}
