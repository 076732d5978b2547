/*
 * Tells Moxy about the fragment's single presenter field, named "presenter". When Moxy needs an
 * instance, it is built through the fragment's createPresenter, and the result is assigned back to
 * that field.
 */
package ru.rallevel.doska.ui.profile.archive_posts

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.profile.archiveposts.ArchivePostsPresenter

class `ArchivePostsFragment$$PresentersBinder` : moxy.PresenterBinder<ArchivePostsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ArchivePostsFragment>> {
        return mutableListOf<PresenterField<in ArchivePostsFragment>>().also { allPresenterFields ->
            allPresenterFields.add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<ArchivePostsFragment>(
            "presenter",
            null,
            ArchivePostsPresenter::class.java
    ) {
        override fun bind(target: ArchivePostsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies a presenter of any other type.
            target.presenter = presenter as ArchivePostsPresenter
        }

        override fun providePresenter(delegated: ArchivePostsFragment): MvpPresenter<*> =
                (delegated::createPresenter)()
    }

}
