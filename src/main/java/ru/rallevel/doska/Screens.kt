/*
 * Collects the app's navigation targets as Cicerone SupportAppScreen subclasses nested in one
 * object. Classes that override getActivityIntent describe whole flows hosted by their own
 * Activity, while those overriding getFragment build a Fragment for a container inside a flow.
 * Each one only forwards its constructor values to the target's factory method or constructor.
 * Cicerone's navigator asks a screen for its intent or fragment when a transition runs, so each
 * call builds a new target. Data classes compare by their values, the parameterless targets are
 * singletons, and the two flow-key constants choose which payment path the shared
 * PaymentPostFragment follows.
 */
package ru.rallevel.doska

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.rallevel.doska.entity.OptionValuesWrapper
import ru.rallevel.doska.entity.PhotoViewerData
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.User
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.ui.addpost.AddPostActivity
import ru.rallevel.doska.ui.addpost.categorylist.AddPostCategoryListFragment
import ru.rallevel.doska.ui.addpost.contact.AddPostContactFragment
import ru.rallevel.doska.ui.addpost.details.AddPostDetailsFragment
import ru.rallevel.doska.ui.addpost.map.MapAddressFragment
import ru.rallevel.doska.ui.addpost.map.SearchAddressFragment
import ru.rallevel.doska.ui.auth.AuthActivity
import ru.rallevel.doska.ui.auth.phonevalidate.PhoneValidateFragment
import ru.rallevel.doska.ui.auth.phonevalidate.SendCodeFragment
import ru.rallevel.doska.ui.auth.userinfo.UserMeetFragment
import ru.rallevel.doska.ui.camera.CameraActivity
import ru.rallevel.doska.ui.camera.CameraFragment
import ru.rallevel.doska.ui.camera.editor.VideoEditorFragment
import ru.rallevel.doska.ui.customfeed.CustomFeedActivity
import ru.rallevel.doska.ui.customfeed.CustomFeedPagerFragment
import ru.rallevel.doska.ui.favorite.FavoriteContainerFragment
import ru.rallevel.doska.ui.global.optionlist.OptionListFragment
import ru.rallevel.doska.ui.launch.MainActivity
import ru.rallevel.doska.ui.main.categorylist.CategoryListFragment
import ru.rallevel.doska.ui.main.feed.FeedFragment
import ru.rallevel.doska.ui.main.map.MapSearchFragment
import ru.rallevel.doska.ui.main.options.MapOptionsFragment
import ru.rallevel.doska.ui.main.options.OptionMultiselectListFragment
import ru.rallevel.doska.ui.main.options.OptionsFragment
import ru.rallevel.doska.ui.main.search.SearchFragment
import ru.rallevel.doska.ui.message.MessageFragment
import ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity
import ru.rallevel.doska.ui.phone_verify.PhoneVerifyFragment
import ru.rallevel.doska.ui.phone_verify.PhoneVerifySendCodeFragment
import ru.rallevel.doska.ui.photoviewer.PhotoViewerActivity
import ru.rallevel.doska.ui.post.info.PostInfoFragment
import ru.rallevel.doska.ui.post.mapviewer.MapViewerFragment
import ru.rallevel.doska.ui.post.payment.PaymentPostFragment
import ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity
import ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackageFragment
import ru.rallevel.doska.ui.post.servicepackage.ServicePackageFragment
import ru.rallevel.doska.ui.profile.UpdateAppFragment
import ru.rallevel.doska.ui.profile.archive_posts.ArchivePostsFragment
import ru.rallevel.doska.ui.profile.debug_menu.DebugMenuFragment
import ru.rallevel.doska.ui.profile.public_profile.BusinessProfilePromoFragment
import ru.rallevel.doska.ui.profile.public_profile.EditPublicProfileFragment
import ru.rallevel.doska.ui.profile.public_profile.PublicProfileFragment
import ru.rallevel.doska.ui.profile.public_profile.SearchPublicProfileFragment
import ru.rallevel.doska.ui.profile.setting.PushSettingFragment
import ru.rallevel.doska.ui.profile.setting.SettingFragment
import ru.rallevel.doska.ui.tutorial.TutorialActivity
import ru.rallevel.doska.ui.videofeed.RateReviewFragment
import ru.rallevel.doska.ui.videofeed.VideoFeedFragment
import ru.rallevel.doska.ui.videofeed.VideoFeedTutorialActivity
import ru.rallevel.doska.ui.webviewer.WebViewerFragment

