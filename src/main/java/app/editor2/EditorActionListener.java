package app.editor2;

import sticker.ly.maker.models.EditorTextStyle;

/***
 * Interface defining actions to be performed on the views in the editor.
 */
public interface EditorActionListener {

  void onClose();

  void onStyleApplied(EditorTextStyle style);

  /**
   * MultiTouchListener calls this on touch down, and onViewDeselected on release, only for
   * ViewType-tagged views.
   */
  void onViewSelected();

  void onStyleSelected(EditorTextStyle style);

  void onViewDeselected();

  void onViewMoved();

  void onTextEdited();

  void onViewDeleted();

}
