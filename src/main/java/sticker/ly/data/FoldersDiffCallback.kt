package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

import media.FolderModel

/**
 * Rows match by id; contents count as unchanged while path is equal.
 */
class FoldersDiffCallback : DiffUtil.ItemCallback<FolderModel>() {
    override fun areItemsTheSame(oldItem: FolderModel, newItem: FolderModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FolderModel, newItem: FolderModel): Boolean {
        return oldItem.path == newItem.path
    }

    /**
     * DiffUtil calls this only for matching ids with differing paths.
     */
    override fun getChangePayload(oldItem: FolderModel, newItem: FolderModel): Any? =
        if (oldItem.name != newItem.name) newItem else null
}
