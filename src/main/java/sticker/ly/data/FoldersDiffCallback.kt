package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil


/**
 * Rows match by bucket id; contents count as unchanged while path is equal.
 */
class FoldersDiffCallback : DiffUtil.ItemCallback<LocalFolderModel>() {
    override fun areItemsTheSame(oldItem: LocalFolderModel, newItem: LocalFolderModel): Boolean {
        return oldItem.bucketId == newItem.bucketId
    }

    override fun areContentsTheSame(oldItem: LocalFolderModel, newItem: LocalFolderModel): Boolean {
        return oldItem.path == newItem.path
    }

    /**
     * DiffUtil calls this only for matching bucket ids with differing paths.
     */
    override fun getChangePayload(oldItem: LocalFolderModel, newItem: LocalFolderModel): Any? =
        if (oldItem.name != newItem.name) newItem else null
}
