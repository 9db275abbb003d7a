/*
 * Lets list rows forward each click to one handler, with the position and the action together.
 */
package listeners

import sticker.ly.util.Actions

/** A click on the item at a position of a list, with what it asks for. */
interface ItemClickListener {
    fun onItemClick(position: Int, action: Actions)
}
