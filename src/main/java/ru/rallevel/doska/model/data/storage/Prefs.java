/*
 * Stores the signed-in user's session details, account flags and app-wide settings in two private
 * SharedPreferences files, with lists and objects kept as Gson JSON strings. Each accessor reopens
 * its file by name through the Context. A reader returns the stored value or a fixed default, and
 * a writer changes one key through apply(). apply() updates the in-memory value at once and writes
 * to disk in the background. clear() empties only the auth file, so tutorial, survey, update and
 * feature settings in the app file survive it. isVideoFeed is the one reader that combines two
 * keys, gating the user's choice behind a toggle in the app file.
 */
package ru.rallevel.doska.model.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import ru.rallevel.doska.entity.params.OrganizationsButton;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.ui.global.list.ListItem;

public class Prefs implements AuthHolder {

    /**
     * Values under AUTH_DATA are wiped by clear(), and values under APP_DATA are kept. Besides
     * credentials, AUTH_DATA also holds the view type, bonus, cash, the agency flag and the
     * business-profile popup and metrics flags, so clear() resets these too.
     */
    private static final String AUTH_DATA = "auth_data";
    private static final String APP_DATA = "app_data";

    /**
     * These strings are the keys written to disk. Changing one leaves any value already stored
     * under the old key unreachable, so readers fall back to their defaults.
     */
    private static final String KEY_TOKEN = "ad_token";
    private static final String KEY_USERNAME = "ad_username";
    private static final String KEY_BIRTHDAY = "ad_birthday";
    private static final String KEY_GENDER = "ad_gender";
    private static final String KEY_LOGIN = "ad_login";
    private static final String KEY_SESSION_ID = "ad_sessionid";
    private static final String KEY_PHONE = "ad_phone";
    private static final String KEY_WHATSAPP = "ad_whatsapp";
    private static final String KEY_VIDEO_FEED = "ad_video_feed";
    private static final String KEY_SUBSCRIBE = "ad_subsribe";
    private static final String KEY_ADMIN = "ad_admin";
    private static final String KEY_MODER = "ad_moder";
    private static final String KEY_TOPIC_PREFIX = "ad_topic_prefix";
    private static final String KEY_SHOW_TOOLTIP = "ad_show_tooltip";
    private static final String KEY_SHOW_TUTORIAL = "ad_show_tutorial";
    private static final String KEY_BONUS = "ad_bonus";
    private static final String KEY_CASH = "ad_cash";
    private static final String KEY_CATEGORIES_VIDEO = "ad_categories_video";
    private static final String KEY_VIEW_TYPE = "ad_view_type";
    private static final String KEY_FEATURE_VIDEO = "ad_feature_video";
    private static final String KEY_ORGANIZATIONS_BUTTON = "ad_organizations_button";
    private static final String KEY_APP_REGISTERED = "ad_app_registered";
    private static final String KEY_APP_REVIEW_ENABLED = "ad_show_rate_app_dialog";
    private static final String KEY_APP_REVIEW_DIALOG_SHOW_TIME = "ad_rate_app_show_ts";
    private static final String KEY_POST_VIEWS = "ad_post_views";
    private static final String KEY_VERSION_CODE = "ad_version_code";
    private static final String KEY_CAN_UPDATE = "ad_is_update_available";
    private static final String KEY_UPDATE_NOTIFICATION = "ad_is_update_notification";
    private static final String KEY_UPDATE_NOTIFICATION_TOGGLE = "ad_update_notification_toggle";
    private static final String KEY_INFO_BANNER_TOGGLE = "ad_infobanner_toggle";
    private static final String KEY_VIDEO_FEED_TOGGLE = "ad_videofeed_toggle";
    private static final String KEY_BRANDING_TOGGLE = "ad_branding_toggle";
    private static final String KEY_DEACTIVATION_DIALOG = "ad_deactivation_dialog_toggle";
    private static final String KEY_SHOW_PUBLIC_PROFILE_TOGGLE = "ad_show_public_profile_toggle";
    private static final String KEY_SHOW_BUSINESS_PROFILE_TOGGLE = "ad_show_business_profile_toggle";
    private static final String KEY_DEACTIVATION_DIALOG_IGNORED = "ad_deactivation_dialog_ignored_categories";
    private static final String KEY_DOUBLE_GIS_SERVICE_KEY = "ad_double_gis_service_key";
    private static final String KEY_IS_AGENCY = "ad_is_agency";
    private static final String KEY_PROMO_URL_BUSINESS_PROFILE = "ad_promo_url_business_profile";
    private static final String KEY_SHOW_POPUP_PUBLIC_PROFILE = "ad_show_popup_public_profile";
    private static final String KEY_SHOW_POPUP_ALERT_EDIT_BUSINESS_PROFILE = "ad_show_popup_alert_edit_business_profile";
    private static final String KEY_SHOW_POPUP_EDIT_BUTTON_BUSINESS_PROFILE = "ad_show_popup_edit_button_business_profile";
    private static final String KEY_IS_SEND_QUERY_METRICA_BUSINESS_PROFILE = "ad_is_send_query_metrica_business_profile";
    private static final String KEY_IS_TOPUP = "ad_is_current_payment_topup";
    private static final String KEY_IS_PAID = "ad_is_current_payment_paid";
    private static final String KEY_POST_UID = "ad_post_uid";
    private static final String KEY_CLICK_CATEGORY_SHOW_SURVEY = "ad_click_category_show_survey";
    private static final String KEY_THREE_SWIPE_VIDEOFEED_SHOW_SURVEY = "ad_three_swipe_videofeed_show_survey";
    private static final String KEY_SHOW_SURVEY = "ad_show_survey";


