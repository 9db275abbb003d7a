package app.editor2;

/** What a BrushDrawingView reports its strokes to: the PhotoEditorController that owns it. */
public interface BrushListener {
}
