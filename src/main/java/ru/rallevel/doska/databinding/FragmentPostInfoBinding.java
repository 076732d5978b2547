/*
 * Turns the R.layout.fragment_post_info layout into one object with a typed, named reference to
 * each of its sixty-two required child views. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up each id below that root, casts the result to the widget type the
 * field expects, and then calls the private constructor, which stores everything in final fields.
 * Lookups run in a fixed order and stop at the first id that is absent; bind reports that id in a
 * NullPointerException, so a binding that is returned holds a non-null reference in every view
 * field. The included layout_zero subtree is wrapped in a LayoutZeroBinding rather than kept as a
 * bare view, and callers read the public fields and getRoot instead of searching the tree
 * themselves.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.RectangleImageView;
import ru.rallevel.doska.ui.global.views.WrapContentHeightViewPager;

/**
 * Instances can only be created through bind, because the constructor is private, so every
 * instance has passed all of bind's null checks. The fields are final and are set once, so
 * re-inflating the layout needs a new binding: an existing binding cannot be updated in place and
 * keeps pointing at the views of the tree it was built from.
 */
public final class FragmentPostInfoBinding implements ViewBinding {
    /**
     * Bound from R.id.archive_text_view, the first id that bind searches for. If the layout lacks
     * this id, bind fails before it checks any other view.
     */
    public final TextView archiveTextView;
    /**
     * Bound from R.id.bottom_my_post_layout. It sits next to bottomPostLayout, which is a separate
     * LinearLayout from a different id, and both must be present for bind to succeed.
     */
    public final LinearLayout bottomMyPostLayout;
    public final LinearLayout bottomPostLayout;
    /**
     * Bound from R.id.close_popup. It is cast to ImageView, so the layout may declare any
     * ImageView subclass at that id, but not a plain View.
     */
    public final ImageView closePopup;
    public final TextView complaintTextView;
    public final TextView dateTextView;
    public final TextView descriptionTextView;
    public final TextView editButton;
    /**
     * Bound from R.id.favorite_button. Inside bind this view is held in a local named frameLayout,
     * which is not the root even though the root constructor parameter has the same name.
     */
    public final FrameLayout favoriteButton;
    /**
     * Bound from R.id.favorite_check_box. This is a different CheckBox from toolbarCheckBox, which
     * comes from R.id.toolbar_check_box.
     */
    public final CheckBox favoriteCheckBox;
    public final TextView favsTextView;
    /**
     * Bound from R.id.frame_layout, a child view and not the root. bind keeps it in the local
     * frameLayout2, and the constructor receives it as frameLayout3, so the position in the
     * argument list is the only link between the three names.
     */
    public final FrameLayout frameLayout;
    public final RelativeLayout headerPostInfoRl;
    /**
     * Typed as plain View because bind stores the result of findChildViewById for
     * R.id.horizontal_line without a cast. Any widget class placed at that id is accepted, as long
     * as it exists.
     */
    public final View horizontalLine;
    public final ConstraintLayout layoutPopup;
    /**
     * Holds the binding of the subtree found at R.id.layout_zero, built by LayoutZeroBinding.bind
     * in the middle of this class's bind. The views of that subtree are reached through this
     * object, not through fields of this class.
     */
    public final LayoutZeroBinding layoutZero;
    public final TextView mapCopyrightTextView;
    /**
     * Bound from R.id.map_image_view as the custom RectangleImageView from ui.global.views. If the
     * layout declares another class at that id, bind throws ClassCastException at the cast rather
     * than the NullPointerException used for missing ids.
     */
    public final RectangleImageView mapImageView;
    /**
     * Bound from R.id.map_layout. mapCopyrightTextView, mapImageView,
     * mapLicensingAgreementTextView and mapPinImageView are looked up separately from the root,
     * not from inside this layout.
     */
    public final ConstraintLayout mapLayout;
    public final TextView mapLicensingAgreementTextView;
    public final ImageView mapPinImageView;
    /**
     * Bound from R.id.options_recycler_view. It is one of four RecyclerView fields; this binding
     * attaches no adapter or layout manager, so the caller must supply both before items appear.
     */
    public final RecyclerView optionsRecyclerView;
    public final TextView phoneButton;
    /**
     * Bound from R.id.phone_layout. verticalCenterGuidelinePhoneLayout is a separate Guideline
     * found by its own id, and bind does not check that it lies inside this layout.
     */
    public final ConstraintLayout phoneLayout;
    public final TextView phoneTextView;
    public final TextView photosCountTextView;
    public final LinearLayout postInfoMenu;
    /**
     * Bound from R.id.preview_photos_recycler_view. Like every RecyclerView field here it is only
     * a reference; its content depends entirely on code outside this binding.
     */
    public final RecyclerView previewPhotosRecyclerView;
    public final TextView priceSquareMeterTextView;
    public final TextView priceTextView;
    public final TextView profileActivePostsTextView;
    public final TextView profileCreatedDateTextView;
    public final ConstraintLayout profileLayout;
    public final TextView profileNameTextView;
    public final ImageView profilePhotoImageView;
    /**
     * Bound from R.id.progress_bg. It is a LinearLayout distinct from progressView, so showing or
     * hiding one does not affect the other unless the layout nests them.
     */
    public final LinearLayout progressBg;
    /**
     * Bound from R.id.progress_view. The binding also holds similarPostsProgressView, a second
     * ProgressBar from R.id.similar_posts_progress_view, and the two are independent references.
     */
    public final ProgressBar progressView;
    /**
     * Bound from R.id.scroll_view as an androidx NestedScrollView. The cast fails if the layout
     * uses the platform ScrollView at that id.
     */
    public final NestedScrollView scrollView;
    public final FrameLayout shareButton;
    public final LinearLayout similarPostsLayout;
    public final ProgressBar similarPostsProgressView;
    /**
     * Bound from R.id.similar_posts_recycler_view. It belongs to the similar-posts group together
     * with similarPostsLayout, similarPostsProgressView and similarPostsTitleTextView, and each of
     * the four is looked up and checked separately.
     */
    public final RecyclerView similarPostsRecyclerView;
    public final TextView similarPostsTitleTextView;
    public final TextView soldTextView;
    /**
     * Bound from R.id.space_view as android.widget.Space. It must still exist in the layout,
     * because bind treats it as required like every other field.
     */
    public final Space spaceView;
    /**
     * Bound from R.id.stickers_recycler_view, the last of the four RecyclerView lookups in bind.
     */
    public final RecyclerView stickersRecyclerView;
    /**
     * Bound from R.id.text_view_4. The fields textView4 to textView8 are filled from the
     * constructor parameters textView19 to textView23. The constructor parameters that are
     * themselves named textView4 to textView8 go to other fields; for example, parameter textView4
     * becomes descriptionTextView.
     */
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView titlePopup;
    public final TextView titleTextView;
    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout must declare
     * a class assignable to the appcompat type at R.id.toolbar, or the cast in bind throws.
     */
    public final Toolbar toolbar;
    /**
     * Bound from R.id.toolbar_check_box. bind looks it up from the root, not from inside toolbar,
     * so it only needs to exist somewhere below the root.
     */
    public final CheckBox toolbarCheckBox;
    public final ImageView toolbarShareImageView;
    public final Button upPostButton;
    /**
     * ConstraintLayout Guideline from R.id.vertical_center_guideline. Guidelines are views too, so
     * a missing guideline makes bind throw just like a missing visible widget.
     */
    public final Guideline verticalCenterGuideline;
    public final Guideline verticalCenterGuidelinePhoneLayout;
    /**
     * Bound from R.id.view_pager as the custom WrapContentHeightViewPager from ui.global.views. A
     * plain ViewPager at that id would fail the cast.
     */
    public final WrapContentHeightViewPager viewPager;
    public final TextView viewsTextView;
    /**
     * Bound from R.id.whatsapp_button, the last id bind searches for. The binding is only
     * constructed after this lookup succeeds.
     */
    public final FrameLayout whatsappButton;
    /**
     * The FrameLayout that was passed to bind. It is private and reached only through getRoot, and
     * it is the only field that bind does not find by id.
     */
    private final FrameLayout rootView;

