package app.editor2;

/** One undoable element of a drawing: a stroke or a run of stamped images. */
public interface DrawElement {
}
