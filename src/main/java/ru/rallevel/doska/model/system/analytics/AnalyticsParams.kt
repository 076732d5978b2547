/*
 * Holds parameter strings for analytics event maps. Constants prefixed KEY_ read as map keys, and
 * most of the others read as values placed under them. Because entries are matched by their exact
 * strings, the values must stay stable to keep reports comparable.
 */
package ru.rallevel.doska.model.system.analytics

object AnalyticsParams {
    const val KEY_SWIPE_UP_VIDEOFEED = "up"
    const val KEY_VIDEOFEED_RATE = "stars"
    const val KEY_VIDEOFEED_TAGS = "chosen_tags"
    const val KEY_VIDEOFEED_TEXT = "user_comment"

    const val KEY_SHARE_VIDEOPOST = "share_videopost"
    const val KEY_COMPLAIN_VIDEOPOST = "complain_videopost"
    const val KEY_COMPLAIN_TYPE = "complain_type"

    const val KEY_SHOWN_PAGE_TYPE = "shown_on_page_type"
    const val KEY_FROM_PAGE_TYPE = "from_page_type"
    /**
     * The open-type values via_tap, via_link and via_push are declared next to the KEY_OPEN_TYPE
     * key.
     */
    const val OPEN_TYPE_TAP = "via_tap"
    const val OPEN_TYPE_LINK = "via_link"
    const val OPEN_TYPE_PUSH = "via_push"
    const val KEY_OPEN_TYPE = "open_type"
    const val KEY_FAV_FROM = "fav_from"
    const val KEY_IN_PROFILE = "in_profile"
    const val KEY_IN_BOTTOM_APP_BAR = "in_bottom_app_bar"

    const val KEY_CLICK_FROM = "click_from"
    /**
     * The four post-tier values free_post, express_post, all_in_post and top_post are plain
     * strings, so a typo at a call site would silently form a new category.
     */
    const val FREE_POST = "free_post"
    const val EXPRESS_POST = "express_post"
    const val ALL_IN_POST = "all_in_post"
    const val TOP_POST = "top_post"

    const val FROM_BUSINESS_PROFILE = "from_business_profile"
    const val FROM_CUSTOM_FEED = "from_compilation"
    const val FROM_VIDEOFEED = "from_videofeed"
    const val FROM_FEED = "from_feed"
    const val FROM_FAVORITES = "from_favs"
    const val FROM_MAP = "from_map"
    const val FROM_PROFILE = "from_profile"
    const val FROM_PUBLIC_PROFILE = "from_public_profile"
    const val FROM_MESSAGES = "from_notifications"
    const val FROM_SEARCH_PUBLIC_PROFILE = "from_search_public_profile"

    /**
     * The value chosen_reason differs from the chose_reason event name in
     * AnalyticsEvents.CLICK_POST_REMOVAL_REASON, so the two strings must not be swapped.
     */
    const val KEY_DEACTIVATION_REASON = "chosen_reason"
    const val NOT_SOLD = "not_sold"
    const val SOLD_ELSEWHERE = "sold_elsewhere"
    const val SOLD_VIA_DOSKA = "sold_via_doska"
    const val KEY_SUBCATEGORY_TYPE = "subcategory_type"

    /**
     * The value is the bare string id, and any other param named id in the same map would
     * overwrite it, since map keys are unique.
     */
    const val CUSTOM_PUSH_ID = "id"

    const val JUST_UPDATE = "no_tag "
    const val JUST_CHECK = "no_update"
    const val KEY_APPVERSION_CHECK = "appversion_check_type"
    const val NOTIFICATION_AND_UPDATE = "newversion_tag"


    const val KEY_RUBRIC_TYPE = "rubric_type"
    const val KEY_CATEGORY_TYPE = "category_type"
    /**
     * The search keys below each name one filter field, for example search_min_price and
     * search_max_price for the two ends of a price range.
     */
    const val KEY_SEARCH_MIN_PRICE = "search_min_price"
    const val KEY_SEARCH_MAX_PRICE = "search_max_price"
    const val KEY_SEARCH_MAX_FULL_SPACE = "search_max_full_space"
    const val KEY_SEARCH_MIN_FULL_SPACE = "search_min_full_space"
    const val KEY_SEARCH_OPTIONS = "search_options"
    const val KEY_SEARCH_HAS_MEDIA = "search_has_media"
    const val KEY_SEARCH_IN_MAP = "search_in_map"
    const val KEY_SEARCH_SORT = "search_sort"
    const val KEY_SEARCH_All_FILTERS = "search_allfilters"
    const val KEY_SEARCH_TYPE_TEXT = "search_text"
    const val KEY_SEARCH_TYPE_CATEGORY = "search_category"
    const val KEY_SEARCH_TYPE_SUBCATEGORY = "search_subcategory"
    const val KEY_SEARCH_CATEGORIES = "search_categories"
    const val KEY_VIDEO_OFFED = "video_offed"
    const val KEY_POST_TYPE = "post_type"

    /**
     * The two profile-type values are declared just above KEY_PUBLIC_PROFILE_TYPE.
     */
    const val PERSONAL_PROFILE_TYPE = "personal_profile"
    const val BUSINESS_PROFILE_TYPE = "business_profile"
    const val KEY_PUBLIC_PROFILE_TYPE = "public_profile_type"
}
