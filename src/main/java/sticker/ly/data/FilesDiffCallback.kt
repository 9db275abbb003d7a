/*
 * Diffs local image models by id, treating a change in isSelected as the only content change and
 * passing the new model as payload so FilesAdapter can rebind that row in place.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

class FilesDiffCallback : DiffUtil.ItemCallback<LocalImageModel>() {

    override fun areItemsTheSame(oldItem: LocalImageModel, newItem: LocalImageModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LocalImageModel, newItem: LocalImageModel): Boolean {
        return oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
    }

    override fun getChangePayload(oldItem: LocalImageModel, newItem: LocalImageModel): Any? {
        return if (oldItem.isSelected != newItem.isSelected) {
            newItem
        } else {
            null
        }
    }
}