    /**
     * Every read and write goes through this context to look up a preferences file by name. The
     * gson instance only serializes the category list and the organizations button.
     */
    private Context context;
    private Gson gson;

    @Inject
    public Prefs(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    /**
     * Android returns one cached SharedPreferences instance per file name within a process.
     * Repeated lookups are therefore cheap, and every Prefs instance sees the same data. The
     * method is public so callers can open these files directly.
     */
    public SharedPreferences getSharedPreferences(String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public void setUserData(String token, String login, String phone, String username, String birthday, int gender, String prefix) {
        getSharedPreferences(AUTH_DATA).edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_LOGIN, login)
                .putString(KEY_PHONE, phone)
                .putString(KEY_USERNAME, username)
                .putString(KEY_BIRTHDAY, birthday)
                .putInt(KEY_GENDER, gender)
                .putString(KEY_TOPIC_PREFIX, prefix)
                .apply();
    }

    @Override
    public void setToken(String token) {
        getSharedPreferences(AUTH_DATA).edit()
                .putString(KEY_TOKEN, token)
                .apply();
    }

    @Override
    public String getToken() {
        return getSharedPreferences(AUTH_DATA)
                .getString(KEY_TOKEN, null);
    }

    @Override
    public void setLogin(String login) {
        getSharedPreferences(AUTH_DATA).edit()
                .putString(KEY_LOGIN, login)
                .apply();
    }

    @Override
    public String getLogin() {
        return getSharedPreferences(AUTH_DATA)
                .getString(KEY_LOGIN, null);
    }

    @Override
    public void setSessionId(String sessionId) {
        getSharedPreferences(AUTH_DATA).edit()
                .putString(KEY_SESSION_ID, sessionId)
                .apply();
    }

    @Override
    public String getSessionId() {
        return getSharedPreferences(AUTH_DATA)
                .getString(KEY_SESSION_ID, null);
    }

    @Override
    public void setPhone(String phone) {
        getSharedPreferences(AUTH_DATA).edit()
                .putString(KEY_PHONE, phone)
                .apply();
    }

    @Override
    public String getPhone() {
        return getSharedPreferences(AUTH_DATA)
                .getString(KEY_PHONE, null);
    }

    @Override
    public void setUsername(String username) {
        getSharedPreferences(AUTH_DATA).edit()
                .putString(KEY_USERNAME, username)
                .apply();
    }

    @Override
    public String getUsername() {
        return getSharedPreferences(AUTH_DATA)
                .getString(KEY_USERNAME, null);
    }


    @Override
    public void setWhatsApp(boolean whatsapp) {
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_WHATSAPP, whatsapp)
                .apply();
    }

