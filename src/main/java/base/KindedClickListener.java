/*
 * kind is fixed at construction and checked on every click. Any kind other than 3 does nothing,
 * and for kind 3 target must be a PackClickHolder.
 */
package base;

import android.view.View;

import app.holder.sticker.PackClickHolder;
import sticker.ly.util.Actions;

/** A click whose kind picks the target and what it does. 3: a list's add tile asks its listener for a new item. */
public final class KindedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public KindedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            PackClickHolder holder = (PackClickHolder) target;
            // The position is read at click time.
            holder.listener.onItemClick(holder.getBindingAdapterPosition(), Actions.ADD_ITEM);
        }
    }
}
