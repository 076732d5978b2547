/*
 * Holds one review tag, whose activated flag starts false and can be changed later.
 */
package ru.rallevel.doska.entity.videofeed

data class ReviewTag(val id: Int,
                     val text: String,
                     var activated: Boolean = false)