    @Override
    public boolean isWhatsApp() {
        return getSharedPreferences(AUTH_DATA)
                .getBoolean(KEY_WHATSAPP, true);
    }

    @Override
    public void setVideoFeed(boolean videoFeed) {
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_VIDEO_FEED, videoFeed)
                .apply();
    }

    @Override
    public boolean isVideoFeed() {
        if (getVideoFeedToggle()){
           return getSharedPreferences(AUTH_DATA)
                   .getBoolean(KEY_VIDEO_FEED, true);
        } else {
            return false;
        }
    }

    @Override
    public void setSubscribe(boolean subscribe) {
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_SUBSCRIBE, subscribe)
                .apply();
    }

    @Override
    public boolean isSubscribe() {
        return getSharedPreferences(AUTH_DATA)
                .getBoolean(KEY_SUBSCRIBE, true);
    }

    @Override
    public void setAdmin(boolean admin) {
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_ADMIN, admin)
                .apply();
    }

    @Override
    public boolean isAdmin() {
        // Like isModer, and unlike isSubscribe, this returns false when nothing is stored, which
        // includes right after clear().
        return getSharedPreferences(AUTH_DATA)
                .getBoolean(KEY_ADMIN, false);
    }

    @Override
    public void setModer(boolean moder) {
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_MODER, moder)
                .apply();
    }

    @Override
    public boolean isModer() {
        return getSharedPreferences(AUTH_DATA)
                .getBoolean(KEY_MODER, false);
    }

    /**
     * The same key is also written by setUserData, so whichever of the two runs last wins.
     */
    public String getTopicPrefix() {
        return getSharedPreferences(AUTH_DATA)
                .getString(KEY_TOPIC_PREFIX, null);
    }

    public void setTopicPrefix(String prefix) {
        getSharedPreferences(AUTH_DATA).edit()
                .putString(KEY_TOPIC_PREFIX, prefix)
                .apply();
    }

    public void setBonus(int bonus) {
        getSharedPreferences(AUTH_DATA).edit()
                .putInt(KEY_BONUS, bonus)
                .apply();
    }

    public void setCash(int cash) {
        getSharedPreferences(AUTH_DATA).edit()
                .putInt(KEY_CASH, cash)
                .apply();
    }

    /**
     * Both counters are stored as int and read back as 0 when absent, including after clear().
     */
    public int getBonus() {
        return getSharedPreferences(AUTH_DATA)
                .getInt(KEY_BONUS, 0);
    }

    public int getCash() {
        return getSharedPreferences(AUTH_DATA)
                .getInt(KEY_CASH, 0);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime. Without it, Gson
     * would fill the list with generic maps instead of CategoryVideoItem objects. With nothing
     * stored the JSON is null, and Gson then returns null rather than an empty list.
     */
    public List<ListItem.CategoryVideoItem> getCategoriesVideo() {
        String json = getSharedPreferences(APP_DATA)
                .getString(KEY_CATEGORIES_VIDEO, null);
        Type type = new TypeToken<List<ListItem.CategoryVideoItem>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * The whole list is reserialized and replaces the previous value; nothing is merged. The value
     * is stored in APP_DATA, so it survives clear().
     */
    public void setCategoriesVideo(List<ListItem.CategoryVideoItem> categoriesVideo) {
        getSharedPreferences(APP_DATA).edit()
                .putString(KEY_CATEGORIES_VIDEO, gson.toJson(categoriesVideo))
                .apply();
    }

    @Override
    public void clear() {
        getSharedPreferences(AUTH_DATA).edit()
                .clear()
                .apply();
    }

    public boolean showTooltip() {
        // The tooltip, survey and tutorial flags default to true, so they read as pending until
        // something sets them false.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_SHOW_TOOLTIP, true);
    }

    public void setShowTooltip(boolean show) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_SHOW_TOOLTIP, show)
                .apply();
    }

    public boolean showSurvey() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_SHOW_SURVEY, true);
    }

    public void setShowSurvey(boolean show) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_SHOW_SURVEY, show)
                .apply();
    }

    public boolean clickCategoryForShowSurvey() {
        // These two survey triggers default to false, the opposite of showSurvey.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_CLICK_CATEGORY_SHOW_SURVEY, false);
    }

    public boolean threeSwipeVideofeedForShowSurvey() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_THREE_SWIPE_VIDEOFEED_SHOW_SURVEY, false);
    }

    public void setClickCategoryForShowSurvey(boolean show) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_CLICK_CATEGORY_SHOW_SURVEY, show)
                .apply();
    }

    public void setThreeSwipeVideofeedForShowSurvey(boolean show) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_THREE_SWIPE_VIDEOFEED_SHOW_SURVEY, show)
                .apply();
    }

    public boolean showTutorial() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_SHOW_TUTORIAL, true);
    }

    public void setShowTutorial(boolean show) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_SHOW_TUTORIAL, show)
                .apply();
    }

    public int getViewType() {
        // Returns 100 when no view type is stored. Because the value lives in AUTH_DATA, clear()
        // brings it back to 100.
        return getSharedPreferences(AUTH_DATA)
                .getInt(KEY_VIEW_TYPE, 100);
    }

    public void setViewType(int viewType) {
        getSharedPreferences(AUTH_DATA).edit()
                .putInt(KEY_VIEW_TYPE, viewType)
                .apply();
    }

    public void setFeatureVideo(boolean featureVideo) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_FEATURE_VIDEO, featureVideo)
                .apply();
    }

    public boolean getFeatureVideo() {
        // Defaults to false when the feature has never been set.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_FEATURE_VIDEO, false);
    }

    public void setOrganizationsButton(OrganizationsButton organizationsButton) {
        getSharedPreferences(APP_DATA).edit()
                .putString(KEY_ORGANIZATIONS_BUTTON, gson.toJson(organizationsButton))
                .apply();
    }

    public OrganizationsButton getOrganizationsButton() {
        // Returns null when nothing has been saved, because Gson turns a null JSON string into
        // null.
        String json = getSharedPreferences(APP_DATA)
                .getString(KEY_ORGANIZATIONS_BUTTON, null);
        return gson.fromJson(json, OrganizationsButton.class);
    }

    public boolean isAppRegistered() {
        // Defaults to false and lives in APP_DATA, so the registered state outlives sign-out.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_APP_REGISTERED, false);
    }

    public void setAppRegistered(boolean registered) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_APP_REGISTERED, registered)
                .apply();
    }

    public void setAppReviewEnabled(boolean enable) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_APP_REVIEW_ENABLED, enable)
                .apply();
    }

    public boolean isAppReviewEnabled() {
        // Defaults to true until something disables it.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_APP_REVIEW_ENABLED, true);
    }

    public void setAppReviewDialogShowTime(long timeStamp) {
        getSharedPreferences(APP_DATA).edit()
                .putLong(KEY_APP_REVIEW_DIALOG_SHOW_TIME, timeStamp)
                .apply();
    }

    public long getAppReviewDialogShowTime() {
        // Returns 0 when the dialog time was never recorded. The unit of the timestamp is whatever
        // the caller passed to the setter.
        return getSharedPreferences(APP_DATA)
                .getLong(KEY_APP_REVIEW_DIALOG_SHOW_TIME, 0L);
    }

    public void setPostViews(int views) {
        getSharedPreferences(APP_DATA).edit()
                .putInt(KEY_POST_VIEWS, views)
                .apply();
    }

    public int getPostViews() {
        return getSharedPreferences(APP_DATA)
                .getInt(KEY_POST_VIEWS, 0);
    }

    public void setVersionCode(int currentVersionCode) {
        getSharedPreferences(APP_DATA).edit()
                .putInt(KEY_VERSION_CODE, currentVersionCode)
                .apply();
    }

    public int getSavedVersionCode() {
        // Returns -1 when nothing was saved. Android version codes are positive, so -1 cannot be
        // mistaken for a real code.
        return getSharedPreferences(APP_DATA)
                .getInt(KEY_VERSION_CODE, -1);
    }

    public Boolean getCanUpdate() {
        // The primitive result is boxed, so the returned Boolean is never null.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_CAN_UPDATE, false);
    }

    public void setCanUpdate(Boolean canUpdate) {
        // The Boolean argument is unboxed for putBoolean, so passing null throws
        // NullPointerException. The same holds for every setter here that takes Boolean or
        // Integer.
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_CAN_UPDATE, canUpdate)
                .apply();
    }

    public void setUpdateNotification(Boolean updateNotification) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_UPDATE_NOTIFICATION, updateNotification)
                .apply();
    }

    /**
     * Exposes the APP_DATA file name and the update-notification key, so callers can reach that
     * value without copying the constants.
     */
    public String getAppDataName() {
        return APP_DATA;
    }

    public String getUpdateNotificationKey() {
        return KEY_UPDATE_NOTIFICATION;
    }

    public Boolean getUpdateNotification() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_UPDATE_NOTIFICATION, false);
    }

    public Boolean getUpdateNotificationToggle() {
        // The remote-style toggles in APP_DATA all default to false, so each feature stays off
        // until it is explicitly set.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_UPDATE_NOTIFICATION_TOGGLE, false);
    }

    public void setUpdateNotificationToggle(Boolean toggleValue) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_UPDATE_NOTIFICATION_TOGGLE, toggleValue)
                .apply();
    }

    public Boolean getInfoBannerToggle() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_INFO_BANNER_TOGGLE, false);
    }

    public void setInfoBannerToggle(Boolean toggleValue) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_INFO_BANNER_TOGGLE, toggleValue)
                .apply();
    }

    public void setVideoFeedToggle(Boolean toggleValue) {
        // Setting this false makes isVideoFeed return false whatever the user's stored choice is.
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_VIDEO_FEED_TOGGLE, toggleValue)
                .apply();
    }

    public Boolean getVideoFeedToggle() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_VIDEO_FEED_TOGGLE, false);
    }

    public Boolean getBrandingToggle() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_BRANDING_TOGGLE, false);
    }

    public void setBrandingToggle(Boolean toggleValue) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_BRANDING_TOGGLE, toggleValue)
                .apply();
    }

    public Boolean getDeactivationDialog() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_DEACTIVATION_DIALOG, false);
    }

    public void setDeactivationDialog(Boolean toggleValue) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_DEACTIVATION_DIALOG, toggleValue)
                .apply();
    }

    public Boolean getShowPublicProfileToggle() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_SHOW_PUBLIC_PROFILE_TOGGLE, false);
    }

    public void setShowPublicProfileToggle(Boolean toggleValue) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_SHOW_PUBLIC_PROFILE_TOGGLE, toggleValue)
                .apply();
    }

    public Boolean getShowBusinessProfileToggle() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_SHOW_BUSINESS_PROFILE_TOGGLE, false);
    }

    public void setShowBusinessProfileToggle(Boolean toggleValue) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_SHOW_BUSINESS_PROFILE_TOGGLE, toggleValue)
                .apply();
    }

    public String getDeactivationDialogIgnoredCategories() {
        // Returns an empty string rather than null when unset. The format of the stored value is
        // decided by its callers.
        return getSharedPreferences(APP_DATA)
                .getString(KEY_DEACTIVATION_DIALOG_IGNORED, "");
    }

    public void setDeactivationDialogIgnoredCategories(String ignoredCategories) {
        getSharedPreferences(APP_DATA).edit()
                .putString(KEY_DEACTIVATION_DIALOG_IGNORED, ignoredCategories)
                .apply();
    }

    public String getDoubleGisServiceKey() {
        // When no key has been saved, this returns the fixed default string given here instead of
        // null.
        return getSharedPreferences(APP_DATA)
                .getString(KEY_DOUBLE_GIS_SERVICE_KEY, "YOUR_DOUBLE_GIS_SERVICE_KEY");
    }

    public void setDoubleGisServiceKey(String serviceKey) {
        getSharedPreferences(APP_DATA).edit()
                .putString(KEY_DOUBLE_GIS_SERVICE_KEY, serviceKey)
                .apply();
    }

    public void setIsAgency(boolean isAgency) {
        // Stored in AUTH_DATA, so clear() resets the agency flag to false.
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_IS_AGENCY, isAgency)
                .apply();
    }

    public boolean getIsAgency() {
        return getSharedPreferences(AUTH_DATA)
                .getBoolean(KEY_IS_AGENCY, false);
    }

    public void setPromoUrlBusinessProfile(String url) {
        getSharedPreferences(APP_DATA).edit()
                .putString(KEY_PROMO_URL_BUSINESS_PROFILE, url)
                .apply();
    }

    public String getPromoUrlBusinessProfile() {
        // Returns an empty string rather than null when no URL is stored.
        return getSharedPreferences(APP_DATA)
                .getString(KEY_PROMO_URL_BUSINESS_PROFILE, "");
    }

    public void setShowPopupPublicProfile(Boolean showPopupPublicProfile) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_SHOW_POPUP_PUBLIC_PROFILE, showPopupPublicProfile)
                .apply();
    }

    public Boolean getShowPopupPublicProfile() {
        // Defaults to true and lives in APP_DATA, so once it is set false it stays false across
        // sign-out.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_SHOW_POPUP_PUBLIC_PROFILE, true);
    }

    public void setShowPopupAlertEditBusinessProfile(Boolean showPopupAlertEditBusinessProfile) {
        // Unlike the public-profile popup, both business-profile popup flags live in AUTH_DATA.
        // clear() therefore resets them to their true default.
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_SHOW_POPUP_ALERT_EDIT_BUSINESS_PROFILE, showPopupAlertEditBusinessProfile)
                .apply();
    }

    public Boolean getShowPopupAlertEditBusinessProfile() {
        return getSharedPreferences(AUTH_DATA)
                .getBoolean(KEY_SHOW_POPUP_ALERT_EDIT_BUSINESS_PROFILE, true);
    }

    public void setShowPopupEditButtonBusinessProfile(Boolean showPopupEditButtonBusinessProfile) {
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_SHOW_POPUP_EDIT_BUTTON_BUSINESS_PROFILE, showPopupEditButtonBusinessProfile)
                .apply();
    }

    public Boolean getShowPopupEditButtonBusinessProfile() {
        return getSharedPreferences(AUTH_DATA)
                .getBoolean(KEY_SHOW_POPUP_EDIT_BUTTON_BUSINESS_PROFILE, true);
    }

    public void setIsSendQueryMetricaBusinessProfile(Boolean isSendQueryMetricaBusinessProfile) {
        getSharedPreferences(AUTH_DATA).edit()
                .putBoolean(KEY_IS_SEND_QUERY_METRICA_BUSINESS_PROFILE, isSendQueryMetricaBusinessProfile)
                .apply();
    }

    public Boolean getIsSendQueryMetricaBusinessProfile() {
        // Defaults to false and, being in AUTH_DATA, returns to false after clear().
        return getSharedPreferences(AUTH_DATA)
                .getBoolean(KEY_IS_SEND_QUERY_METRICA_BUSINESS_PROFILE, false);
    }

    public Boolean getIsTopup() {
        // Defaults to true, while getIsPaid defaults to false, so a fresh install reads as an
        // unpaid top-up.
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_IS_TOPUP, true);
    }

    public void setIsTopup(Boolean isTopup) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_IS_TOPUP, isTopup)
                .apply();
    }

    public Boolean getIsPaid() {
        return getSharedPreferences(APP_DATA)
                .getBoolean(KEY_IS_PAID, false);
    }

    public void setIsPaid(Boolean isPaid) {
        getSharedPreferences(APP_DATA).edit()
                .putBoolean(KEY_IS_PAID, isPaid)
                .apply();
    }

    public Integer getPostUid() {
        // The primitive int is boxed into the Integer result, which is never null. -1 means no uid
        // has been stored.
        return getSharedPreferences(APP_DATA)
                .getInt(KEY_POST_UID, -1);
    }

    public void setPostUid(Integer uid) {
        getSharedPreferences(APP_DATA).edit()
                .putInt(KEY_POST_UID, uid)
                .apply();
    }
}
