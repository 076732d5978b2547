/*
 * Tells DiffUtil how two snapshots of a mixed list line up. items decides whether two entries are
 * the same element, and contents decides whether that element's visible data changed. Each check
 * first matches the runtime types of the pair. It falls back to equals for any other type, or when
 * the two entries have different types.
 */
package ru.rallevel.doska.ui.global.list

import androidx.recyclerview.widget.DiffUtil
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.subscribe.Subscribe
import ru.rallevel.doska.model.data.database.entity.Message

/**
 * The constructor takes the new list first and the old list second, so callers must pass them in
 * that order.
 */
class DiffCallback(
    private val newData: List<Any>,
    private val oldData: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        items(oldData[oldItemPosition], newData[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        contents(oldData[oldItemPosition], newData[newItemPosition])

    /**
     * Posts, photos and messages are matched by id, and subscriptions by token. Any two profile
     * headers, or any two company lists, count as the same item. A change in one is therefore an
     * update of that row, not a removal and an insert.
     */
    private fun items(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PostData && newItem is PostData ->
                oldItem.id == newItem.id
            oldItem is UploadPhoto && newItem is UploadPhoto ->
                oldItem.id == newItem.id
            oldItem is Message && newItem is Message ->
                oldItem.id == newItem.id
            oldItem is Subscribe && newItem is Subscribe ->
                oldItem.token == newItem.token
            oldItem is ListItem.ProfileHeaderItem && newItem is ListItem.ProfileHeaderItem ->
                true
            oldItem is ListItem.CompanyListItem && newItem is ListItem.CompanyListItem ->
                true
            else ->
                oldItem == newItem
        }
    }

    /**
     * Only the listed fields are compared. A PostData that differs only in some other field is
     * reported as unchanged, and its row is not rebound.
     */
    private fun contents(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PostData && newItem is PostData ->
                oldItem.date == newItem.date
                        && oldItem.price == newItem.price
                        && oldItem.views == newItem.views
                        && oldItem.title == newItem.title
                        && oldItem.express == newItem.express
                        && oldItem.vip == newItem.vip
            oldItem is Message && newItem is Message ->
                oldItem.show == newItem.show
                        && oldItem.time == newItem.time
            // This compares only the token already used for identity, so a matched subscription
            // never counts as changed.
            oldItem is Subscribe && newItem is Subscribe ->
                oldItem.token == newItem.token
            oldItem is UploadPhoto && newItem is UploadPhoto ->
                oldItem.state == newItem.state
            oldItem is ListItem.ProfileHeaderItem && newItem is ListItem.ProfileHeaderItem ->
                oldItem.activeCount == newItem.activeCount
                        && oldItem.archiveCount == newItem.archiveCount
            // companyList is compared with ==, which for Kotlin lists checks the elements pairwise
            // in order.
            oldItem is ListItem.CompanyListItem && newItem is ListItem.CompanyListItem ->
                oldItem.companyList == newItem.companyList
            else ->
                oldItem == newItem
        }
    }
}
