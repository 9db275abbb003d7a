/*
 * A RecyclerItem that can be marked selected, with the flag read through isSelected and written
 * through setSelected.
 */
package sticker.ly.maker.models;

import java.util.List;

import sticker.ly.data.RecyclerItem;

public interface ItemSelection extends RecyclerItem {
    boolean isSelected();

    void setSelected(boolean z);

    List<Integer> getGenreIds();
}
