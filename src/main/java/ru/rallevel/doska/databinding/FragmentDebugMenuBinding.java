/*
 * Gives typed, final references to the views of the fragment_debug_menu layout, so callers reach
 * them through fields instead of repeated ID lookups. A caller either inflates the layout with one
 * of the inflate methods or passes an already inflated root to bind. Both paths end in bind. bind
 * looks up each required child by resource ID in a fixed order. It then either builds the binding
 * from every view it found or throws as soon as one lookup comes back null. The private
 * constructor only stores what bind found, so an instance reflects the view tree as it stood when
 * bind ran. The root view must be a LinearLayout, because bind casts it to one.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class FragmentDebugMenuBinding implements ViewBinding {
  /**
   * Holds the exact view that was passed to bind, after the cast to LinearLayout. getRoot hands
   * this same instance back on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and have no setters. If a view with one of these IDs is later
   * replaced in the tree, the field still points at the old instance until a new binding is made
   * with bind.
   */
  @NonNull
  public final CheckBox appBrandingCheckBox;

  @NonNull
  public final TextView appBrandingLayout;

  @NonNull
  public final TextView debugPostArchivePostsLayout;

  @NonNull
  public final TextView debugPostCreatePostLayout;

  @NonNull
  public final TextView debugPostDeleteAllPostsLayout;

  @NonNull
  public final TextView debugPostDeletePostsLayout;

  /**
   * This is the only field typed as ConstraintLayout. bind finds it by searching from rootView,
   * like every other field. It is not searched inside another container, so moving it deeper in
   * the layout does not change how it is looked up.
   */
  @NonNull
  public final ConstraintLayout debugPostLayout;

  @NonNull
  public final CheckBox featureVideoCheckbox;

  @NonNull
  public final TextView featureVideoLayout;

  @NonNull
  public final CheckBox isAdminCheckbox;

  @NonNull
  public final TextView isAdminLayout;

  @NonNull
  public final CheckBox isModeratorCheckbox;

  @NonNull
  public final TextView isModeratorLayout;

  @NonNull
  public final CheckBox myPostInfoBannerCheckBox;

  @NonNull
  public final TextView myPostInfoBannerLayout;

  /**
   * The ProgressBar, its RelativeLayout and its TextView are three independent fields. This class
   * never changes their visibility or text. Any showing, hiding or updating of progress is left to
   * whoever holds the binding.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CheckBox showPopupAlertBusinessProfileCheckbox;

  @NonNull
  public final TextView showPopupAlertBusinessProfileLayout;

  @NonNull
  public final CheckBox showPopupEditBtnBusinessProfileCheckbox;

  @NonNull
  public final TextView showPopupEditBtnBusinessProfileLayout;

  @NonNull
  public final CheckBox showPopupPostInfoPublicProfileCheckbox;

  @NonNull
  public final TextView showPopupPostInfoPublicProfileLayout;

  @NonNull
  public final TextView titleAppData;

  @NonNull
  public final TextView titleBusinessProfile;

  @NonNull
  public final TextView titleDebugPost;

  @NonNull
  public final TextView titleToggles;

  @NonNull
  public final TextView titleVideoFeed;

  /**
   * The type is the androidx.appcompat Toolbar, not android.widget.Toolbar. The view declared in
   * the layout under this ID must be compatible with that class, or the assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CheckBox tutorialCheckbox;

  @NonNull
  public final TextView tutorialLayout;

  @NonNull
  public final CheckBox updateMessageCheckBox;

  @NonNull
  public final TextView updateMessageLayout;

  @NonNull
  public final CheckBox updateNotificationCheckbox;

  @NonNull
  public final TextView updateNotificationLayout;

  @NonNull
  public final CheckBox videofeedSurveyCheckbox;

  @NonNull
  public final TextView videofeedSurveyLayout;

  @NonNull
  public final CheckBox videofeedSwitchCategoriesCheckbox;

  @NonNull
  public final TextView videofeedSwitchCategoriesLayout;

  @NonNull
  public final CheckBox videofeedThreeSwipeCheckbox;

  @NonNull
  public final TextView videofeedThreeSwipeLayout;

  @NonNull
  public final CheckBox videofeedToggleCheckbox;

  @NonNull
  public final TextView videofeedToggleLayout;

  @NonNull
  public final CheckBox videofeedTooltipCheckbox;

  @NonNull
  public final TextView videofeedTooltipLayout;

  /**
   * Arguments are matched to fields by position only. Many parameters share the type TextView or
   * CheckBox, so if the call in bind and this list drift out of order, the code still compiles but
   * fields point at the wrong views. This list and the constructor call in bind must be kept in
   * the same order.
   */
  private FragmentDebugMenuBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox appBrandingCheckBox, @NonNull TextView appBrandingLayout,
      @NonNull TextView debugPostArchivePostsLayout, @NonNull TextView debugPostCreatePostLayout,
      @NonNull TextView debugPostDeleteAllPostsLayout,
      @NonNull TextView debugPostDeletePostsLayout, @NonNull ConstraintLayout debugPostLayout,
      @NonNull CheckBox featureVideoCheckbox, @NonNull TextView featureVideoLayout,
      @NonNull CheckBox isAdminCheckbox, @NonNull TextView isAdminLayout,
      @NonNull CheckBox isModeratorCheckbox, @NonNull TextView isModeratorLayout,
      @NonNull CheckBox myPostInfoBannerCheckBox, @NonNull TextView myPostInfoBannerLayout,
      @NonNull ProgressBar progress, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText, @NonNull ScrollView scrollView,
      @NonNull CheckBox showPopupAlertBusinessProfileCheckbox,
      @NonNull TextView showPopupAlertBusinessProfileLayout,
      @NonNull CheckBox showPopupEditBtnBusinessProfileCheckbox,
      @NonNull TextView showPopupEditBtnBusinessProfileLayout,
      @NonNull CheckBox showPopupPostInfoPublicProfileCheckbox,
      @NonNull TextView showPopupPostInfoPublicProfileLayout, @NonNull TextView titleAppData,
      @NonNull TextView titleBusinessProfile, @NonNull TextView titleDebugPost,
      @NonNull TextView titleToggles, @NonNull TextView titleVideoFeed, @NonNull Toolbar toolbar,
      @NonNull CheckBox tutorialCheckbox, @NonNull TextView tutorialLayout,
      @NonNull CheckBox updateMessageCheckBox, @NonNull TextView updateMessageLayout,
      @NonNull CheckBox updateNotificationCheckbox, @NonNull TextView updateNotificationLayout,
      @NonNull CheckBox videofeedSurveyCheckbox, @NonNull TextView videofeedSurveyLayout,
      @NonNull CheckBox videofeedSwitchCategoriesCheckbox,
      @NonNull TextView videofeedSwitchCategoriesLayout,
      @NonNull CheckBox videofeedThreeSwipeCheckbox, @NonNull TextView videofeedThreeSwipeLayout,
      @NonNull CheckBox videofeedToggleCheckbox, @NonNull TextView videofeedToggleLayout,
      @NonNull CheckBox videofeedTooltipCheckbox, @NonNull TextView videofeedTooltipLayout) {
    // These assignments do no checks of their own. They rely on bind having already rejected null
    // for every argument.
    this.rootView = rootView;
    this.appBrandingCheckBox = appBrandingCheckBox;
    this.appBrandingLayout = appBrandingLayout;
    this.debugPostArchivePostsLayout = debugPostArchivePostsLayout;
    this.debugPostCreatePostLayout = debugPostCreatePostLayout;
    this.debugPostDeleteAllPostsLayout = debugPostDeleteAllPostsLayout;
    this.debugPostDeletePostsLayout = debugPostDeletePostsLayout;
    this.debugPostLayout = debugPostLayout;
    this.featureVideoCheckbox = featureVideoCheckbox;
    this.featureVideoLayout = featureVideoLayout;
    this.isAdminCheckbox = isAdminCheckbox;
    this.isAdminLayout = isAdminLayout;
    this.isModeratorCheckbox = isModeratorCheckbox;
    this.isModeratorLayout = isModeratorLayout;
    this.myPostInfoBannerCheckBox = myPostInfoBannerCheckBox;
    this.myPostInfoBannerLayout = myPostInfoBannerLayout;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.scrollView = scrollView;
    this.showPopupAlertBusinessProfileCheckbox = showPopupAlertBusinessProfileCheckbox;
    this.showPopupAlertBusinessProfileLayout = showPopupAlertBusinessProfileLayout;
    this.showPopupEditBtnBusinessProfileCheckbox = showPopupEditBtnBusinessProfileCheckbox;
    this.showPopupEditBtnBusinessProfileLayout = showPopupEditBtnBusinessProfileLayout;
    this.showPopupPostInfoPublicProfileCheckbox = showPopupPostInfoPublicProfileCheckbox;
    this.showPopupPostInfoPublicProfileLayout = showPopupPostInfoPublicProfileLayout;
    this.titleAppData = titleAppData;
    this.titleBusinessProfile = titleBusinessProfile;
    this.titleDebugPost = titleDebugPost;
    this.titleToggles = titleToggles;
    this.titleVideoFeed = titleVideoFeed;
    this.toolbar = toolbar;
    this.tutorialCheckbox = tutorialCheckbox;
    this.tutorialLayout = tutorialLayout;
    this.updateMessageCheckBox = updateMessageCheckBox;
    this.updateMessageLayout = updateMessageLayout;
    this.updateNotificationCheckbox = updateNotificationCheckbox;
    this.updateNotificationLayout = updateNotificationLayout;
    this.videofeedSurveyCheckbox = videofeedSurveyCheckbox;
    this.videofeedSurveyLayout = videofeedSurveyLayout;
    this.videofeedSwitchCategoriesCheckbox = videofeedSwitchCategoriesCheckbox;
    this.videofeedSwitchCategoriesLayout = videofeedSwitchCategoriesLayout;
    this.videofeedThreeSwipeCheckbox = videofeedThreeSwipeCheckbox;
    this.videofeedThreeSwipeLayout = videofeedThreeSwipeLayout;
    this.videofeedToggleCheckbox = videofeedToggleCheckbox;
    this.videofeedToggleLayout = videofeedToggleLayout;
    this.videofeedTooltipCheckbox = videofeedTooltipCheckbox;
    this.videofeedTooltipLayout = videofeedTooltipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that holds all the bound views. It is the same object on every
    // call, so adding it to a parent more than once would fail in the usual Android way for a view
    // that already has a parent.
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with no parent and attachToParent set to false.
   * Because there is no parent, LayoutInflater cannot build LayoutParams for the root from a
   * parent, so the root's layout_ attributes take effect only once the caller adds the view to a
   * container.
   */
  @NonNull
  public static FragmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater so it can generate LayoutParams suited to
   * that container type. Attaching is done separately below.
   */
  @NonNull
  public static FragmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, whatever the caller asked for. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_debug_menu, parent, false);
    // When attaching, parent must not be null. With attachToParent true and a null parent, addView
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here. A freshly inflated layout gets the same missing-view checks
    // as a view passed to bind directly.
    return bind(root);
  }

  /**
   * rootView is expected to be the root of fragment_debug_menu or an equivalent tree. Lookups
   * start from it, and on success it is cast to LinearLayout, so a valid tree whose root is
   * another ViewGroup still fails at the end.
   */
  @NonNull
  public static FragmentDebugMenuBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; id then holds that view's ID.
    int id;
    // A labeled block stands in for a goto. Any break jumps straight past the whole block to the
    // error path. Normal completion happens only through the return at the end of the block, so
    // the code after the block runs only when some view was missing.
    missingId: {
      // Lookups run in alphabetical order of the field names. Only the first missing view is
      // reported. For example, if both feature_video_checkbox and tutorial_checkbox are absent,
      // the exception names the feature_video_checkbox resource, and the second gap shows up only
      // after the first is fixed.
      id = R.id.appBrandingCheckBox;
      // findChildViewById is generic, and its return type is inferred from the local variable's
      // type. If a view with this ID exists but has an incompatible class, the result is a
      // ClassCastException at the assignment, not a break to the missing-ID path.
      CheckBox appBrandingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (appBrandingCheckBox == null) {
        break missingId;
      }

      id = R.id.appBrandingLayout;
      TextView appBrandingLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBrandingLayout == null) {
        break missingId;
      }

      id = R.id.debug_post_archive_posts_layout;
      TextView debugPostArchivePostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPostArchivePostsLayout == null) {
        break missingId;
      }

      id = R.id.debug_post_create_post_layout;
      TextView debugPostCreatePostLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPostCreatePostLayout == null) {
        break missingId;
      }

      id = R.id.debug_post_delete_all_posts_layout;
      TextView debugPostDeleteAllPostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPostDeleteAllPostsLayout == null) {
        break missingId;
      }

      id = R.id.debug_post_delete_posts_layout;
      TextView debugPostDeletePostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPostDeletePostsLayout == null) {
        break missingId;
      }

      // This container is found by its own ID like any leaf view. Its children are found
      // separately, so none of their lookups depend on this one succeeding.
      id = R.id.debug_post_layout;
      ConstraintLayout debugPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPostLayout == null) {
        break missingId;
      }

      id = R.id.feature_video_checkbox;
      CheckBox featureVideoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (featureVideoCheckbox == null) {
        break missingId;
      }

      id = R.id.feature_video_layout;
      TextView featureVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureVideoLayout == null) {
        break missingId;
      }

      id = R.id.is_admin_checkbox;
      CheckBox isAdminCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (isAdminCheckbox == null) {
        break missingId;
      }

      id = R.id.is_admin_layout;
      TextView isAdminLayout = ViewBindings.findChildViewById(rootView, id);
      if (isAdminLayout == null) {
        break missingId;
      }

      id = R.id.is_moderator_checkbox;
      CheckBox isModeratorCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (isModeratorCheckbox == null) {
        break missingId;
      }

      id = R.id.is_moderator_layout;
      TextView isModeratorLayout = ViewBindings.findChildViewById(rootView, id);
      if (isModeratorLayout == null) {
        break missingId;
      }

      id = R.id.myPostInfoBannerCheckBox;
      CheckBox myPostInfoBannerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (myPostInfoBannerCheckBox == null) {
        break missingId;
      }

      id = R.id.myPostInfoBannerLayout;
      TextView myPostInfoBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPostInfoBannerLayout == null) {
        break missingId;
      }

      // The progress views are checked in the same chain as the debug controls. A layout variant
      // without the progress group cannot be bound with this class, even if the caller never
      // touches those views.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The ScrollView is required even though no other field is looked up through it. Every ID
      // search starts from rootView, so the scroll container only has to exist somewhere in the
      // tree.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_popup_alert_business_profile_checkbox;
      CheckBox showPopupAlertBusinessProfileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (showPopupAlertBusinessProfileCheckbox == null) {
        break missingId;
      }

      id = R.id.show_popup_alert_business_profile_layout;
      TextView showPopupAlertBusinessProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPopupAlertBusinessProfileLayout == null) {
        break missingId;
      }

      id = R.id.show_popup_edit_btn_business_profile_checkbox;
      CheckBox showPopupEditBtnBusinessProfileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (showPopupEditBtnBusinessProfileCheckbox == null) {
        break missingId;
      }

      id = R.id.show_popup_edit_btn_business_profile_layout;
      TextView showPopupEditBtnBusinessProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPopupEditBtnBusinessProfileLayout == null) {
        break missingId;
      }

      id = R.id.show_popup_post_info_public_profile_checkbox;
      CheckBox showPopupPostInfoPublicProfileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (showPopupPostInfoPublicProfileCheckbox == null) {
        break missingId;
      }

      id = R.id.show_popup_post_info_public_profile_layout;
      TextView showPopupPostInfoPublicProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPopupPostInfoPublicProfileLayout == null) {
        break missingId;
      }

      id = R.id.title_app_data;
      TextView titleAppData = ViewBindings.findChildViewById(rootView, id);
      if (titleAppData == null) {
        break missingId;
      }

      id = R.id.title_business_profile;
      TextView titleBusinessProfile = ViewBindings.findChildViewById(rootView, id);
      if (titleBusinessProfile == null) {
        break missingId;
      }

      id = R.id.title_debug_post;
      TextView titleDebugPost = ViewBindings.findChildViewById(rootView, id);
      if (titleDebugPost == null) {
        break missingId;
      }

      id = R.id.title_toggles;
      TextView titleToggles = ViewBindings.findChildViewById(rootView, id);
      if (titleToggles == null) {
        break missingId;
      }

      id = R.id.title_video_feed;
      TextView titleVideoFeed = ViewBindings.findChildViewById(rootView, id);
      if (titleVideoFeed == null) {
        break missingId;
      }

      // The variable type resolves the generic lookup to the appcompat Toolbar. That is where a
      // framework Toolbar with this ID in the layout would fail with a ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorial_checkbox;
      CheckBox tutorialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tutorialCheckbox == null) {
        break missingId;
      }

      id = R.id.tutorial_layout;
      TextView tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = R.id.updateMessageCheckBox;
      CheckBox updateMessageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (updateMessageCheckBox == null) {
        break missingId;
      }

      id = R.id.updateMessageLayout;
      TextView updateMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateMessageLayout == null) {
        break missingId;
      }

      id = R.id.update_notification_checkbox;
      CheckBox updateNotificationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (updateNotificationCheckbox == null) {
        break missingId;
      }

      id = R.id.update_notification_layout;
      TextView updateNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateNotificationLayout == null) {
        break missingId;
      }

      id = R.id.videofeed_survey_checkbox;
      CheckBox videofeedSurveyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (videofeedSurveyCheckbox == null) {
        break missingId;
      }

      id = R.id.videofeed_survey_layout;
      TextView videofeedSurveyLayout = ViewBindings.findChildViewById(rootView, id);
      if (videofeedSurveyLayout == null) {
        break missingId;
      }

      id = R.id.videofeed_switch_categories_checkbox;
      CheckBox videofeedSwitchCategoriesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (videofeedSwitchCategoriesCheckbox == null) {
        break missingId;
      }

      id = R.id.videofeed_switch_categories_layout;
      TextView videofeedSwitchCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (videofeedSwitchCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.videofeed_three_swipe_checkbox;
      CheckBox videofeedThreeSwipeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (videofeedThreeSwipeCheckbox == null) {
        break missingId;
      }

      id = R.id.videofeed_three_swipe_layout;
      TextView videofeedThreeSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videofeedThreeSwipeLayout == null) {
        break missingId;
      }

      id = R.id.videofeed_toggle_checkbox;
      CheckBox videofeedToggleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (videofeedToggleCheckbox == null) {
        break missingId;
      }

      id = R.id.videofeed_toggle_layout;
      TextView videofeedToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (videofeedToggleLayout == null) {
        break missingId;
      }

      id = R.id.videofeed_tooltip_checkbox;
      CheckBox videofeedTooltipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (videofeedTooltipCheckbox == null) {
        break missingId;
      }

      // This is the last required lookup. Once it passes, every local variable in the block is
      // known to be non-null, which is what the constructor's @NonNull annotations depend on.
      id = R.id.videofeed_tooltip_layout;
      TextView videofeedTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (videofeedTooltipLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups have succeeded. A root of another
      // type is therefore reported as a ClassCastException, not as a missing view. The argument
      // order mirrors the constructor's parameter list exactly.
      return new FragmentDebugMenuBinding((LinearLayout) rootView, appBrandingCheckBox,
          appBrandingLayout, debugPostArchivePostsLayout, debugPostCreatePostLayout,
          debugPostDeleteAllPostsLayout, debugPostDeletePostsLayout, debugPostLayout,
          featureVideoCheckbox, featureVideoLayout, isAdminCheckbox, isAdminLayout,
          isModeratorCheckbox, isModeratorLayout, myPostInfoBannerCheckBox, myPostInfoBannerLayout,
          progress, progressLayout, progressText, scrollView, showPopupAlertBusinessProfileCheckbox,
          showPopupAlertBusinessProfileLayout, showPopupEditBtnBusinessProfileCheckbox,
          showPopupEditBtnBusinessProfileLayout, showPopupPostInfoPublicProfileCheckbox,
          showPopupPostInfoPublicProfileLayout, titleAppData, titleBusinessProfile, titleDebugPost,
          titleToggles, titleVideoFeed, toolbar, tutorialCheckbox, tutorialLayout,
          updateMessageCheckBox, updateMessageLayout, updateNotificationCheckbox,
          updateNotificationLayout, videofeedSurveyCheckbox, videofeedSurveyLayout,
          videofeedSwitchCategoriesCheckbox, videofeedSwitchCategoriesLayout,
          videofeedThreeSwipeCheckbox, videofeedThreeSwipeLayout, videofeedToggleCheckbox,
          videofeedToggleLayout, videofeedTooltipCheckbox, videofeedTooltipLayout);
    }
    // Reached only after a break, and id still holds the ID of the failed lookup. getResourceName
    // turns it into a readable package:type/entry name for the message. That call throws
    // Resources.NotFoundException if the ID cannot be resolved in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null. A layout missing any required view
    // therefore fails loudly at bind time, not later at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
