/*
 * Tells ListAdapter how PackList entries differ: identity by Id, contents by packsCount, newCount
 * and icon. Non-PackList items never match.
 */
package sticker.ly.data

import androidx.recyclerview.widget.DiffUtil

class CatsDiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return oldItem is PackList && newItem is PackList
                && oldItem.Id == newItem.Id
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        return (oldItem is PackList && newItem is PackList
                && oldItem.packsCount == newItem.packsCount
                && oldItem.newCount == newItem.newCount
                && oldItem.icon == newItem.icon)
    }

    /**
     * Returns newItem as the payload only when those three fields are equal; null leaves DiffUtil
     * with an empty payload list, which leads to a full bind.
     */
    override fun getChangePayload(oldItem: RecyclerItem, newItem: RecyclerItem): Any? {
        return if (oldItem is PackList && newItem is PackList && oldItem.packsCount == newItem.packsCount && oldItem.newCount == newItem.newCount && oldItem.icon == newItem.icon) {
            newItem
        } else null
    }
}