/**
 * Acts only as a namespace: it holds no state, and each nested target keeps just the arguments it
 * was constructed with.
 */
object Screens {

    /*
     * Screen for activity with main flow
     */
    object MainFlow : SupportAppScreen() {
        /**
         * Overrides only the Activity path, so navigating here starts MainActivity rather than
         * swapping a Fragment; the intent comes from the activity's own getIntent factory with no
         * extra arguments.
         */
        override fun getActivityIntent(context: Context): Intent {
            return MainActivity.getIntent(context)
        }
    }

    /*
     * Screen for activity with authentification flow
     */
    object AuthFlow : SupportAppScreen() {
        /**
         * A singleton flow with no arguments, so any two references to AuthFlow are the same
         * instance and always compare equal.
         */
        override fun getActivityIntent(context: Context): Intent {
            return AuthActivity.getIntent(context)
        }
    }

    /*
     * Screen for SendCodeFragment, where we send a code
     */
    data class SendCodeScreen(val phone: String) : SupportAppScreen() {
        /**
         * The phone string is forwarded unchanged; because this is a data class, two
         * SendCodeScreen values with the same phone are equal.
         */
        override fun getFragment(): Fragment {
            return SendCodeFragment.newInstance(phone)
        }
    }

    /*
     * Screen for PhoneValidateFragment, where we check a verification code
     */
    data class PhoneValidateScreen(val phone: String, val timeout: Int) : SupportAppScreen() {
        /**
         * timeout is passed through untouched as an Int. This class neither validates it nor knows
         * its unit, so callers must supply what PhoneValidateFragment expects.
         */
        override fun getFragment(): Fragment {
            return PhoneValidateFragment.newInstance(phone, timeout)
        }
    }

    /*
     * Screen for UserMeetFragment to set some user useful user parameters
     */
    data class UserMeetScreen(val user: User) : SupportAppScreen() {
        /**
         * Forwards the whole User object to the fragment factory, and this screen keeps a
         * reference to it in its user property.
         */
        override fun getFragment(): Fragment {
            return UserMeetFragment.newInstance(user)
        }
    }

    /*
     * Screen keys
     */

    const val FEED_SCREEN = "feed_screen"

    const val OPTIONS_SCREEN = "options"

    const val MAP_OPTIONS_SCREEN = "map_options"

    /*
     * Screen for FeedFragment
     */
    data class FeedScreen(
        val _screenKey: Int,
        val search: Search,
        val bannerIndex: Int,
        val modalUrl: String? = null,
        val buttonText: String? = null
    ) : SupportAppScreen() {

        /**
         * _screenKey is only handed to FeedFragment and is never assigned to the library's own
         * screenKey, which this class leaves at its default. modalUrl and buttonText default to
         * null, so FeedScreen(0, search, 2) forwards (0, search, 2, null, null).
         */
        override fun getFragment(): Fragment {
            return FeedFragment.newInstance(_screenKey, search, bannerIndex, modalUrl, buttonText)
        }
    }

    /*
     * Screen for VideoFeedFragment
     */
    data class VideoFeedScreen(
        val _screenKey: Int
    ) : SupportAppScreen() {

        /**
         * Takes nothing but the Int key and forwards it; unlike FeedScreen, there is no Search to
         * pass.
         */
        override fun getFragment(): Fragment {
            return VideoFeedFragment.newInstance(_screenKey)
        }
    }

    /*
     * Screen for CategoryListFragment
     */
    data class CategoryListScreen(
        val _screenKey: Int,
        val search: Search,
        val mode: String,
        val isPublicProfile: Boolean
    ) : SupportAppScreen() {

        /**
         * mode is a free-form String forwarded as is; the accepted values are decided by
         * CategoryListFragment, not here.
         */
        override fun getFragment(): Fragment {
            return CategoryListFragment.newInstance(_screenKey, search, mode, isPublicProfile)
        }
    }

    /*
     * Screen for SearchFragment
     */
    data class SearchScreen(val _screenKey: Int, val search: Search) : SupportAppScreen() {
        /**
         * Takes the same argument pair as MapSearchScreen and MapOptionsScreen, so these screens
         * can all be opened from one key and Search value.
         */
        override fun getFragment(): Fragment {
            return SearchFragment.newInstance(_screenKey, search)
        }
    }

