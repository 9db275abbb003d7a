package app.editor2;

/** An effect that PhotoEditorView.setFilterEffect renders on the source image. */
public final class CustomEffect {
}
