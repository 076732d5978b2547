/*
 * Holds analytics event names as string constants, grouped by screen area. The string value, not
 * the constant name, is what gets recorded, so changing a value splits an event's history while
 * renaming a constant does not.
 */
package ru.rallevel.doska.model.system.analytics

object AnalyticsEvents {
    /**
     * LAUNCH, LAUNCH_APP and APP_FIRST_START carry three different strings (launch, app_open,
     * app_start), so they arrive as three separate events.
     */
    const val LAUNCH = "launch"
    const val LAUNCH_APP = "app_open"
    const val APP_FIRST_START = "app_start"
    const val APPS = "apps"
    /**
     * The value ad_promoted does not follow the constant's spelling, so reports have to be
     * searched by the value as written.
     */
    const val ADD_PROMOTED = "ad_promoted"
    const val POST_CLICK_ADD_VIDEO = "addVideo"

    //post
    const val CLICK_ADD_POST = "clickAddPost"
    const val CLICK_ADD_POST_CONTINUE = "clickAddPostContinue"
    /**
     * The value cancelAddPost does not start with click, unlike the values of its neighbours.
     */
    const val CLICK_ADD_POST_CANCEL = "cancelAddPost"
    const val CLICK_POST_EDIT = "clickEditPost"
    const val POST_CHANGE_PHONE = "changePhonePost"
    const val CLICK_CALL_PHONE = "phoneCall"
    const val CLICK_WRITE_WHATSAPP = "writeWhatsapp"
    const val CLICK_PROMOTE_ALLIN = "chooseVipPack"
    const val CLICK_PROMOTE_EXPRESS = "chooseExpressPack"
    const val CLICK_POST_REMOVAL_REASON = "chose_reason"
    const val CLICK_DEACTIVATE_POST = "modal_at_remove_post"
    const val CLICK_POST_PROMOTE = "clickPayPack"
    /**
     * POST_POSTED is sent as clickEditPostDone and POST_EDITED as ad_edit, so lookups must use
     * these strings and not the constant names.
     */
    const val POST_POSTED = "clickEditPostDone"
    const val POST_EDITED = "ad_edit"

    //onboarding
    const val LOGIN = "login"
    const val AUTH_ENTER_PHONE = "authEnterPhone"
    const val AUTH_ENTER_CODE = "authEnterCode"
    const val RESEND_SMS_CODE = "resendSmsCode"
    const val SMS_TIMER = "smsTimer"
    const val CLICK_LOGOUT = "clickLogout"
    const val ONBOARDING_COMPLETE = "onboarding_complete"
    /**
     * LOGIN sends login and LOG_IN sends log_in, which are two distinct events despite the similar
     * names.
     */
    const val LOG_IN = "log_in"

    //post card
    const val CLICK_CARD_VIEW = "clickCardView"
    /**
     * The three view-mode events differ only in their middle word, for example clickCardView
     * versus clickListView.
     */
    const val CLICK_LIST_VIEW = "clickListView"
    const val CLICK_TILE_VIEW = "clickTileView"
    const val CLICK_AD_COMPLAIN = "click_ad_complain"
    const val CLICK_AD_SHARE = "clickSharePost"
    const val CLICK_FAV_POST = "favPost"
    const val CLICK_ON_POST = "clickOnPost"
    const val CLICK_SIMILAR_ON_POST = "clickSimilarOnPost"
    const val CLICK_COLLECTIONS = "clickCollections"
    const val CLICK_SHARE_COLLECT = "clickShareCollect"

    //Video feed
    const val NEXT_VIDEO = "next_video"
    /**
     * This is a single string for the switch, so it does not tell on from off by itself.
     */
    const val CLICK_VIDEOFEED_ON_OFF = "videofeed_on_off"
    const val CLICK_PLAY_VIDEO = "playVideo"
    const val VIDEO_ERROR = "videoError"

