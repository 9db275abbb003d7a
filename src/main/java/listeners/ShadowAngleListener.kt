/*
 * A fun interface, so a Kotlin lambda can implement it.
 */
package listeners

/** Told the drag position of ShadowDragBall's thumb as an offset from the pad's centre. */
fun interface ShadowAngleListener {
    fun onShadowOffset(x: Float, y: Float)
}
