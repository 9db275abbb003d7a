/*
 * Pairs a text style with an action so both travel as one value.
 */
package sticker.ly.maker.models

import sticker.ly.util.Actions

data class TextEditActions(val textStyle: EditorTextStyle ,val action : Actions)