    /*
     * Screen for SearchPublicProfileFragment
     */
    data class SearchPublicProfileScreen(val search: Search, val isPublicProfile: Boolean) : SupportAppScreen() {
        /**
         * Unlike SearchScreen, this takes no Int key, only the search and the public-profile flag.
         */
        override fun getFragment(): Fragment {
            return SearchPublicProfileFragment.newInstance(search, isPublicProfile)
        }
    }

    /*
     * Screen for MapSearchFragment
     */
    data class MapSearchScreen(val _screenKey: Int, val search: Search) : SupportAppScreen() {
        /**
         * Builds a new MapSearchFragment on each call from the key and search.
         */
        override fun getFragment(): Fragment {
            return MapSearchFragment.newInstance(_screenKey, search)
        }
    }

    /*
     * Screen for OptionsFragment
     */
    data class OptionsScreen(
        val _screenKey: Int,
        val search: Search,
        val showCategory: Boolean,
        val showAdType: Boolean,
        val isPublicProfile: Boolean
    ) : SupportAppScreen() {
        /**
         * The three booleans are positional and share a type, so their order must match
         * OptionsFragment.newInstance exactly: showCategory, showAdType, isPublicProfile. Swapping
         * two would still compile.
         */
        override fun getFragment(): Fragment {
            return OptionsFragment.newInstance(_screenKey, search, showCategory, showAdType, isPublicProfile)
        }
    }

    /*
     * Screen for MapOptionsFragment
     */
    data class MapOptionsScreen(val _screenKey: Int, val search: Search) : SupportAppScreen() {
        /**
         * Map counterpart of OptionsScreen without the visibility flags; only the key and search
         * reach MapOptionsFragment.
         */
        override fun getFragment(): Fragment {
            return MapOptionsFragment.newInstance(_screenKey, search)
        }
    }

    data class OptionsListScreen(val values: OptionValuesWrapper) : SupportAppScreen()

    /*
     * Screen for OptionListFragment
     */
    data class OptionsListWithFragmentScreen(val values: OptionValuesWrapper) : SupportAppScreen() {
        /**
         * The first argument is always the fixed string TAB_ADD_POST, so callers choose only the
         * values; any other tag would need a different screen class.
         */
        override fun getFragment(): Fragment {
            return OptionListFragment.newInstance("TAB_ADD_POST", values)
        }
    }

    /*
     * Screen for OptionMultiselectListFragment
     */
    data class OptionsMultiselectListScreen(
        val values: OptionValuesWrapper,
        val isPublicProfile: Boolean
    ) : SupportAppScreen() {

        /**
         * Multiselect variant of the option list that passes no tag string, only the values and
         * the public-profile flag.
         */
        override fun getFragment(): Fragment {
            return OptionMultiselectListFragment.newInstance(values, isPublicProfile)
        }
    }

    /*
     * Feed
     */
    data class CustomFeedFlow(val position: Int) : SupportAppScreen() {
        /**
         * position is passed to CustomFeedActivity.getIntent; CustomFeedPagerScreen below takes
         * the same kind of Int at the fragment level.
         */
        override fun getActivityIntent(context: Context): Intent {
            return CustomFeedActivity.getIntent(context, position)
        }
    }

