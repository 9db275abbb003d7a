/*
 * Adding a constant breaks each exhaustive when over this type until a branch is added for it.
 */
package app.util2

/** Which list an adapter shows, so it can lay out and act on its items to suit. */
enum class ListType {
    CAT, EMOTIONS, NEW, TREND, FAV, ADD, ADDED, MY_MAIN, MY_CHOOSE
}
