/*
 * Tells Moxy how to fill AddPostServicePackageFragment.presenter through one PresenterField. Its
 * providePresenter defers to the fragment's createPresenter, and its bind assigns the result back
 * to the field.
 */
package ru.rallevel.doska.ui.post.servicepackage

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.addpost.service_package.AddPostServicePackagePresenter

// Binds the @InjectPresenter field of AddPostServicePackageFragment
class `AddPostServicePackageFragment$$PresentersBinder` : moxy.PresenterBinder<AddPostServicePackageFragment>() {

	override fun getPresenterFields(): List<PresenterField<in AddPostServicePackageFragment>> {
		// Capacity 1 matches the single presenter field the fragment declares.
		val list = ArrayList<PresenterField<in AddPostServicePackageFragment>>(1)
		list.add(PresenterBinder())
		return list
	}

	inner class PresenterBinder : PresenterField<AddPostServicePackageFragment>(
		"presenter",
		null,
		AddPostServicePackagePresenter::class.java
	) {
		override fun bind(target: AddPostServicePackageFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as AddPostServicePackagePresenter
		}

		/**
		 * Routes presenter creation through the fragment, so the scope and PostRequest setup in
		 * createPresenter always applies.
		 */
		override fun providePresenter(delegated: AddPostServicePackageFragment): MvpPresenter<*> {
			return delegated.createPresenter()
		}
	}
}