    /**
     * Fragment-level pair of CustomFeedFlow, so the same position value can be forwarded from the
     * activity to this screen.
     */
    data class CustomFeedPagerScreen(val position: Int) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return CustomFeedPagerFragment.newInstance(position)
        }
    }

    /*
      * Screen for PostInfoFragment
      */
    data class PostInfoScreen(
        val post: PostData,
        val isPublicProfile: Boolean = false,
        val packId: Int? = null,
        val flowKey: String? = POST_INFO_TOPUP_FLOW_KEY
    ) : SupportAppScreen() {

        /**
         * flowKey defaults to POST_INFO_TOPUP_FLOW_KEY, so opening a post without naming a flow
         * selects the post-info top-up path, while passing null explicitly forwards null. packId
         * stays null unless given.
         */
        override fun getFragment(): Fragment {
            return PostInfoFragment.newInstance(post, isPublicProfile, packId, flowKey)
        }
    }

    /*
     * Screen for MapViewerFragment
     */
    data class MapViewerScreen(val latitude: Double, val longitude: Double) : SupportAppScreen() {
        /**
         * Coordinates are forwarded as raw doubles with no range check; for example, (10.5, 20.25)
         * reaches MapViewerFragment unchanged.
         */
        override fun getFragment(): Fragment {
            return MapViewerFragment.newInstance(latitude, longitude)
        }
    }

    /*
     * Screen for activity with add post flow
     */
    data class AddPostFlow(val post: PostRequest? = null, val isPublicProfile: Boolean = false) : SupportAppScreen() {
        /**
         * Both arguments are optional: AddPostFlow() forwards (null, false) to
         * AddPostActivity.getIntent, while passing a PostRequest hands an existing request to the
         * flow.
         */
        override fun getActivityIntent(context: Context): Intent {
            return AddPostActivity.getIntent(context, post, isPublicProfile)
        }
    }

    /*
     * Screen for AddPostCategoryListFragment, where we choose a post category
     */
    data class AddPostCategoryListScreen(val post: PostRequest, val isPublicProfile: Boolean) : SupportAppScreen() {
        /**
         * Here post is non-null, unlike in AddPostFlow, so a PostRequest must exist before this
         * category step opens.
         */
        override fun getFragment(): Fragment {
            return AddPostCategoryListFragment.newInstance(post, isPublicProfile)
        }
    }

    /*
     * Screen for AddPostDetailsFragment, where we add description, price and photos for our post
     */
    data class AddPostDetailsScreen(
        val post: PostRequest,
        val edit: Boolean,
        val isPublicProfile: Boolean = false
    ) : SupportAppScreen() {

        /**
         * edit has no default and must be stated by every caller, while isPublicProfile falls back
         * to false.
         */
        override fun getFragment(): Fragment {
            return AddPostDetailsFragment.newInstance(post, edit, isPublicProfile)
        }
    }

    /*
     * Screen for AddPostContactFragment, where we add phone, name and address for our post
     */
    data class AddPostContactScreen(
        val post: PostRequest,
        val phoneVerify: Boolean,
        val isPublicProfile: Boolean = false
    ) : SupportAppScreen() {

        /**
         * phoneVerify is forwarded as is; this screen only carries the flag and does no
         * verification itself.
         */
        override fun getFragment(): Fragment {
            return AddPostContactFragment.newInstance(post, phoneVerify, isPublicProfile)
        }
    }

    /*
    * Screen for MapAddressFragment
    */
    data class MapAddressScreen(val latitude: Double, val longitude: Double) : SupportAppScreen() {
        /**
         * Takes the same coordinate pair as MapViewerScreen but opens the address-picking
         * fragment; no default position is supplied here.
         */
        override fun getFragment(): Fragment {
            return MapAddressFragment.newInstance(latitude, longitude)
        }
    }

    /*
     * Screen for SearchAddressFragment
     */
    data class SearchAddressScreen(val query: String) : SupportAppScreen() {
        /**
         * The query is forwarded without trimming or checks, so an empty string reaches
         * SearchAddressFragment as an empty string.
         */
        override fun getFragment(): Fragment {
            return SearchAddressFragment.newInstance(query)
        }
    }

    // ===================================== Profile flow ===================================== //

    /*
     * Screen for SettingFragment
     */
    object SettingsScreen : SupportAppScreen() {
        /**
         * Parameterless targets are objects, so navigating here always reuses the same screen
         * instance, while getFragment creates a new SettingFragment each time.
         */
        override fun getFragment(): Fragment {
            return SettingFragment()
        }
    }

    /*
     * Screen for ArchivePostsFragment
     */
    object ArchiveScreen : SupportAppScreen() {
        /**
         * Built with the no-argument constructor, so ArchivePostsFragment receives nothing from
         * this screen.
         */
        override fun getFragment(): Fragment {
            return ArchivePostsFragment()
        }
    }

    /*
     * Screen for FavoriteContainerFragment
     */
    object FavoriteScreen : SupportAppScreen() {
        /**
         * Same pattern as the settings screen: a singleton that returns a new
         * FavoriteContainerFragment on each call.
         */
        override fun getFragment(): Fragment {
            return FavoriteContainerFragment()
        }
    }

    /*
     * Screen for PublicProfileFragment
     */
    data class PublicProfileScreen(
        val uid: String,
        val isLinkOpened: Boolean = false,
        val modalUrl: String? = null,
        val buttonText: String? = null
    ) : SupportAppScreen() {
        /**
         * Only uid is required; isLinkOpened defaults to false and the two modal fields default to
         * null, matching the optional pair on FeedScreen.
         */
        override fun getFragment(): Fragment {
            return PublicProfileFragment.newInstance(uid, isLinkOpened, modalUrl, buttonText)
        }
    }

    /*
     * Screen for PushSettingFragment
     */
    object PushScreen : SupportAppScreen() {
        /**
         * A singleton screen; each call yields a fresh PushSettingFragment with no arguments.
         */
        override fun getFragment(): Fragment {
            return PushSettingFragment()
        }
    }

    // ===================================== Service packages flow ===================================== //

    /*
     * Screen for ServicePackageFragment
     */
    data class ServicePackScreen(val postData: PostData, val flowKey: String) : SupportAppScreen() {
        /**
         * flowKey is required here, unlike in PostInfoScreen, so the caller must name the payment
         * path; the two constants below are the keys defined in this object.
         */
        override fun getFragment(): Fragment {
            return ServicePackageFragment.newInstance(postData, flowKey)
        }
    }

    /**
     * AddPostPaymentScreen always sends the first key, PostInfoScreen defaults to the second, and
     * PaymentPostScreen takes either one from its caller.
     */
    const val ADD_POST_TOPUP_FLOW_KEY = "add_post_topup_flow"
    const val POST_INFO_TOPUP_FLOW_KEY = "post_info_topup_flow"

    /*
     * Screen for PaymentPostFragment
     */
    data class AddPostPaymentScreen(val id: Int, val postUid: Int) : SupportAppScreen() {
        /**
         * Same result as PaymentPostScreen(id, postUid, ADD_POST_TOPUP_FLOW_KEY): the fragment is
         * the same, but the flow key is fixed and cannot be chosen.
         */
        override fun getFragment(): Fragment {
            return PaymentPostFragment.newInstance(id, postUid, ADD_POST_TOPUP_FLOW_KEY)
        }
    }

    /*
     * AddPostServicePackActivity
     */
    data class AddPostServicePackFlow(
        val postRequest: PostRequest?,
        val id: Int?,
        val postUid: Int?
    ) : SupportAppScreen() {

        /**
         * All three arguments are nullable and have no defaults, so callers must pass null
         * explicitly for any value they lack, for example a PostRequest with null id and postUid.
         */
        override fun getActivityIntent(context: Context): Intent {
            return AddPostServicePackActivity.getIntent(context, postRequest, id, postUid)
        }
    }

    /*
     * Screen for AddPostServicePackageFragment
     */
    data class AddPostServicePackScreen(val postRequest: PostRequest) : SupportAppScreen() {
        /**
         * This fragment-level screen needs a non-null PostRequest, even though
         * AddPostServicePackFlow accepts null.
         */
        override fun getFragment(): Fragment {
            return AddPostServicePackageFragment.newInstance(postRequest)
        }
    }

    /*
     * Screen for PaymentPostFragment
     */
    data class PaymentPostScreen(
        val id: Int,
        val uid: Int,
        val flowKey: String
    ) : SupportAppScreen() {
        /**
         * General form of AddPostPaymentScreen: the flow key comes from the caller, so the same
         * fragment can serve either top-up path.
         */
        override fun getFragment(): Fragment {
            return PaymentPostFragment.newInstance(id, uid, flowKey)
        }
    }



    // ===================================== Photo ===================================== //

    /*
     * Screen for PhotoViewerActivity
     */
    data class PhotoViewerScreen(val data: PhotoViewerData) : SupportAppScreen() {
        /**
         * Opens PhotoViewerActivity as a separate activity; everything the viewer receives travels
         * in the single PhotoViewerData argument.
         */
        override fun getActivityIntent(context: Context): Intent {
            return PhotoViewerActivity.getIntent(context, data)
        }
    }



    // ===================================== Web ===================================== //

    /*
     * Screen for WebViewerFragment
     */
    data class WebViewerScreen(val title: String, val link: String) : SupportAppScreen() {
        /**
         * title and link are forwarded as given; this screen does not check the link format.
         */
        override fun getFragment(): Fragment {
            return WebViewerFragment.newInstance(title, link)
        }
    }

    // ===================================== Tutorial ===================================== //

    /*
     * Screen for TutorialActivity
     */
    object TutorialFlow : SupportAppScreen() {
        /**
         * A singleton flow that starts TutorialActivity through its getIntent factory with only
         * the context.
         */
        override fun getActivityIntent(context: Context): Intent {
            return TutorialActivity.getIntent(context)
        }
    }

    // ===================================== Debug ===================================== //

    /*
     * Screen for DebugMenuFragment
     */
    object DebugMenuScreen: SupportAppScreen() {
        /**
         * Each call returns a new DebugMenuFragment built without arguments.
         */
        override fun getFragment(): Fragment {
            return DebugMenuFragment()
        }
    }