    //profile
    const val CLICK_FEED_CATEGORY_CHANGE = "feed_category_change"
    /**
     * This differs from CLICK_FEED_CATEGORY_CHANGE: feed_category_change and click_category_change
     * are counted separately.
     */
    const val CLICK_CLICK_CATEGORY_CHANGE = "click_category_change"
    const val CLICK_CHOOSE_CATEGORY = "choose_category"
    const val CLICK_CHOOSE_RUBRIC = "choose_rubric"
    const val CLICK_CHOOSE_SUBCATEGORY = "choose_subcategory"
    const val CLICK_CHANGE_CATEGORY_READY = "change_category_ready"

    //editphoto
    const val POST_TAKE_PHOTO = "take_photo"
    const val POST_LOAD_PHOTO = "load_photo"
    const val POST_LOAD_VIDEO = "load_video"
    const val POST_TURN_PHOTO = "photo_turn"
    const val POST_MAKE_VIDEO = "make_video"

    //search
    const val FOLLOW_SEARCH_QUERY = "follow_results"
    const val CLICK_SEARCH = "click_send_search"


    //Bottom Nav Bar
    const val CLICK_CUSTOM_PUSH = "clickCustomPush"
    const val CUSTOM_PUSH_RECEIVED = "receivedCustomPush"
    const val CLICK_MAIN_PAGE = "click_main_page"
    const val CLICK_COMP_TOTAL = "click_comp_total"
    const val CLICK_FAVORITE_PAGE = "click_favorites_page"
    const val CLICK_NOTIFICATION_PAGE = "click_notifications_page"
    const val CLICK_PROFILE_PAGE = "click_profile_page"
    const val CLICK_APPVERSION_TAB = "click_appversion"
    const val CLICK_VIDEOPOST = "click_videopost"
    const val CLICK_OWNER_PUBLIC_PROFILE = "clickOwnerPublicProfile"

    //organisation
    const val CLICK_ORGANISATIONS_BUTTON = "addPostOrg"
    const val CLICK_POST_ORG = "clickPostOrg"

    //notifications
    const val PUSH_RECEIVED = "push_received"
    const val NOTICE_RECEIVED = "notice_received"
    const val CLICK_INFO_BANNER = "click_banner_myads"

    //update
    const val GOT_UPDATE_NOTIFICATION = "newversion_check"
    const val CLICK_UPDATE_APP = "click_download_nv"

    //map
    const val CLICK_SHOW_MAP = "click_map"

    //Promo
    const val CLICK_BRAND_BANNER = "click_brand_banner"

    //Public and Business Profile, Promo banner, appBranding
    const val CLICK_PUBLIC_PROFILE = "clickPublicProfile"
    const val OPEN_LINK_PUBLIC_PROFILE = "openLinkPublicProfile"
    const val CLICK_EDIT_BUSINESS_PROFILE = "clickEditBusinessProfile"
    const val ADD_DESCRIPTION_BUSINESS_PROFILE = "addDescriptionBusinessProfile"
    const val ADD_PHOTO_BUSINESS_PROFILE = "addPhotoBusinessProfile"
    const val ADD_HEADER_IMAGE_BUSINESS_PROFILE = "addHeaderImageBusinessProfile"


    /**
     * Enabling and disabling the business profile send two different events instead of one event
     * with a state parameter.
     */
    const val CLICK_ENABLED_BUSINESS_PROFILE = "clickEnabledBusinessProfile"
    const val CLICK_DISABLED_BUSINESS_PROFILE = "clickDisabledBusinessProfile"
    const val CLICK_PROMO_BUSINESS_PROFILE = "clickPromoBusinessProfile"

    const val CLICK_SHARE_PUBLIC_PROFILE = "clickSharePublicProfile"

    const val CLICK_SEARCH_TEXT_BUSINESS_PROFILE = "clickSearchTextBusinessProfile"
    const val CLICK_SEARCH_PUBLIC_PROFILE = "clickSearchPublicProfile"

    const val CLICK_SEARCH_FILTER_BUSINESS_PROFILE = "clickSearchFilterBusinessProfile"

    //Survey
    const val SURVEY_SHOWN = "survey_shown"
    const val CLICK_SURVEY_CANCEL = "cancel_survey"
    const val CLICK_SURVEY_SUBMIT = "send_survey"

    //videofeed survey
    const val CLICK_VIDEOFEED_PAGE = "click_videofeed"


}