    /**
     * Takes sixty-three arguments by position: first the root, then the views in the same order as
     * the field declarations. The parameter names reflect only type and a running counter and do
     * not match the field names. Swapping two arguments of the same type would still compile, so a
     * change to this list has to be matched against the call in bind argument by argument.
     */
    private FragmentPostInfoBinding(FrameLayout frameLayout, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, FrameLayout frameLayout2, CheckBox checkBox, TextView textView6, FrameLayout frameLayout3, RelativeLayout relativeLayout, View view, ConstraintLayout constraintLayout, LayoutZeroBinding layoutZeroBinding, TextView textView7, RectangleImageView rectangleImageView, ConstraintLayout constraintLayout2, TextView textView8, ImageView imageView2, RecyclerView recyclerView, TextView textView9, ConstraintLayout constraintLayout3, TextView textView10, TextView textView11, LinearLayout linearLayout3, RecyclerView recyclerView2, TextView textView12, TextView textView13, TextView textView14, TextView textView15, ConstraintLayout constraintLayout4, TextView textView16, ImageView imageView3, LinearLayout linearLayout4, ProgressBar progressBar, NestedScrollView nestedScrollView, FrameLayout frameLayout4, LinearLayout linearLayout5, ProgressBar progressBar2, RecyclerView recyclerView3, TextView textView17, TextView textView18, Space space, RecyclerView recyclerView4, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, Toolbar toolbar, CheckBox checkBox2, ImageView imageView4, Button button, Guideline guideline, Guideline guideline2, WrapContentHeightViewPager wrapContentHeightViewPager, TextView textView26, FrameLayout frameLayout5) {
        // The root comes first, so it is the only FrameLayout parameter without a number suffix.
        // The FrameLayout children follow as frameLayout2 to frameLayout5.
        this.rootView = frameLayout;
        this.archiveTextView = textView;
        this.bottomMyPostLayout = linearLayout;
        this.bottomPostLayout = linearLayout2;
        this.closePopup = imageView;
        this.complaintTextView = textView2;
        this.dateTextView = textView3;
        // Parameter textView4 receives the view found at R.id.description_text_view, not the one
        // at R.id.text_view_4. The field textView4 is filled further down from textView19.
        this.descriptionTextView = textView4;
        this.editButton = textView5;
        // frameLayout2 here is the favorite_button view. In bind the same view is the local
        // frameLayout, so each FrameLayout name is shifted by one between bind and this
        // constructor.
        this.favoriteButton = frameLayout2;
        this.favoriteCheckBox = checkBox;
        this.favsTextView = textView6;
        // Parameter frameLayout3 holds the frame_layout view that bind stored in its local
        // frameLayout2. Example: bind passes (root, …, frameLayout, checkBox, textView6,
        // frameLayout2, …), which lands in (frameLayout, …, frameLayout2, checkBox, textView6,
        // frameLayout3, …) here.
        this.frameLayout = frameLayout3;
        this.headerPostInfoRl = relativeLayout;
        this.horizontalLine = view;
        this.layoutPopup = constraintLayout;
        // Stores the LayoutZeroBinding that bind built from the layout_zero view, not the view
        // itself.
        this.layoutZero = layoutZeroBinding;
        this.mapCopyrightTextView = textView7;
        this.mapImageView = rectangleImageView;
        this.mapLayout = constraintLayout2;
        this.mapLicensingAgreementTextView = textView8;
        this.mapPinImageView = imageView2;
        this.optionsRecyclerView = recyclerView;
        this.phoneButton = textView9;
        this.phoneLayout = constraintLayout3;
        this.phoneTextView = textView10;
        this.photosCountTextView = textView11;
        this.postInfoMenu = linearLayout3;
        this.previewPhotosRecyclerView = recyclerView2;
        this.priceSquareMeterTextView = textView12;
        this.priceTextView = textView13;
        this.profileActivePostsTextView = textView14;
        this.profileCreatedDateTextView = textView15;
        this.profileLayout = constraintLayout4;
        this.profileNameTextView = textView16;
        this.profilePhotoImageView = imageView3;
        this.progressBg = linearLayout4;
        this.progressView = progressBar;
        this.scrollView = nestedScrollView;
        // Parameter frameLayout4 is the share_button view, which bind kept in its local
        // frameLayout3.
        this.shareButton = frameLayout4;
        this.similarPostsLayout = linearLayout5;
        this.similarPostsProgressView = progressBar2;
        this.similarPostsRecyclerView = recyclerView3;
        this.similarPostsTitleTextView = textView17;
        this.soldTextView = textView18;
        this.spaceView = space;
        this.stickersRecyclerView = recyclerView4;
        // textView19 to textView23 map in order onto the fields textView4 to textView8. Example:
        // the fifth of them, textView23, is the view found at R.id.text_view_8.
        this.textView4 = textView19;
        this.textView5 = textView20;
        this.textView6 = textView21;
        this.textView7 = textView22;
        this.textView8 = textView23;
        this.titlePopup = textView24;
        this.titleTextView = textView25;
        this.toolbar = toolbar;
        this.toolbarCheckBox = checkBox2;
        this.toolbarShareImageView = imageView4;
        this.upPostButton = button;
        this.verticalCenterGuideline = guideline;
        this.verticalCenterGuidelinePhoneLayout = guideline2;
        // Parameter wrapContentHeightViewPager already has the custom type, because bind performed
        // the cast before calling the constructor.
        this.viewPager = wrapContentHeightViewPager;
        this.viewsTextView = textView26;
        // Parameter frameLayout5, the last argument, is the whatsapp_button view, which bind kept
        // in its local frameLayout4.
        this.whatsappButton = frameLayout5;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to FrameLayout. Callers can
     * therefore use FrameLayout members without a cast, and the method returns the same object
     * that bind received.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent, the layout_ attributes on the
     * root element of fragment_post_info cannot be turned into LayoutParams, so the root has none
     * until some container adds it.
     */
    public static FragmentPostInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, the inflated root is appended to viewGroup, so viewGroup must then be
     * non-null or addView throws NullPointerException. When z is false, viewGroup may be null and
     * is only used as the source of the root's LayoutParams.
     */
    public static FragmentPostInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passes false for attachToRoot even when z is true. With true, LayoutInflater.inflate
        // would return the parent instead of the new root, and bind would then search and cast the
        // wrong view.
        View inflate = layoutInflater.inflate(R.layout.fragment_post_info, viewGroup, false);
        if (z) {
            // addView with one argument appends the root after the parent's existing children,
            // using the LayoutParams that the inflate call above derived from that parent.
            viewGroup.addView(inflate);
        }
        // bind runs after any addView. If an id is missing when z is true, the exception is thrown
        // with the inflated tree already attached to viewGroup.
        return bind(inflate);
    }

