/*
 * Selectable list item that holds only an icon resource id; its selection starts as true, unlike
 * DrawImageModel's.
 */
package sticker.ly.maker.models;

import java.util.List;

import sticker.ly.data.RecyclerItem;

public class DrawBlurModel implements ItemSelection, RecyclerItem {

    private int icon;
    private boolean selected = true;


    public DrawBlurModel(int iconRes) {
        setIcon(iconRes);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public List<Integer> getGenreIds() {
        // Has no genre ids and returns null, so callers must check.
        return null;
    }
}
