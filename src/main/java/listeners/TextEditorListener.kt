package listeners

/** The listener type of EditorTextView.onTextEditorListener; the view keeps none. */
interface TextEditorListener
