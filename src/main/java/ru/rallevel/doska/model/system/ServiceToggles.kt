/*
 * Collects the string keys of service toggles as compile-time constants, so they can be used in
 * annotations and in when branches.
 */
package ru.rallevel.doska.model.system

object ServiceToggles {
    const val SHOW_MAP_CATEGORIES = "DOSKA_ANDROID_SHOW_ON_MAP_BUTTON_CATEGORIES"
    const val ANDROID_2GIS_SERVICE_KEY = "DOSKA_ANDROID_2GIS_SERVICE_KEY"
    const val SHOW_BUSINESS_PROFILE = "DOSKA_ANDROID_BUSINESS_PROFILE"
    const val SHOW_PUBLIC_PROFILE = "DOSKA_ANDROID_PROFILE"
    const val APPBRANDING = "APPBRANDING"
    const val ANDROID_VIDEO_FEED = "ANDROID_VIDEO_FEED"
    const val ANDROID_UPDATE_MESSAGE = "ANDROID_UPDATE_MESSAGE"
    const val POST_DEACTIVATION_DIALOG_TOGGLE = "DOSKA_ANDROID_ENABLE_POST_DEACTIVATION_DIALOG"
    const val POST_DEACTIVATION_DIALOG_IGNORED_CATEGORIES =
        "DOSKA_ANDROID_POST_DEACTIVATION_DIALOG_IGNORED_CATEGORIES"
    const val ANDROID_MY_POSTS_INFO_BANNER = "ANDROID_MY_POSTS_INFO_BANNER"
    /**
     * The four aliases below copy the strings of earlier constants, so both names of each pair
     * address one toggle key.
     */
    const val MY_POSTS_INFO_BANNER = ANDROID_MY_POSTS_INFO_BANNER
    const val APP_BRANDING = APPBRANDING
    const val UPDATE_MESSAGE = ANDROID_UPDATE_MESSAGE
    const val VIDEO_FEED = ANDROID_VIDEO_FEED
}
