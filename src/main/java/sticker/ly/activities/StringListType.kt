package sticker.ly.activities

import typeinfo.TypeCapture

/**
 * Subclassing keeps List<String> in the superclass signature despite erasure.
 */
class StringListType :TypeCapture<List<String>>( )
