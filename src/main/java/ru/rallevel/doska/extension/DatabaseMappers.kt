/*
 * Copies a CustomFeed into its Room row type CustomFeedDb and back, passing the same thirteen
 * fields by position in one fixed order.
 */
package ru.rallevel.doska.extension

import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.model.data.database.entity.CustomFeedDb

fun CustomFeed.toEntityDb(): CustomFeedDb {
    // Arguments are positional, so this order must match the CustomFeedDb constructor; two swapped
    // fields of the same type would still compile.
    return CustomFeedDb(
        id, title, subtitle, text, thumbUrl, previewUrl, normalUrl, originalUrl,
        ymGoal, url, type, sort, searchUrl
    )
}

fun CustomFeedDb.toEntity(): CustomFeed {
    return CustomFeed(
        id, title, subtitle, text, thumbUrl, previewUrl, normalUrl, originalUrl,
        ymGoal, url, type, sort, searchUrl
    )
}