    /**
     * Accepts any view whose descendants carry all sixty-two ids and which is itself a
     * FrameLayout. It needs no inflater, so it can also wrap a tree that something else has
     * already inflated. ViewBindings.findChildViewById searches below view, not view itself, and
     * returns null when an id is not found, which is how each step detects a missing view.
     */
    public static FragmentPostInfoBinding bind(View view) {
        // i always holds the id being looked up at that moment, and each step overwrites it before
        // its search. When a lookup fails, i is left at the failing id and the throw at the end
        // reports it.
        int i = R.id.archive_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.archive_text_view);
        // Each successful lookup opens the next level of nesting, and only the innermost level
        // returns. A null at any depth skips every remaining lookup and reaches the throw.
        if (textView != null) {
            i = R.id.bottom_my_post_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_my_post_layout);
            if (linearLayout != null) {
                i = R.id.bottom_post_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_post_layout);
                if (linearLayout2 != null) {
                    i = R.id.close_popup;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.close_popup);
                    if (imageView != null) {
                        i = R.id.complaint_text_view;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.complaint_text_view);
                        if (textView2 != null) {
                            i = R.id.date_text_view;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.date_text_view);
                            if (textView3 != null) {
                                i = R.id.description_text_view;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.description_text_view);
                                if (textView4 != null) {
                                    i = R.id.edit_button;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.edit_button);
                                    if (textView5 != null) {
                                        i = R.id.favorite_button;
                                        // This local frameLayout is the favorite_button child, not
                                        // the root. The root only becomes a FrameLayout through
                                        // the cast in the constructor call.
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.favorite_button);
                                        if (frameLayout != null) {
                                            i = R.id.favorite_check_box;
                                            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.favorite_check_box);
                                            if (checkBox != null) {
                                                i = R.id.favs_text_view;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.favs_text_view);
                                                if (textView6 != null) {
                                                    i = R.id.frame_layout;
                                                    // frame_layout is held as frameLayout2 here but is
                                                    // passed in the third FrameLayout position of the
                                                    // constructor, because the root occupies the first
                                                    // one.
                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_layout);
                                                    if (frameLayout2 != null) {
                                                    // From this step on, every lookup follows the same
                                                    // pattern: set i, search, cast, then test for null.
                                                    i = R.id.header_post_info_rl;
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.header_post_info_rl);
                                                    if (relativeLayout != null) {
                                                        i = R.id.horizontal_line;
                                                        // No cast here, because the horizontalLine field is
                                                        // typed View. Only the presence of the id is
                                                        // checked.
                                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.horizontal_line);
                                                        if (findChildViewById != null) {
                                                            i = R.id.layout_popup;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_popup);
                                                            if (constraintLayout != null) {
                                                                i = R.id.layout_zero;
                                                                // layout_zero is first found as a plain View so that
                                                                // its presence can be checked with the same null
                                                                // test and the same i-based error as every other id.
                                                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.layout_zero);
                                                                if (findChildViewById2 != null) {
                                                                    // Wraps the included subtree in its own binding
                                                                    // before the remaining lookups run. Checks made by
                                                                    // LayoutZeroBinding.bind on its own children happen
                                                                    // at this point.
                                                                    LayoutZeroBinding bind = LayoutZeroBinding.bind(findChildViewById2);
                                                                    i = R.id.map_copyright_text_view;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.map_copyright_text_view);
                                                                    if (textView7 != null) {
                                                                        i = R.id.map_image_view;
                                                                        // A ClassCastException here means the id exists but
                                                                        // the declared class is not RectangleImageView or a
                                                                        // subclass of it. That error comes before the null
                                                                        // test and bypasses the missing-view message.
                                                                        RectangleImageView rectangleImageView = (RectangleImageView) ViewBindings.findChildViewById(view, R.id.map_image_view);
                                                                        if (rectangleImageView != null) {
                                                                            i = R.id.map_layout;
                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.map_layout);
                                                                            if (constraintLayout2 != null) {
                                                                                i = R.id.map_licensing_agreement_text_view;
                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.map_licensing_agreement_text_view);
                                                                                if (textView8 != null) {
                                                                                    i = R.id.map_pin_image_view;
                                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.map_pin_image_view);
                                                                                    if (imageView2 != null) {
                                                                                        i = R.id.options_recycler_view;
                                                                                        // First of four RecyclerView lookups; each one is
                                                                                        // checked only for presence and type.
                                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.options_recycler_view);
                                                                                        if (recyclerView != null) {
                                                                                            i = R.id.phone_button;
                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.phone_button);
                                                                                            if (textView9 != null) {
                                                                                                i = R.id.phone_layout;
                                                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.phone_layout);
                                                                                                if (constraintLayout3 != null) {
                                                                                                    i = R.id.phone_text_view;
                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.phone_text_view);
                                                                                                    if (textView10 != null) {
                                                                                                        i = R.id.photos_count_text_view;
                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.photos_count_text_view);
                                                                                                        if (textView11 != null) {
                                                                                                            i = R.id.post_info_menu;
                                                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.post_info_menu);
                                                                                                            if (linearLayout3 != null) {
                                                                                                                i = R.id.preview_photos_recycler_view;
                                                                                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.preview_photos_recycler_view);
                                                                                                                if (recyclerView2 != null) {
                                                                                                                    i = R.id.price_square_meter_text_view;
                                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.price_square_meter_text_view);
                                                                                                                    if (textView12 != null) {
                                                                                                                        i = R.id.price_text_view;
                                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.price_text_view);
                                                                                                                        if (textView13 != null) {
                                                                                                                            i = R.id.profile_active_posts_text_view;
                                                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.profile_active_posts_text_view);
                                                                                                                            if (textView14 != null) {
                                                                                                                                i = R.id.profile_created_date_text_view;
                                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.profile_created_date_text_view);
                                                                                                                                if (textView15 != null) {
                                                                                                                                    i = R.id.profile_layout;
                                                                                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.profile_layout);
                                                                                                                                    if (constraintLayout4 != null) {
                                                                                                                                        i = R.id.profile_name_text_view;
                                                                                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.profile_name_text_view);
                                                                                                                                        if (textView16 != null) {
                                                                                                                                            i = R.id.profile_photo_image_view;
                                                                                                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.profile_photo_image_view);
                                                                                                                                            if (imageView3 != null) {
                                                                                                                                                i = R.id.progress_bg;
                                                                                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.progress_bg);
                                                                                                                                                if (linearLayout4 != null) {
                                                                                                                                                    i = R.id.progress_view;
                                                                                                                                                    // Finds the ProgressBar at R.id.progress_view. The
                                                                                                                                                    // similar-posts ProgressBar at
                                                                                                                                                    // R.id.similar_posts_progress_view is a separate
                                                                                                                                                    // lookup further down, so each is checked on its
                                                                                                                                                    // own.
                                                                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_view);
                                                                                                                                                    if (progressBar != null) {
                                                                                                                                                        i = R.id.scroll_view;
                                                                                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                                                                                        if (nestedScrollView != null) {
                                                                                                                                                            i = R.id.share_button;
                                                                                                                                                            // share_button is kept in the local frameLayout3,
                                                                                                                                                            // one name lower than the constructor parameter
                                                                                                                                                            // frameLayout4 that receives it.
                                                                                                                                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.share_button);
                                                                                                                                                            if (frameLayout3 != null) {
                                                                                                                                                                i = R.id.similar_posts_layout;
                                                                                                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.similar_posts_layout);
                                                                                                                                                                if (linearLayout5 != null) {
                                                                                                                                                                    i = R.id.similar_posts_progress_view;
                                                                                                                                                                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.similar_posts_progress_view);
                                                                                                                                                                    if (progressBar2 != null) {
                                                                                                                                                                        i = R.id.similar_posts_recycler_view;
                                                                                                                                                                        RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.similar_posts_recycler_view);
                                                                                                                                                                        if (recyclerView3 != null) {
                                                                                                                                                                            i = R.id.similar_posts_title_text_view;
                                                                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.similar_posts_title_text_view);
                                                                                                                                                                            if (textView17 != null) {
                                                                                                                                                                                i = R.id.sold_text_view;
                                                                                                                                                                                TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.sold_text_view);
                                                                                                                                                                                if (textView18 != null) {
                                                                                                                                                                                    i = R.id.space_view;
                                                                                                                                                                                    // A Space has no drawing, but a missing space_view
                                                                                                                                                                                    // still stops bind and is reported like any other
                                                                                                                                                                                    // id.
                                                                                                                                                                                    Space space = (Space) ViewBindings.findChildViewById(view, R.id.space_view);
                                                                                                                                                                                    if (space != null) {
                                                                                                                                                                                        i = R.id.stickers_recycler_view;
                                                                                                                                                                                        RecyclerView recyclerView4 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.stickers_recycler_view);
                                                                                                                                                                                        if (recyclerView4 != null) {
                                                                                                                                                                                            i = R.id.text_view_4;
                                                                                                                                                                                            // The ids text_view_4 to text_view_8 are looked up
                                                                                                                                                                                            // into the locals textView19 to textView23. The
                                                                                                                                                                                            // field names follow the ids, not these local names.
                                                                                                                                                                                            TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_4);
                                                                                                                                                                                            if (textView19 != null) {
                                                                                                                                                                                                i = R.id.text_view_5;
                                                                                                                                                                                                TextView textView20 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_5);
                                                                                                                                                                                                if (textView20 != null) {
                                                                                                                                                                                                    i = R.id.text_view_6;
                                                                                                                                                                                                    TextView textView21 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_6);
                                                                                                                                                                                                    if (textView21 != null) {
                                                                                                                                                                                                        i = R.id.text_view_7;
                                                                                                                                                                                                        TextView textView22 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_7);
                                                                                                                                                                                                        if (textView22 != null) {
                                                                                                                                                                                                            i = R.id.text_view_8;
                                                                                                                                                                                                            TextView textView23 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_8);
                                                                                                                                                                                                            if (textView23 != null) {
                                                                                                                                                                                                                i = R.id.title_popup;
                                                                                                                                                                                                                TextView textView24 = (TextView) ViewBindings.findChildViewById(view, R.id.title_popup);
                                                                                                                                                                                                                if (textView24 != null) {
                                                                                                                                                                                                                    i = R.id.title_text_view;
                                                                                                                                                                                                                    TextView textView25 = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_view);
                                                                                                                                                                                                                    if (textView25 != null) {
                                                                                                                                                                                                                        i = R.id.toolbar;
                                                                                                                                                                                                                        // The cast targets the androidx.appcompat Toolbar
                                                                                                                                                                                                                        // imported above. A layout that declares the
                                                                                                                                                                                                                        // platform Toolbar at this id throws
                                                                                                                                                                                                                        // ClassCastException here.
                                                                                                                                                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                                                                                                                        if (toolbar != null) {
                                                                                                                                                                                                                            i = R.id.toolbar_check_box;
                                                                                                                                                                                                                            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.toolbar_check_box);
                                                                                                                                                                                                                            if (checkBox2 != null) {
                                                                                                                                                                                                                                i = R.id.toolbar_share_image_view;
                                                                                                                                                                                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.toolbar_share_image_view);
                                                                                                                                                                                                                                if (imageView4 != null) {
                                                                                                                                                                                                                                    i = R.id.up_post_button;
                                                                                                                                                                                                                                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.up_post_button);
                                                                                                                                                                                                                                    if (button != null) {
                                                                                                                                                                                                                                        i = R.id.vertical_center_guideline;
                                                                                                                                                                                                                                        // Guideline lookups work like any other view lookup;
                                                                                                                                                                                                                                        // a ConstraintLayout that lacks either guideline id
                                                                                                                                                                                                                                        // makes bind throw.
                                                                                                                                                                                                                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.vertical_center_guideline);
                                                                                                                                                                                                                                        if (guideline != null) {
                                                                                                                                                                                                                                            i = R.id.vertical_center_guideline_phone_layout;
                                                                                                                                                                                                                                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.vertical_center_guideline_phone_layout);
                                                                                                                                                                                                                                            if (guideline2 != null) {
                                                                                                                                                                                                                                                i = R.id.view_pager;
                                                                                                                                                                                                                                                // The cast requires the custom
                                                                                                                                                                                                                                                // WrapContentHeightViewPager class, so a plain
                                                                                                                                                                                                                                                // ViewPager at R.id.view_pager fails with
                                                                                                                                                                                                                                                // ClassCastException rather than with the
                                                                                                                                                                                                                                                // missing-view error.
                                                                                                                                                                                                                                                WrapContentHeightViewPager wrapContentHeightViewPager = (WrapContentHeightViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                                                                                                                                                                                                                                                if (wrapContentHeightViewPager != null) {
                                                                                                                                                                                                                                                    i = R.id.views_text_view;
                                                                                                                                                                                                                                                    TextView textView26 = (TextView) ViewBindings.findChildViewById(view, R.id.views_text_view);
                                                                                                                                                                                                                                                    if (textView26 != null) {
                                                                                                                                                                                                                                                        i = R.id.whatsapp_button;
                                                                                                                                                                                                                                                        // This is the sixty-second and final lookup. The
                                                                                                                                                                                                                                                        // constructor call below is reached only if all
                                                                                                                                                                                                                                                        // sixty-two searches returned non-null.
                                                                                                                                                                                                                                                        FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.whatsapp_button);
                                                                                                                                                                                                                                                        if (frameLayout4 != null) {
                                                                                                                                                                                                                                                            // The root is cast to FrameLayout only here, after
                                                                                                                                                                                                                                                            // every child check has passed. A root of any other
                                                                                                                                                                                                                                                            // class passes all the null tests and then throws
                                                                                                                                                                                                                                                            // ClassCastException instead of the missing-view
                                                                                                                                                                                                                                                            // error. The argument order must match the
                                                                                                                                                                                                                                                            // constructor's parameter order exactly.
                                                                                                                                                                                                                                                            return new FragmentPostInfoBinding((FrameLayout) view, textView, linearLayout, linearLayout2, imageView, textView2, textView3, textView4, textView5, frameLayout, checkBox, textView6, frameLayout2, relativeLayout, findChildViewById, constraintLayout, bind, textView7, rectangleImageView, constraintLayout2, textView8, imageView2, recyclerView, textView9, constraintLayout3, textView10, textView11, linearLayout3, recyclerView2, textView12, textView13, textView14, textView15, constraintLayout4, textView16, imageView3, linearLayout4, progressBar, nestedScrollView, frameLayout3, linearLayout5, progressBar2, recyclerView3, textView17, textView18, space, recyclerView4, textView19, textView20, textView21, textView22, textView23, textView24, textView25, toolbar, checkBox2, imageView4, button, guideline, guideline2, wrapContentHeightViewPager, textView26, frameLayout4);
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. It throws instead of returning null, so
        // callers never receive a partial binding. Example: if the layout lacks sold_text_view,
        // every lookup up to similar_posts_title_text_view succeeds, i becomes
        // R.id.sold_text_view, the search returns null, and the message is the fixed prefix
        // followed by getResourceName of that id, a package-qualified name ending in
        // id/sold_text_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
