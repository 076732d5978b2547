/*
 * Assembles the profile screen list and passes post and profile requests to the repository. The
 * first page combines profile data, info banner and active posts into a header, an optional
 * banner, and either the posts or an empty-state item. As a side effect it saves login, topic
 * prefix and wallet. Later pages return only the posts, to be appended.
 */
package ru.rallevel.doska.model.interactor.profile

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.InfoBanner
import ru.rallevel.doska.entity.ProfileData
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.repository.profile.ProfileRepository
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.ui.global.list.ListItem

class ProfileInteractor @Inject constructor(
    private val repository: ProfileRepository,
    private val resourceManager: ResourceManager
) {

    fun getProfilePageData(page: Int): Single<List<Any>> {
        // Page 0 waits for all three requests to succeed, and the banner is passed as null when
        // its toggle is off. Page 2, for example, yields only that page's posts, with no header.
        return if (page == 0) {
            Single.zip(
                repository.getProfileData(),
                repository.getInfoBanner(),
                repository.getActivePosts(page)
            ) { profileData: ProfileData, infoBanner: InfoBanner, posts: List<PostData> ->
                handleProfileData(profileData, if (!repository.getBannerToggle()) null else infoBanner, posts)
            }
        } else {
            repository.getActivePosts(page).map { it }
        }
    }

    fun getArchivePosts(page: Int): Single<List<PostData>> {
        return repository.getArchivePosts(page)
    }

    fun getActivePosts(page: Int): Single<List<PostData>> {
        return repository.getActivePosts(page)
    }

    private fun handleProfileData(profileData: ProfileData, infoBanner: InfoBanner?, posts: List<PostData>): List<Any> {
        // Login and topic prefix are stored only when none is saved yet, while the wallet is
        // overwritten on every first-page load.
        if (repository.isLogin().isNullOrEmpty()) {
            repository.saveLogin(profileData.login)
        }
        if (repository.isTopicPrefix().isNullOrEmpty()) {
            repository.saveTopicPrefix(profileData.topicPrefix)
        }
        repository.saveWallet(profileData.wallet)
        val items = mutableListOf<Any>()
        items.add(
            ListItem.ProfileHeaderItem(
                profileData.uid,
                profileData.isBusiness,
                profileData.archiveCount,
                profileData.activeCount
            )
        )
        // A banner without an image URL is skipped even when its toggle is on.
        if (infoBanner != null && infoBanner.imageUrl.isNotEmpty()) {
            items.add(infoBanner)
        }
        if (posts.isEmpty()) {
            items.add(
                ListItem.ZeroItem(
                    resourceManager.getString(R.string.empty_data_active_posts),
                    R.drawable.ic_zero_add_post
                )
            )
        } else {
            items.addAll(posts)
        }
        return items
    }

    fun getOnlyProfileData(): Single<ProfileData> {
        return repository.getProfileData()
    }

    fun handleWallet(profileData: ProfileData) {
        repository.saveWallet(profileData.wallet)
    }

    fun getIsAgency(): Boolean = repository.getIsAgency()
}
