/*
 * Holds a list of public-profile categories as a single data class value.
 */
package ru.rallevel.doska.model.repository.global

import ru.rallevel.doska.entity.public_profile.PublicProfile

data class PublicProfileCategoryStorageWrapper(
    val categories: List<PublicProfile.Category>
)
