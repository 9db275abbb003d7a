/*
 * Shows font choices in a RecyclerView through ListAdapter, which diffs each submitted FontModel
 * list with FontDiffCallback. Each row is a FontHolder whose title is drawn in its own typeface.
 * The listener field must be set before any row is created. When only the selection changes, the
 * payload lets the three-argument bind toggle the activated state without reloading the typeface
 * or text.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.editor.holder.FontItemClickListener;
import app.editor.holder.FontHolder;
import sticker.ly.R;
import sticker.ly.maker.models.FontModel;

public final class FontPickerAdapter extends ListAdapter<FontModel, RecyclerView.ViewHolder> {
    public FontStyles.FontClickListener onFontPickerClickListener;

    public FontPickerAdapter() {
        super(new FontDiffCallback());
    }

    public final FontModel getItem(int position) {
        Object object = super.getItem(position);
        return (FontModel) object;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontModel item = getItem(position);
        FontModel font = item;
        FontHolder holder = (FontHolder) viewHolder;
        Context context = holder.itemView.getContext();
        Typeface font2 = font.fontStyle.getFont(context);
        holder.titleView.setTypeface(font2);
        holder.titleView.setText(context.getString(font.fontStyle.fontText));
        holder.itemView.setActivated(font.isSelected);
        holder.itemView.setOnClickListener(new FontItemClickListener(holder, font));
    }

    /**
     * Throws IllegalStateException if onFontPickerClickListener is still null when a row is
     * created, because each FontHolder receives the listener in its constructor.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);
        FontStyles.FontClickListener fontClickListener = onFontPickerClickListener;
        if (fontClickListener != null) {
            return new FontHolder(v, fontClickListener);
        }
        throw new IllegalStateException("onFontPickerClickListener has not been initialized");
    }

    /**
     * A non-empty payload list means FontDiffCallback reported a selection change, so only the
     * activated flag is refreshed; an empty list falls back to the full bind, and position -1
     * (RecyclerView.NO_POSITION) is ignored.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (position == -1) {
        } else {
            Object object = super.getItem(position);
            FontModel item = (FontModel) object;
            ((FontHolder) holder).itemView.setActivated(item.isSelected);
        }
    }
}
