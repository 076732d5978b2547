/*
 * Hosts a two-page ViewPager, with favorite posts and subscriptions, above a shared bottom bar,
 * and acts as the view for two Moxy presenters. FavoriteContainerPresenter receives page-change
 * analytics, bottom-bar item clicks and back presses. BottomBarPresenter drives the badge and
 * update indicator through showNotification and showUpdateNotification. Both presenters are taken
 * from the Toothpick scope "server_scope" by the two factory methods. The presenter binder in this
 * package calls those methods and stores the results in the lateinit fields.
 */
package ru.rallevel.doska.ui.favorite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentFavoriteContainerBinding
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.favorite.FavoriteContainerPresenter
import ru.rallevel.doska.presentation.favorite.FavoriteContainerView
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.global.bottombar.BottomBarView
import ru.rallevel.doska.ui.favorite.posts.FavoritePostsFragment
import ru.rallevel.doska.ui.favorite.subscribes.SubscribeFragment
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

class FavoriteContainerFragment : BaseFragment(), FavoriteContainerView, BottomBarView {

    override val layoutRes: Int = R.layout.fragment_favorite_container

    @InjectPresenter
    lateinit var presenter: FavoriteContainerPresenter

    /**
     * The binder's PresenterBinder.providePresenter calls this method. The instance is obtained
     * from the named Toothpick scope rather than constructed here.
     */
    @ProvidePresenter
    fun createPresenter(): FavoriteContainerPresenter =
        Toothpick.openScope("server_scope").getInstance(FavoriteContainerPresenter::class.java)

    @InjectPresenter
    lateinit var bottomPresenter: BottomBarPresenter

    @ProvidePresenter
    fun createBottomPresenter(): BottomBarPresenter =
        Toothpick.openScope("server_scope").getInstance(BottomBarPresenter::class.java)

    private val binding: FragmentFavoriteContainerBinding by ViewBindingDelegate(this, FragmentFavoriteContainerBinding::class)

    /**
     * The adapter's constructor reads childFragmentManager, which requires an attached fragment.
     * Building it lazily delays that until onViewCreated first assigns it to the pager.
     */
    private val adapter by lazy { FavoritePagesAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            viewPager.adapter = adapter
            // Every page selection reports the same analytics event whichever page is chosen,
            // while the scroll callbacks do nothing.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) {
                    presenter.reportEvent("click_comp_total")
                }
            })

            // Index 1 is highlighted as this screen's bottom-bar item. Clicks pass the chosen item
            // to the presenter, which decides where to go.
            layoutBottomBar.bottomBar.setSelectedPosition(1)
            layoutBottomBar.bottomBar.setOnItemClickListener { presenter.onTabClicked(it) }
        }
        // This runs on every view creation, so the freshly bound bottom bar is asked for its
        // update indicator state again.
        bottomPresenter.showUpdateNotification()
    }

    /**
     * The badge value and animation flag go to the bottom bar widget unchanged.
     */
    override fun showNotification(notification: Int, animate: Boolean) {
        with(binding) {
            layoutBottomBar.bottomBar.setNotification(notification, animate)
        }
    }

    override fun showUpdateNotification(show: Boolean) {
        with(binding) {
            layoutBottomBar.bottomBar.setUpdateNotification(show)
        }
    }

    override fun showBannedMessage(message: String) = showAlertMessage(message, requireContext())

    /**
     * The whole bottom bar layout is hidden while the video feed mode is on and shown otherwise.
     */
    override fun showVideoFeedBottomBar(videoFeed: Boolean) {
        binding.layoutBottomBar.visible(!videoFeed)
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    override fun showScreenProgress(show: Boolean) = showProgressDialog(show)

    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * The adapter is built on childFragmentManager, so the page fragments belong to this fragment.
     * FragmentPagerAdapter calls getItem only when no fragment is already attached for that
     * position.
     */
    private inner class FavoritePagesAdapter : FragmentPagerAdapter(childFragmentManager) {

        override fun getPageTitle(position: Int): CharSequence? = when (position) {
            0 -> "Избранное"
            1 -> "Подписки"
            else -> null
        }

        override fun getCount(): Int = 2

        // Position 0 is the favorite posts list and 1 is subscriptions. getCount returns 2, so the
        // pager should not request other positions, and the throw only guards against that.
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> FavoritePostsFragment()
            1 -> SubscribeFragment()
            else -> throw IllegalStateException()
        }
    }
}
