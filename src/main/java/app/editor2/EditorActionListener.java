package app.editor2;

import sticker.ly.maker.models.EditorTextStyle;

/***
 * Interface defining actions to be performed on the views in the editor.
 */
public interface EditorActionListener {

  /** A view was added to the canvas. Every callback does nothing unless overridden. */
  default void onViewAdd() {
  }

  default void onClose() {
  }

  default void onStyleApplied(EditorTextStyle style) {
  }

  /**
   * MultiTouchListener calls this on touch down, and onViewDeselected on release, only for
   * ViewType-tagged views.
   */
  default void onViewSelected() {
  }

  default void onStyleSelected(EditorTextStyle style) {
  }

  default void onViewDeselected() {
  }

  default void onViewMoved() {
  }

  default void onTextEdited() {
  }

  default void onViewDeleted() {
  }

}