// ===================================== Video feed ===================================== //



    /*
     * Screen for VideoFeedTutorialActivity
     */
    object VideofeedTutorialFlow : SupportAppScreen() {
        /**
         * A singleton flow with no arguments for the video-feed tutorial activity.
         */
        override fun getActivityIntent(context: Context): Intent {
            return VideoFeedTutorialActivity.getIntent(context)
        }
    }

// ===================================== Create clip ===================================== //

    /*
     * Screen for CameraActivity
     */
    object CameraFlow : SupportAppScreen() {
        /**
         * Starts CameraActivity; CameraScreen below is the fragment-level target, and it also
         * takes no arguments.
         */
        override fun getActivityIntent(context: Context): Intent {
            return CameraActivity.getIntent(context)
        }
    }

    object CameraScreen : SupportAppScreen() {
        /**
         * Each call returns a new CameraFragment from its no-argument constructor.
         */
        override fun getFragment(): Fragment {
            return CameraFragment()
        }
    }

// ===================================== Update App ===================================== //

    object AppVersionScreen: SupportAppScreen() {
        /**
         * A singleton that returns a new UpdateAppFragment built without arguments.
         */
        override fun getFragment(): Fragment {
            return UpdateAppFragment()
        }
    }

    /**
     * Declared as a plain class, not a data class, so two RateReviewScreen instances with the same
     * tabName are not equal to each other.
     */
    class RateReviewScreen(val tabName: String) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return RateReviewFragment.newInstance(tabName)
        }
    }

    // ===================================== Video Editor ===================================== //

    data class VideoEditorScreen(val filePath: String) : SupportAppScreen() {
        /**
         * filePath is forwarded unchanged; no existence check is made here.
         */
        override fun getFragment(): Fragment {
            return VideoEditorFragment.newInstance(filePath)
        }
    }

    // ======================================= Phone Verify ======================================= //

    /*
     * Screen for PhoneVerifyActivity
     */
    data class PhoneVerifyFlow(val phone: String) : SupportAppScreen() {
        /**
         * Unlike the argument-free AuthFlow, this flow forwards the phone string into the
         * activity's intent factory.
         */
        override fun getActivityIntent(context: Context): Intent {
            return PhoneVerifyActivity.getIntent(context, phone)
        }
    }

    /*
     * Screen for PhoneVerifyFragment
     */
    data class PhoneVerifyScreen(val phone: String) : SupportAppScreen() {
        /**
         * Takes the same single phone string as SendCodeScreen in the auth flow and forwards it
         * unchanged.
         */
        override fun getFragment(): Fragment {
            return PhoneVerifyFragment.newInstance(phone)
        }
    }

    /*
     * Screen for PhoneVerifySendCodeFragment
     */
    data class PhoneVerifySendCodeScreen(val phone: String) : SupportAppScreen() {
        /**
         * Shares PhoneVerifyScreen's argument, so the same phone value can be passed between the
         * two phone-verify fragments.
         */
        override fun getFragment(): Fragment {
            return PhoneVerifySendCodeFragment.newInstance(phone)
        }
    }


// =================================== Business profile ====================================

    data class ConnectBusinessProfileScreen(val uid: String) : SupportAppScreen() {
        /**
         * Only the uid string reaches BusinessProfilePromoFragment.
         */
        override fun getFragment(): Fragment {
            return BusinessProfilePromoFragment.newInstance(uid)
        }
    }

    data class EditPublicProfileFragmentScreen(val profileData: PublicProfile) : SupportAppScreen() {
        /**
         * Passes the whole PublicProfile object to the edit fragment's factory.
         */
        override fun getFragment(): Fragment {
            return EditPublicProfileFragment.newInstance(profileData)
        }
    }

    //=======================================Message=========================

    data class MessageScreen(val _screenKey: Int) : SupportAppScreen() {
        /**
         * As in VideoFeedScreen, only the Int key is forwarded, and it stays separate from the
         * library's own screen key.
         */
        override fun getFragment(): Fragment {
            return MessageFragment.newInstance(_screenKey)
        }
    }
}
